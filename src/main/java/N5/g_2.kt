package N5

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The activity component (app.ads.ScopedComponent): what Hilt's activity builder returns, and the entry point
 * FragmentComponentManager builds a fragment's component through.
 */
interface g_2 : ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint
