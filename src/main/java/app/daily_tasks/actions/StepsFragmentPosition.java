/*
 * Immutable pair of a StepsFragment and an int position, with no behaviour beyond holding both.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.StepsFragment;

public final class StepsFragmentPosition {
    public final StepsFragment fragment;
    public final int position;

    public StepsFragmentPosition(StepsFragment stepsFragment, int position) {
        this.fragment = stepsFragment;
        this.position = position;
    }
}
