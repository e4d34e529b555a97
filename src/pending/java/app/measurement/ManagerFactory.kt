/*
 * Creates an ad-services client chosen by kind: 0 wraps MeasurementManager, while 1 and any other
 * value wrap TopicsManager with 0 or 1. invoke ignores its own Context argument.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context
import topics.TopicsSource

class ManagerFactory(private val context: Context, private val kind: Int) : (Context) -> Any {

    override fun invoke(it: Context): Any {
        return when (kind) {
            0 -> MeasurementClient(MeasurementManager.get(context))
            1 -> TopicsSource(TopicsManager.get(context), 0)
            else -> TopicsSource(TopicsManager.get(context), 1)
        }
    }
}
