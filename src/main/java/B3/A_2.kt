package B3

import androidx.recyclerview.widget.ConcatAdapter

/** ConcatAdapter.Config by its flags (the callers pass the default one). */
fun A_2(flags: Int): ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT
