package app.daily_tasks.actions

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.HomeFragment

// The home screen's no-argument callbacks by kind. The kinds whose parts are not in the build yet (0 the home
// dialog, 1 the suggestion) wait in src/pending/java (same path).
class HomeFragmentSupplier(
    private val fragment: HomeFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            2 -> {
                val nav = fragment.findNavController()
                val date = fragment.viewModel.selectedDate.value as LocalDate
                val formatted = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                if (nav.currentDestination?.id == R.id.homeFragment) {
                    nav.navigate(R.id.action_steps_to_journal, Bundle().apply {
                        putString("date", formatted)
                    })
                }
                Unit
            }
            // The remove-ads suggestion's "cancel" (not shown again) and the maintenance message's close
            3 -> {
                val activity = fragment.activity as? MainActivity
                activity?.analytics?.let {
                    it.logEvent("remove_ads_suggestion_action", Bundle().apply {
                        putString("identifier", "do_not_show")
                    })
                }
                fragment.viewModel.preferences.putBoolean("can_show_remove_ads_suggestion", false)
                Unit
            }
            else -> {
                fragment.activity?.finish()
                Unit
            }
        }
    }
}
