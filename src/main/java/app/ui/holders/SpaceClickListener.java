/*
 * Handles a click on a task row in a space list, with the same two branches as the home list.
 * Action 0 toggles completion through the space fragment's view model and may prompt an
 * interstitial when the task becomes completed. Any other action navigates from the space
 * destination to the task screen. The navigation arguments combine the holder's action listener,
 * which supplies the routine task id and time format, with the clicked task's id.
 */
package app.ui.holders;

import app.daily_tasks.actions.SpaceToTaskArgs;

import app.sync.AlarmViewModel;

import android.view.View;

import app.daily_tasks.MainActivity;
import app.daily_tasks.R;
import app.daily_tasks.ui.fragments.SpaceFragment;

import app.ads.AdTriggerLaunch;

import androidx.fragment.app.FragmentActivity;

import app.daily_tasks.util2.AppUtils;

import D1.STask;

public final class SpaceClickListener implements View.OnClickListener {
    public final int action;
    public final RoutineNameHolder holder;
    public final STask item;

    public SpaceClickListener(final RoutineNameHolder holder, final STask item, final int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                final RoutineNameHolder holder = this.holder;
                // Unlike the home list, no week start is passed, and the routine task id and time
                // format come from the holder's action listener rather than the fragment's
                // settings.
                AppUtils.dispatchIfMatches(u3.e_2.r((SpaceFragment) holder.getOnActionListener().getFragment()), R.id.spaceFragment, new SpaceToTaskArgs(holder.getOnActionListener().getRoutineTaskId(), this.item.getTaskId(), holder.getOnActionListener().getTimeFormat()));
                return;
            }
            case 0: {
                final STask item = this.item;
                final SpaceFragment fragment = (SpaceFragment) this.holder.getOnActionListener().getFragment();
                final AlarmViewModel viewModel = fragment.getViewModel();
                final long id = item.getTaskId();
                final boolean done = item.getCompleted();
                // Argument order here is id then new state, the reverse of the home list's
                // setRoutineDone, and no date is passed.
                viewModel.setTaskDone(id, !done);
                if (!done) {
                    final FragmentActivity activity = fragment.getActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        // This overload takes a second argument, which is passed as null here.
                        mainActivity.maybeShowInterstitial(AdTriggerLaunch.INSTANCE, null);
                    }
                }
            }
        }
    }
}
