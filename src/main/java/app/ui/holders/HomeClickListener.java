/*
 * Handles a click on a task row in the home list, choosing its behaviour from the action code
 * fixed at construction. Code 0 flips the task's completed flag through the fragment's view model.
 * When the task becomes completed, it asks the hosting MainActivity for a possible interstitial.
 * Every other code opens the task bottom sheet through the fragment's navigation controller. The
 * holder, its action listener and the fragment are all reached at click time, not at construction.
 */
package app.ui.holders;

import app.daily_tasks.actions.ActionHomeFragmentToTaskBottomSheet;

import app.sync.AlarmViewModel;

import android.view.View;

import app.daily_tasks.MainActivity;
import app.daily_tasks.R;
import app.daily_tasks.ui.fragments.HomeFragment;

import app.ads.AdTriggerLaunch;

import app.daily_tasks.util2.AppUtils;

import D1.Task;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 toggles completion, and any other value opens the bottom
     * sheet.
     */
    public final int action;
    public final ItemViewHolder holder;
    public final Task item;

    public HomeClickListener(final ItemViewHolder holder, final Task item, final int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                final ItemViewHolder holder = this.holder;
                // The cast assumes the action listener's target is a HomeFragment; any other
                // target throws ClassCastException at click time.
                final HomeFragment fragment = (HomeFragment)holder.getOnActionListener().getTarget();
                // The week start and time format are read from the fragment itself, not from the holder's
                // listener as in the space list.
                AppUtils.dispatchIfMatches(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), R.id.homeFragment, new ActionHomeFragmentToTaskBottomSheet(fragment.getViewModel().getSettings().weekStart(), this.item.getId(), fragment.getViewModel().getSettings().timeFormat()));
                break;
            }
            case 0: {
                final Task item = this.item;
                final HomeFragment homeFragment = (HomeFragment)this.holder.getOnActionListener().getTarget();
                final AlarmViewModel viewModel = homeFragment.getViewModel();
                final long id = item.getId();
                final String name = item.getDate();
                // done is the state before the click, so !done is the new state; an incomplete
                // task (false) is saved as true.
                final boolean done = item.getCompleted();
                // Argument order is new state, then date, then id.
                viewModel.setRoutineDone(!done, name, id);
                // Only a change from not done to done reaches the ad prompt; unchecking a task
                // never does.
                if (!done) {
                    final android.app.Activity activity = homeFragment.getActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity)activity;
                    }
                    else {
                        // A host that is not a MainActivity, or a detached fragment whose
                        // getActivity() returns null, skips the prompt.
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.maybeShowInterstitial(AdTriggerLaunch.INSTANCE);
                    }
                }
            }
        }
    }
}
