/*
 * Handles clicks on the postpone dialog's buttons, chosen by presetIndex. Index 0 confirms: it
 * formats the slider value, passes that text and the dialog's selectedTime to the dialog's
 * listener, and dismisses the dialog. Every other index highlights its preset label if it is not
 * already highlighted, then calls applyOffset with an hour count, a float and a minute count.
 */
package app.dialogs

import android.view.View
import app.daily_tasks.databinding.PostponeDialogBinding

class PresetTimeClickListener(
    private val dialog: PostponeDialog,
    private val views: PostponeDialogBinding,
    private val presetIndex: Int
) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (this.presetIndex) {
            0 -> {
                // The slider value is truncated to an Int before formatting.
                val formattedTime = this.dialog.formatDuration(this.views.slider.value.toInt())
                val selectedDateTime = this.dialog.selectedTime
                this.dialog.listener.invoke(formattedTime, selectedDateTime)
                this.dialog.dismiss()
            }
            1 -> {
                val selectedText = this.dialog.selectedView
                // select is skipped when this label is already the highlighted one.
                if (selectedText != this.views.txt1h) {
                    this.dialog.select(this.views.txt1h)
                }
                // Under SliderChangeListener's hour formula (value - 2) / 4, the floats used here
                // map back to the preset hours. So 6 gives 1, 26 gives 6, 50 gives 12 and 98 gives
                // 24.
                this.dialog.applyOffset(1L, 6.0f, 0L)
            }
            2 -> {
                val selectedText = this.dialog.selectedView
                if (selectedText != this.views.txt6h) {
                    this.dialog.select(this.views.txt6h)
                }
                this.dialog.applyOffset(6L, 26.0f, 0L)
            }
            3 -> {
                val selectedText = this.dialog.selectedView
                if (selectedText != this.views.txt12h) {
                    this.dialog.select(this.views.txt12h)
                }
                this.dialog.applyOffset(12L, 50.0f, 0L)
            }
            4 -> {
                val selectedText = this.dialog.selectedView
                if (selectedText != this.views.txt24h) {
                    this.dialog.select(this.views.txt24h)
                }
                this.dialog.applyOffset(24L, 98.0f, 0L)
            }
            5 -> {
                val selectedText = this.dialog.selectedView
                if (selectedText != this.views.txt5m) {
                    this.dialog.select(this.views.txt5m)
                }
                // The minute presets pass zero hours and the floats 1 to 4, which are all below
                // the slider range that yields a non-zero hour count.
                this.dialog.applyOffset(0L, 1.0f, 5L)
            }
            6 -> {
                val selectedText = this.dialog.selectedView
                if (selectedText != this.views.txt10m) {
                    this.dialog.select(this.views.txt10m)
                }
                this.dialog.applyOffset(0L, 2.0f, 10L)
            }
            7 -> {
                val selectedText = this.dialog.selectedView
                if (selectedText != this.views.txt15m) {
                    this.dialog.select(this.views.txt15m)
                }
                this.dialog.applyOffset(0L, 3.0f, 15L)
            }
            else -> {
                // Any index other than 0 to 7 ends up here and applies the 30-minute preset.
                val selectedText = this.dialog.selectedView
                if (selectedText != this.views.txt30m) {
                    this.dialog.select(this.views.txt30m)
                }
                this.dialog.applyOffset(0L, 4.0f, 30L)
            }
        }
    }
}
