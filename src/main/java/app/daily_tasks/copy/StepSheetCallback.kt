package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.StepBottomSheet

/**
 * Callbacks of [StepBottomSheet]; [kind] selects the behaviour:
 *   1 → clears the value picked for option 1 or 4
 *   2 → waits in src/pending/java (same path): the step menu that nothing in the build opens
 *   3 → stores the picked icon
 *   otherwise → submits the chips to the adapter
 */
class StepSheetCallback(
    private val sheet: StepBottomSheet,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                // p1 must be an Int here; anything else throws ClassCastException.
                val selected = p1 as Int
                val b = sheet
                // Options other than 1 and 4 are ignored.
                when (selected) {
                    1 -> {
                        val draft = b.draft
                        // Saves only when a value was actually cleared, so repeating the pick
                        // causes no extra save.
                        if (draft != null && draft.description != null) {
                            draft.description = null
                            b.save()
                        }
                    }
                    4 -> {
                        val draft = b.draft
                        if (draft != null && draft.iconResId != null) {
                            draft.iconResId = null
                            b.save()
                        }
                    }
                    else -> {}
                }
            }
            0 -> {
                // The element type is unchecked at runtime; only a non-List value throws here.
                @Suppress("UNCHECKED_CAST")
                sheet.adapter.submitChips(p1 as List<app.model.Chip>)
            }
            3 -> {
                val iconId = p1 as Int
                val b = sheet
                val draft = b.draft
                // No save happens when there is no draft or the icon is unchanged.
                if (draft != null && draft.iconResId != iconId) {
                    draft.iconResId = iconId
                    b.save()
                }
            }
            else -> {
                // Same handling as kind 0.
                @Suppress("UNCHECKED_CAST")
                sheet.adapter.submitChips(p1 as List<app.model.Chip>)
            }
        }
    }
}
