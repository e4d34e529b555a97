package app.dialogs

import android.view.View

/**
 * ChoiceDialog's clickable texts: 0 the message (runs onChoice, e.g. the language dialog's
 * help-translate line), 1 the cancel label (closes). Its positive label is ClickHandler kind 9.
 */
class UrlBuilder(private val dialog: ChoiceDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.onChoice?.invoke()
            else -> dialog.dismiss()
        }
    }
}
