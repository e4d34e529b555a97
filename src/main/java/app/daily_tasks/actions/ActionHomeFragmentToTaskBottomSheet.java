/*
 * Navigation directions from the home screen to the task bottom sheet, carrying a task id, a week
 * start and a time format. getArguments packs these into a Bundle with two fixed values, taskType
 * 1 and fromExplorer false. equals compares only the three fields, since the constants never
 * differ between instances, while hashCode and toString include the constants.
 */
package app.daily_tasks.actions;

import app.daily_tasks.R;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.DateFormatUtils;

public final class ActionHomeFragmentToTaskBottomSheet implements NavDirections {

    public final long taskId;
    public final int timeFormat;
    public final int weekStart;

    /**
     * The parameter order is weekStart, taskId, timeFormat, which differs from the field order.
     * Swapping the two int arguments still compiles without any warning.
     */
    public ActionHomeFragmentToTaskBottomSheet(int weekStart, long taskId, int timeFormat) {
        this.taskId = taskId;
        this.weekStart = weekStart;
        this.timeFormat = timeFormat;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("taskId", this.taskId);
        bundle.putInt("taskType", 1);
        bundle.putInt("weekStart", this.weekStart);
        bundle.putInt("timeFormat", this.timeFormat);
        bundle.putBoolean("fromExplorer", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_homeFragment_to_taskBottomSheet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActionHomeFragmentToTaskBottomSheet)) return false;
        ActionHomeFragmentToTaskBottomSheet action = (ActionHomeFragmentToTaskBottomSheet) obj;
        return this.taskId == action.taskId && this.weekStart == action.weekStart && this.timeFormat == action.timeFormat;
    }

    @Override
    public final int hashCode() {
        long j = this.taskId;
        // Folds the values with multiplier 31. The long is reduced to an int by xoring its halves,
        // then the constant taskType 1 is mixed in, then weekStart and timeFormat, and last 1237,
        // which is Boolean.hashCode of false. Example: taskId 5 with the other fields at 0 gives
        // 155+1=156, then 4836, 149916 and 4647396, plus 1237, for 4648633.
        return (((((((((int) (j ^ (j >>> 32))) * 31) + 1) * 31) + this.weekStart) * 31) + this.timeFormat) * 31) + 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionHomeFragmentToTaskBottomSheet(taskId=");
        sb.append(this.taskId);
        sb.append(", taskType=1, weekStart=");
        sb.append(this.weekStart);
        sb.append(", timeFormat=");
        // appendField receives the builder, timeFormat and the closing text that holds the fixed
        // fromExplorer value.
        return DateFormatUtils.appendField(sb, this.timeFormat, ", fromExplorer=false)");
    }
}
