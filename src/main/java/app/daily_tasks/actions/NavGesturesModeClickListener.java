/*
 * Handles the back button (kind 0, navigate up) and the mode 1 button (any other kind) on the
 * gestures screen.
 */
package app.daily_tasks.actions;

import android.view.View;

import app.daily_tasks.ui.fragments.NavGesturesFragment;
import app.sync.AlarmViewModel2;
import navigation.BindingAdapters;

public final class NavGesturesModeClickListener implements View.OnClickListener {
    public final int kind;
    public final NavGesturesFragment fragment;

    public NavGesturesModeClickListener(NavGesturesFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BindingAdapters.findNavController(this.fragment).navigateUp();
                return;
            default:
                NavGesturesFragment fragment = this.fragment;
                // Mode 1 follows the same select-then-store steps as modes 2 and 3 but sends
                // nothing to a track view, because this listener holds no binding.
                if (fragment.gesturesMode != 1) {
                    fragment.selectMode(1, false);
                    ((AlarmViewModel2) fragment.viewModel.getValue()).prefsRepository.putInt(1, "nav_gestures_mode");
                    return;
                }
                return;
        }
    }
}
