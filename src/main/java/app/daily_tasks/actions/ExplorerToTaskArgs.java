/*
 * Navigation directions from the explorer screen to the task bottom sheet. getArguments packs the
 * task id, the frequency (under the weekStart key) and the time format into a Bundle, and adds a
 * fixed taskType of 1 and fromExplorer true. Equality covers the three fields, so directions with
 * equal values are interchangeable.
 */
package app.daily_tasks.actions;

import app.daily_tasks.R;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import util.DateFormatUtils;

public final class ExplorerToTaskArgs implements NavDirections {
    public final long taskId;
    public final int frequency;
    public final int timeFormat;

    /**
     * The arguments come as frequency, taskId, timeFormat, which is not the field order, so
     * swapping the two ints at a call site still compiles but sends the wrong values.
     */
    public ExplorerToTaskArgs(int frequency, long taskId, int timeFormat) {
        this.taskId = taskId;
        this.frequency = frequency;
        this.timeFormat = timeFormat;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("taskId", this.taskId);
        bundle.putInt("taskType", 1);
        bundle.putInt("weekStart", this.frequency);
        bundle.putInt("timeFormat", this.timeFormat);
        bundle.putBoolean("fromExplorer", true);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_explorerFragment_to_taskBottomSheet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExplorerToTaskArgs)) {
            return false;
        }
        ExplorerToTaskArgs explorerToTaskArgs = (ExplorerToTaskArgs) obj;
        return this.taskId == explorerToTaskArgs.taskId && this.frequency == explorerToTaskArgs.frequency && this.timeFormat == explorerToTaskArgs.timeFormat;
    }

    @Override
    public final int hashCode() {
        long j = this.taskId;
        // Folds Long.hashCode(taskId), the constant taskType 1, frequency, timeFormat and 1231
        // (Boolean.hashCode(true)) by 31; taskId 5, frequency 0 and timeFormat 1 give 4648658.
        return (((((int) (j ^ (j >>> 32))) * 31 + 1) * 31 + this.frequency) * 31 + this.timeFormat) * 31 + 1231;
    }

    @Override
    public final String toString() {
        return DateFormatUtils.appendAndFinish(new StringBuilder("ActionExplorerFragmentToTaskBottomSheet(taskId=").append(this.taskId)
                .append(", taskType=1, weekStart=").append(this.frequency).append(", timeFormat="), this.timeFormat, ", fromExplorer=true)");
    }
}
