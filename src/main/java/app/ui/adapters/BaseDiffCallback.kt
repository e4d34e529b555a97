package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil

/** A whole-list comparison (DiffUtil's callback) for the adapters that diff by hand. */
abstract class BaseDiffCallback : DiffUtil.Callback() {
    companion object {
        @JvmStatic
        fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
    }
}
