package runnables

import app.daily_tasks.ui.fragments.StepsFragment

/**
 * A screen's posted task; [kind] picks it: 5 runs once the steps screen's views are laid out (and their
 * saved text restored): a search text still in the field brings search mode back, with its query.
 */
class FragmentRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val fragment = target as StepsFragment
                val text = fragment.binding.edtSearch.text
                if (!text.isNullOrEmpty()) {
                    fragment.setSearchMode(true)
                    fragment.applySearchQuery(text)
                }
            }
        }
    }
}
