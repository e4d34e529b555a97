package app.daily_tasks.actions

// Kinds of HomeFragmentConsumer left out of the build; the class (kinds 1, 2, 3 and the rating's "never") is in
// src/main/java (same path). Kind 0 stands twice: home's HomeItemCallback kind 0 selects the tapped date.

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.util2.ErrorReporter
import `j$`.time.LocalDate

class HomeFragmentConsumer(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                fragment.selectDate(input as LocalDate, false)
            }
        }
    }
}
