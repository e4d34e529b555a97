package app.dialogs

import android.view.View
import app.daily_tasks.R

/**
 * ChoiceDialog's clickable texts: 0 the message (runs onChoice, e.g. the language dialog's
 * help-translate line), 1 the cancel label (closes), 2 the positive label (hands the checked
 * option, counted from 1, to onDismiss and closes).
 */
class UrlBuilder(private val dialog: ChoiceDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.onChoice?.invoke()
            1 -> dialog.dismiss()
            else -> {
                val picked = when (view.rootView.findViewById<android.widget.RadioGroup>(R.id.radio_group)?.checkedRadioButtonId) {
                    R.id.radioSecond -> 2
                    R.id.radioThird -> 3
                    R.id.radioFourth -> 4
                    else -> 1
                }
                dialog.onDismiss(picked)
                dialog.dismiss()
            }
        }
    }
}
