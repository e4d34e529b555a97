package app.ui

import android.view.View
import app.daily_tasks.util.AppUtils

/** The shared bottom-margin helper (util.AppUtils) as the settings layout listener calls it. */
fun View.setBottomMargin(margin: Int) = AppUtils.setBottomMargin(this, margin)
