/*
 * Click listener for the steps screen. Its action code picks a back action, entering search mode,
 * or clearing the search.
 */
package app.daily_tasks.actions;

import android.view.View;

import app.daily_tasks.ui.fragments.StepsFragment;

// Steps-specific OnClickListeners
public final class StepsClickListener implements View.OnClickListener {
    public final int $action;
    public final StepsFragment fragment;

    public StepsClickListener(StepsFragment stepsFragment, int action) {
        this.$action = action;
        this.fragment = stepsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            // Back first leaves search mode and navigates up only when search mode is already off,
            // so leaving while searching takes two presses.
            case 0:
                StepsFragment stepsFragment = this.fragment;
                if (stepsFragment.searchMode) {
                    stepsFragment.setSearchMode(false);
                    return;
                } else {
                    androidx.navigation.fragment.NavHostFragment.findNavController(stepsFragment).navigateUp();
                    return;
                }
            case 1:
                this.fragment.setSearchMode(true);
                return;
            // Every code other than 0 and 1 clears the search.
            default:
                this.fragment.clearSearch();
                return;
        }
    }
}
