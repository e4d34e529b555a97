package N5

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The activity-retained component (app.ads.ModuleComponent): what Hilt's retained builder returns, and the
 * entry point ActivityComponentManager builds an activity's component through.
 */
interface a_2 : ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint
