package app.daily_tasks.adapters

import D1.Category
import app.daily_tasks.ui.fragments.NavGesturesFragment
import app.dialogs.IconSelectListener
import java.time.LocalDate
import track.TrackActionListener
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.client.UiActionCallback
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.dialogs.OptionsDialog
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.copy.TaskSaveCoroutine

/**
 * The app's roles of MultiRoleAdapter: the category callbacks of the icon
 * picker dialog. The other kinds (library copies) and the roles whose screens are not in the
 * build yet wait in src/pending/java (same path).
 */
class MultiRoleAdapter(target: Any?, kind: Int) : IconSelectListener, TrackActionListener {
    // Selects which role this instance plays.
    @JvmField
    val kind: Int = kind

    @JvmField
    var target: Any? = target

    override fun add(category: Category) {
        when (this.kind) {
            18 -> {
                val sheet = this.target as CategoriesBottomSheet
                val filterViewModel = sheet.categoriesViewModel
                filterViewModel.viewModelScope.launch { filterViewModel.addCategory(category) }
                val analytics = (sheet.activity as? MainActivity)?.firebaseAnalytics ?: return
                val bundle = Bundle()
                bundle.putString("data_entity", if (sheet.args.categoryType == 2) "s_category" else "category")
                analytics.logEvent("new_item", bundle)
            }
            // The category made from the task sheet's category list is stored, then set on its
            // task (by TaskSaveCoroutine).
            19 -> {
                val taskSheet = this.target as TaskBottomSheet
                taskSheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted { TaskSaveCoroutine(taskSheet, category)() }
            }
        }
    }

    override fun update(category: Category) {
        when (this.kind) {
            18 -> {
                val sheet = this.target as CategoriesBottomSheet
                val filterViewModel = sheet.categoriesViewModel
                filterViewModel.viewModelScope.launch { filterViewModel.updateCategory(category) }
            }
            19 -> throw IllegalStateException("New category can't be updated".toString())
        }
    }

    override fun delete(category: Category) {
        when (this.kind) {
            18 -> {
                val sheet = this.target as CategoriesBottomSheet
                val taskCount = category.count
                // A category holding tasks asks first what becomes of them (OptionsDialog).
                if (taskCount > 0) {
                    val context = sheet.requireContext()
                    val quantityString =
                        sheet.resources.getQuantityString(R.plurals.category_task_count, taskCount, taskCount)
                    val onConfirm = UiActionCallback(1, sheet, category)
                    OptionsDialog(context, quantityString, onConfirm).show()
                    return
                }
                sheet.deleteCategory(category)
            }
            19 -> throw IllegalStateException("New category can't be deleted".toString())
        }
    }

    // The navigation-gestures preview's track (TrackActionListener: i = double tap, k = tap, q = step).
    // No action needed.
    override fun onDoubleTap() {
    }

    override fun onSingleTap() {
        val date: LocalDate = LocalDate.now()
        val navGesturesFragment = this.target as NavGesturesFragment
        navGesturesFragment.selectedDate = date
        NavGesturesFragment.onDateSelected(navGesturesFragment, date)
    }

    override fun onStep(dayOffset: Int) {
        val navGesturesFragment = this.target as NavGesturesFragment
        if (dayOffset > 0) {
            val date: LocalDate = navGesturesFragment.selectedDate.plusDays(dayOffset.toLong())
            navGesturesFragment.selectedDate = date
            NavGesturesFragment.onDateSelected(navGesturesFragment, date)
            return
        }
        if (dayOffset < 0) {
            val date: LocalDate = navGesturesFragment.selectedDate.minusDays(-dayOffset.toLong())
            navGesturesFragment.selectedDate = date
            NavGesturesFragment.onDateSelected(navGesturesFragment, date)
        }
    }
}
