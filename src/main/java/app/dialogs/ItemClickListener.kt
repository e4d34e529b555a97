package app.dialogs

import android.view.View

/**
 * The repeat dialog's clicks: [kind] 0 to 3 choose daily, weekly, monthly or yearly; 4 cancels; 5 hands
 * the rule on when it is complete (a count, and a day for weekly and monthly repeats) and closes.
 */
class ItemClickListener(private val dialog: RepeatDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0, 1, 2, 3 -> dialog.setRepeatType(kind + 1, false)
            4 -> dialog.dismiss()
            else -> {
                val repeat = dialog.repeatState
                val type = repeat.repeatType
                if (repeat.repeatEvery != null && (type != 2 && type != 3 || repeat.repeatInfo != null)) {
                    dialog.onChangeListener(repeat)
                    dialog.dismiss()
                }
            }
        }
    }
}
