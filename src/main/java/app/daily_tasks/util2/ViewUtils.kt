package app.daily_tasks.util2

import android.view.View


/** Layout helpers under the name the app bar listener uses (bodies in util.AppUtils). */
object ViewUtils {
    @JvmStatic
    fun setTopMargin(view: View, margin: Int) = app.daily_tasks.util.AppUtils.setTopMargin(view, margin)
}
