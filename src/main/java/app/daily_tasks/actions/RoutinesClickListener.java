/*
 * Click listener for the routines screen. Its action code selects between opening search, clearing
 * the query and a back action.
 */
package app.daily_tasks.actions;

import android.view.View;

import app.daily_tasks.ui.fragments.RoutinesFragment;

// Routines-specific OnClickListeners
public final class RoutinesClickListener implements View.OnClickListener {
    public final int $action;
    public final RoutinesFragment fragment;

    public RoutinesClickListener(RoutinesFragment routinesFragment, int action) {
        this.$action = action;
        this.fragment = routinesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0:
                RoutinesFragment routinesFragment = this.fragment;
                routinesFragment.setSearchActive(true);
                return;
            case 1:
                RoutinesFragment routinesFragment2 = this.fragment;
                routinesFragment2.clearSearch();
                return;
            // Back closes an open search first and leaves the screen only on a later press. With
            // searchActive true the click just sets it to false; with it false the click calls
            // navigateUp.
            default:
                RoutinesFragment routinesFragment3 = this.fragment;
                if (routinesFragment3.searchActive) {
                    routinesFragment3.setSearchActive(false);
                    return;
                } else {
                    u3.e_2.r(routinesFragment3).navigateUp();
                    return;
                }
        }
    }
}
