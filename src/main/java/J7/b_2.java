package J7;

import android.content.Context;
import android.content.SharedPreferences;

public final class b_2 {
    private b_2() {}

    /**
     * Every start of the app (StartupTasks, after the in-app daily work) brings the home-screen widgets showing
     * today up to date, as the daily work does after it runs; [mode] is not needed for it.
     */
    public static void U(Context context, SharedPreferences prefs, int mode) {
        app.util2.AlarmHelper.updateFromPreferences(context.getApplicationContext(), prefs);
    }
}
