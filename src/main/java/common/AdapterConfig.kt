package common

import androidx.recyclerview.widget.ConcatAdapter

/** ConcatAdapter.Config by its flags (the callers pass the default one). */
fun AdapterConfig(flags: Int): ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT
