package N5

import android.app.Activity
import dagger.hilt.android.internal.managers.ActivityComponentManager

/** Hilt's ActivityComponentManager; [c] reads the activity's component. */
open class b_2(activity: Activity) : ActivityComponentManager(activity) {
    fun c(): Any = generatedComponent()
}
