package sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the sheets written against it (the step sheet): Material's bottom-sheet dialog fragment
 * whose theme the sheet picks before its dialog is made. The sheet takes nothing by injection; its view
 * model comes from the activity's (Hilt) factory.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    private var themeRes = 0

    /** The theme of the sheet's dialog; call before the dialog is created (onCreate). */
    fun setThemeRes(res: Int) {
        themeRes = res
    }

    override fun getTheme(): Int = if (themeRes != 0) themeRes else super.getTheme()
}
