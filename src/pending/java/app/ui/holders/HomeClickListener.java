package app.ui.holders;

import app.daily_tasks.actions.ActionHomeFragmentToTaskBottomSheet;

import app.sync.AlarmViewModel;

import android.view.View;

import app.daily_tasks.MainActivity;
import app.daily_tasks.R;
import app.daily_tasks.ui.fragments.HomeFragment;

import app.ads.AdTriggerLaunch;

import l0.w_2;

import app.daily_tasks.util2.AppUtils;

import D1.Task2;

/**
 * Click handler for a home list row. Action 0 toggles the task's done flag, and any other value
 * opens the task bottom sheet.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final ItemViewHolder holder;
    public final Task2 item;

    public HomeClickListener(final ItemViewHolder holder, final Task2 item, final int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                final ItemViewHolder holder = this.holder;
                final HomeFragment fragment = (HomeFragment)holder.onActionListener.fragment;
                // spaceId and position are read from the fragment itself, not from the holder's
                // listener as in the space list.
                AppUtils.dispatchIfMatches(u3.e_2.r(fragment), R.id.task_bottom_sheet, new ActionHomeFragmentToTaskBottomSheet(fragment.spaceId, this.item.id, fragment.position));
                break;
            }
            case 0: {
                final Task2 item = this.item;
                final HomeFragment homeFragment = (HomeFragment)this.holder.onActionListener.fragment;
                final AlarmViewModel viewModel = homeFragment.getViewModel();
                final long id = item.id;
                final String name = item.name;
                // done is the state before the click. Only a task turning done leads to the
                // interstitial check.
                final boolean done = item.done;
                // Argument order is new state, then name, then id.
                viewModel.setTaskDone(!done, name, id);
                if (!done) {
                    final w_2 activity = homeFragment.l();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity)activity;
                    }
                    else {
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
