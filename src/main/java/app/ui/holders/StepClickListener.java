/*
 * Handles a click on a step row inside a task's steps screen. Action 0 flips the step's completed
 * flag through the steps view model and passes along the step's parent task id. When the step
 * becomes completed, it asks MainActivity for an interstitial with the retry trigger rather than
 * the launch trigger the task lists use. Any other action opens the step bottom sheet. Both
 * branches reach the fragment through the holder's listener, which also carries the row position.
 */
package app.ui.holders;

import D1.SStep;

import app.daily_tasks.actions.StepsFragmentPosition;
import app.daily_tasks.actions.ActionStepsFragmentToStepBottomSheet;

import app.sync.AlarmViewModel;

import android.view.View;

import app.daily_tasks.MainActivity;
import app.daily_tasks.R;
import app.daily_tasks.ui.fragments.StepsFragment;
import app.daily_tasks.util2.AppUtils;

import app.ads.AdTriggerRetry;

import androidx.fragment.app.FragmentActivity;

public final class StepClickListener implements View.OnClickListener {
    public final int action;
    public final ToggleHolder holder;
    public final SStep item;

    public StepClickListener(final ToggleHolder holder, final SStep item, final int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            default: {
                StepsFragmentPosition stepsFragmentPosition = holder.listener;
                StepsFragment stepsFragment = stepsFragmentPosition.fragment;
                // Bottom sheet arguments are the step id, the task id and space id from the
                // fragment's own arguments, null in the third slot, and the row position held by
                // the listener.
                AppUtils.dispatchIfMatches(androidx.navigation.fragment.NavHostFragment.findNavController(stepsFragment), R.id.stepsFragment, new ActionStepsFragmentToStepBottomSheet(item.getStepId(), stepsFragment.getArgs().taskId, null, stepsFragment.getArgs().spaceId, stepsFragmentPosition.position));
                return;
            }
            case 0: {
                StepsFragmentPosition stepsFragmentPosition = holder.listener;
                SStep step = item;
                StepsFragment stepsFragment = stepsFragmentPosition.fragment;
                AlarmViewModel stepsViewModel = stepsFragment.getStepsViewModel();
                long id = step.getStepId();
                boolean done = step.getCompleted();
                // done is the pre-click state, so passing !done marks an unfinished step finished
                // and a finished one unfinished.
                stepsViewModel.setStepDone(id, step.getParentTaskId(), !done);
                if (!done) {
                    FragmentActivity activity = stepsFragment.getActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.maybeShowInterstitial(AdTriggerRetry.INSTANCE);
                    }
                }
            }
        }
    }
}
