package app.daily_tasks

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The launcher activity: hosts the navigation graph in R.id.nav_host_fragment. */
class MainActivity : AppCompatActivity() {
    lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        prefs = getSharedPreferences("data", MODE_PRIVATE)
        // app_theme_color: 1 pink, 2 purple (the default), 3 blue, 4 green, 5 yellow, 6 orange.
        setTheme(
            when (prefs.getInt("app_theme_color", 2)) {
                1 -> R.style.Theme_DailyTasks_Pink
                3 -> R.style.Theme_DailyTasks_Blue
                4 -> R.style.Theme_DailyTasks_Green
                5 -> R.style.Theme_DailyTasks_Yellow
                6 -> R.style.Theme_DailyTasks_Orange
                else -> R.style.Theme_DailyTasks_Purple
            }
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
