/*
 * Handles clicks on the explorer screen, chosen by index: 0 calls c() on e_2.r(fragment), 1 clears
 * both the search field and the fragment's query, and any other index hands a space-screen action
 * to AppUtils.dispatchIfMatches together with the explorer destination id.
 */
package app.daily_tasks.actions

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.ExplorerFragment
import app.daily_tasks.util2.AppUtils
import u3.e_2

class ExplorerClickListener(val fragment: ExplorerFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {when(index){
        0 -> e_2.r(fragment).c()
        1 -> {
            fragment.binding.searchInput.setText(null)
            fragment.setSearchQuery(null)
        }
        else ->
            AppUtils.dispatchIfMatches(e_2.r(fragment), R.id.explorerFragment, ActionOnlyNavDirections(R.id.action_explorerFragment_to_spaceFragment))
    }
    }

}
