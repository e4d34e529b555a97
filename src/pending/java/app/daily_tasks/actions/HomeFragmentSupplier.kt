package app.daily_tasks.actions

// Kinds of HomeFragmentSupplier left out of the build; the class (kinds 3 and the maintenance close) is in
// src/main/java (same path).

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.dialogs.HomeDialog
import app.daily_tasks.ui.fragments.HomeFragment
import `j$`.time.LocalDate
import `j$`.time.format.DateTimeFormatter
import java.util.Locale

class HomeFragmentSupplier(
    private val fragment: HomeFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                HomeDialog(fragment.requireContext())
            }
            1 -> {
                fragment.onSuggestionAction()
                Unit
            }
        }
    }
}
