/*
 * Aligns the time view and the label to the top when the edit text spans more than one line, and
 * centers them vertically otherwise. Both are recomputed from lineCount each time it runs.
 */
package app.ui.holders

import android.view.Gravity
import app.daily_tasks.databinding.BaseEditBinding
import extensions.UiExtensions

class LineCountGravityRunnable(val binding: BaseEditBinding, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                UiExtensions.applyGravity(binding.viewTime, if (binding.editText.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL)
                binding.label.setGravity(if (binding.editText.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL)
            }
            else -> {
                UiExtensions.applyGravity(binding.viewTime, if (binding.editText.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL)
                binding.label.setGravity(if (binding.editText.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL)
            }
        }
    }
}
