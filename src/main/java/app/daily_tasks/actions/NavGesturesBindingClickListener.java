/*
 * Handles the two gesture-mode buttons that also drive the track preview: kind 0 selects mode 2,
 * and any other kind selects mode 3. A tap on the mode already active does nothing. Otherwise the
 * fragment updates its selection, the choice is stored under nav_gestures_mode, and the binding's
 * trackView receives the same number.
 */
package app.daily_tasks.actions;

import android.view.View;

import app.daily_tasks.databinding.BaseDetailBinding;
import app.daily_tasks.ui.fragments.NavGesturesFragment;
import app.sync.AlarmViewModel2;

public final class NavGesturesBindingClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDetailBinding binding;
    public final NavGesturesFragment fragment;

    public NavGesturesBindingClickListener(NavGesturesFragment fragment, BaseDetailBinding baseDetailBinding, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.binding = baseDetailBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavGesturesFragment fragment = this.fragment;
                // selectMode runs with false before the preference write; mode 1 is handled by
                // NavGesturesModeClickListener, which has no trackView to update.
                if (fragment.gesturesMode != 2) {
                    fragment.selectMode(2, false);
                    ((AlarmViewModel2) fragment.viewModel.getValue()).prefsRepository.putInt(2, "nav_gestures_mode");
                    this.binding.trackView.setParam(2);
                    return;
                }
                return;
            default:
                NavGesturesFragment fragment2 = this.fragment;
                if (fragment2.gesturesMode != 3) {
                    fragment2.selectMode(3, false);
                    ((AlarmViewModel2) fragment2.viewModel.getValue()).prefsRepository.putInt(3, "nav_gestures_mode");
                    this.binding.trackView.setParam(3);
                    return;
                }
                return;
        }
    }
}
