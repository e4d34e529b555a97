package N5

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint

/** The activity-retained component's lifecycle entry point. */
interface e_2 : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
