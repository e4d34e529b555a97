package J7;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Static helpers of several libraries under one name; so far Hilt's FragmentGetContextFix flag ({@code N}). */
public final class b_2 {
    private b_2() {}

    public static boolean N(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    /**
     * Every start of the app (StartupTasks) arms the daily work alarm again (00:00:30), so the day's routines are
     * added even when the alarm was lost; [prefs] and [mode] are not needed for it.
     */
    public static void U(Context context, SharedPreferences prefs, int mode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        app.daily_tasks.util2.AppUtils.scheduleDailyWork(alarmManager, context.getApplicationContext());
    }
}
