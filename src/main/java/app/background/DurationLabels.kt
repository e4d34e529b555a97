package app.background

import app.dialogs.PostponeDialog
import com.google.android.material.slider.LabelFormatter

/** The postpone slider's label: the duration at the slider's position, as "1 h 30 min". */
class DurationLabels(private val dialog: PostponeDialog, @Suppress("unused") private val kind: Int) : LabelFormatter {
    override fun getFormattedValue(value: Float): String = dialog.formatDuration(value.toInt())
}
