/*
 * Aligns a step row's time view and label to its text: top when the step text spans more than one
 * line, centred vertically otherwise.
 */
package app.ui.holders

import android.view.Gravity
import app.daily_tasks.databinding.BaseEditBinding
import viewutils.setFrameGravity

// Both kinds align the time view and label to the top once the step text wraps.
class TimeGravityUpdater(val binding: BaseEditBinding, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // lineCount reads 0 until the text has a layout, so this must run after layout;
                // e.g. 3 lines gives TOP, 1 line gives CENTER_VERTICAL.
                binding.viewTime.setFrameGravity(if(binding.edtStep.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL)
                binding.label.gravity = if(binding.edtStep.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL
            }
            else -> {
                binding.viewTime.setFrameGravity(if(binding.edtStep.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL)
                binding.label.gravity = if(binding.edtStep.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL
            }
        }
    }
}
