package J7;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Static helpers of several libraries under one name: Hilt's FragmentGetContextFix flag ({@code N}). */
public final class b_2 {
    private b_2() {}

    public static boolean N(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    /**
     * Every start of the app (StartupTasks, after the in-app daily work) brings the home-screen widgets showing
     * today up to date, as the daily work does after it runs; [mode] is not needed for it.
     */
    public static void U(Context context, SharedPreferences prefs, int mode) {
        app.util2.AlarmHelper.updateFromPreferences(context.getApplicationContext(), prefs);
    }
}
