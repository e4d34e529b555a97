/*
 * Returns the share message text that AppUtils builds for the context.
 */
package sharing

import android.content.Context
import app.daily_tasks.util.AppUtils

fun getShareMessage(context: Context): String = AppUtils.getShareMessage(context)
