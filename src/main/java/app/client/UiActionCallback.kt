package app.client

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.daily_tasks.R
import app.daily_tasks.copy.CategoriesActionHandler
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.dialogs.ConfirmDialog
import app.util.AppUtils
import D1.Category

/**
 * Callback shared by several screens; [kind] selects which action runs. The kinds whose screens are
 * not in the build yet wait in src/pending/java (same path).
 */
class UiActionCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /** OptionsDialog's actions report the chosen index here. */
    fun onAction(index: Int) {
        invoke(index)
    }

    /**
     * Each branch casts driver, first and second to the types its kind expects, so a mismatched
     * argument throws ClassCastException.
     */
    override fun invoke(driver: Any?): Any? {
        return when (this.kind) {
            1 -> {
                val selectedIndex = driver as Int
                val sheet = first as CategoriesBottomSheet
                val category = second as Category
                // Index 1 asks to confirm deletion, index 2 calls showConfirmation, and any other
                // index does nothing.
                if (selectedIndex != 1) {
                    if (selectedIndex == 2) {
                        sheet.showConfirmation(category)
                    }
                } else {
                    // count selects the plural form and is also a format argument, along with the
                    // name.
                    val template = sheet.resources.getQuantityString(R.plurals.category_delete_confirm, category.count, category.name, category.count)
                    val spannable = SpannableString(template)
                    val start = spannable.indexOf(category.name)
                    // The name is tinted only when an icon resource is found; otherwise the text
                    // stays plain.
                    AppUtils.getCategoryIconRes(category.colorRes)?.let {
                        val color = AppUtils.resolveThemeColor(sheet.U(), it.toInt())
                        // 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                        spannable.setSpan(ForegroundColorSpan(color), start, category.name.length + start, 33)
                    }
                    val dialog = ConfirmDialog(sheet.U(), sheet.getString(R.string.delete_category), spannable, sheet.getString(R.string.delete), CategoriesActionHandler(sheet, category, 1))
                    dialog.show()
                }
                Unit
            }

            else -> Unit
        }
    }
}
