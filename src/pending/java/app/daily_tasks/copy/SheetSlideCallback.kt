package app.daily_tasks.copy

// Kinds of SheetSlideCallback left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports and private members it needs) once its screen compiles.

import android.view.View
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.max
import app.daily_tasks.util2.AppUtils

/**
 * Bottom sheet callback shared by several sheets; [kind] selects the behaviour:
 *   0 → BackupsBottomSheet: grows the load-state frame while sliding
 *   1 → PendingRoutinesBottomSheet: grows the load-state frame while sliding
 *   2 → TaskBottomSheet: grows the coverage frame while sliding
 *   other → [BottomSheetDialog]: cancels the dialog once the sheet is hidden
 */
class SheetSlideCallback(
    private val sheet: Any,
    private val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). Kinds other
        // than 0, 1 and 2 ignore sliding.
        when (kind) {
            0 -> onSlideBackups(bottomSheet, slideOffset)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            // Only dialog kinds react to state changes. The three sheet kinds resize in onSlide
            // alone.
            0, 1, 2 -> {} // no-op
            else -> cancelWhenHidden(bottomSheet, newState)
        }
    }

    // ── Kind 0: BackupsBottomSheet ───────────────────────────────────────────

    private fun onSlideBackups(bottomSheet: View, slideOffset: Float) {
        // Throws ClassCastException if kind 0 is paired with another sheet type. The cast also
        // smart-casts sheet for the lines below.
        sheet as BackupsBottomSheet
        val resources = sheet.U().resources
        val height = resources.displayMetrics.heightPixels
        val root = sheet.binding.frameLoadState
        val minHeight = height / 2
        // Half the screen height when collapsed, growing to full height when expanded. For
        // example, on a 2000 px screen an offset of 0.5 gives 1500, and -0.4 gives 600, which is
        // clamped to 1000.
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
