package units

import android.content.Context

/** dpToPx (app.daily_tasks.util.AppUtils) on a context. */
fun Context.dpToPx(dp: Int): Int = app.daily_tasks.util.AppUtils.dpToPx(this, dp)
