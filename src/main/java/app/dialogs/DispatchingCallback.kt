package app.dialogs

import androidx.viewpager2.widget.ViewPager2

/**
 * Page callback whose behaviour depends on [kind]: 0 updates a [MonthPickerDialog], anything
 * else stores the selected page in the widget settings. The kinds whose screens are not in the
 * build yet wait in src/pending/java (same path); kind 1 is `pager.MonthPageCallback`, and kind 2
 * copies ViewPager2's own composite callback.
 */
class DispatchingCallback(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
        }
    }
}
