/*
 * Drives bottom-sheet behaviour for one of several sheets. While the sheet slides, kinds 0–2 set a
 * frame in their sheet to a height derived from the slide offset, and other kinds do nothing. On
 * state changes, any kind outside 0–2 cancels the dialog once it is hidden. sheet is untyped and
 * cast per kind, so sheet and kind must match or a ClassCastException is thrown.
 */
package app.daily_tasks.copy

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.ui.bottomsheets.frameLoadState
import app.daily_tasks.util2.AppUtils
import kotlin.math.max

/**
 * Bottom sheet callback shared by several sheets; [kind] selects the behaviour (0 backups,
 * 1 pending routines, 2 task sheet: each grows its frame while sliding; other kinds: the dialog
 * itself, cancelled once hidden). The sheet kinds not in the build yet wait in src/pending/java.
 */
class SheetSlideCallback(
    private val sheet: Any,
    private val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Kinds outside 0–2 do nothing while sliding.
        when (kind) {
            0 -> onSlideBackups(bottomSheet, slideOffset)
            1 -> onSlidePendingRoutines(bottomSheet, slideOffset)
            2 -> onSlideTask(bottomSheet, slideOffset)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            // Kinds 0–2 ignore state changes.
            0, 1, 2 -> {} // no-op
            else -> cancelWhenHidden(bottomSheet, newState)
        }
    }

    // ── Kind 0: BackupsBottomSheet ───────────────────────────────────────────

    private fun onSlideBackups(bottomSheet: View, slideOffset: Float) {
        // The cast also smart-casts sheet for the rest of the method; any other type throws
        // ClassCastException.
        sheet as BackupsBottomSheet
        val resources = sheet.requireContext().resources
        val height = resources.displayMetrics.heightPixels
        val root = sheet.binding.frameLoadState
        val minHeight = height / 2
        // The offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). With
        // heightPixels 2000, minHeight is 1000. Offset 0.5 gives 1500 and offset 1 gives 2000.
        // Offset -0.4 gives 600, which max raises back to 1000, so the frame never drops below
        // half the screen.
        val targetHeight = max(
            minHeight,
            (minHeight.toFloat() * slideOffset + minHeight).toInt()
        )
        AppUtils.setLayoutHeight(root, targetHeight)
    }

    // ── Kind 1: PendingRoutinesBottomSheet ───────────────────────────────────

    private fun onSlidePendingRoutines(bottomView: View, slideOffset: Float) {
        sheet as PendingRoutinesBottomSheet
        val resources = sheet.requireContext().resources
        val height = resources.displayMetrics.heightPixels
        val root = sheet.binding.frameLoadState
        val minHeight = height / 2
        val targetHeight = max(
            minHeight,
            (minHeight.toFloat() * slideOffset + minHeight).toInt()
        )
        AppUtils.setLayoutHeight(root, targetHeight)
    }

    // ── Kind 2: TaskBottomSheet ──────────────────────────────────────────────

    private fun onSlideTask(bottomSheet: View, slideOffset: Float) {
        sheet as TaskBottomSheet
        val resources = sheet.requireContext().resources
        val height = resources.displayMetrics.heightPixels
        // This uses the same height rule as kinds 0 and 1, but resizes the coverage frame instead
        // of the load-state frame.
        val root = sheet.binding.frameCoverage
        val minHeight = height / 2
        val targetHeight = max(
            minHeight,
            (minHeight.toFloat() * slideOffset + minHeight).toInt()
        )
        AppUtils.setLayoutHeight(root, targetHeight)
    }

    // ── Other kinds: the dialog itself ───────────────────────────────────────

    private fun cancelWhenHidden(bottomSheet: View, newState: Int) {
        // 5 is the hidden state
        if (newState == 5) {
            (sheet as BottomSheetDialog).cancel()
        }
    }
}
