package m5

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import javax.inject.Provider

/** Provides the activity-retained lifecycle of one retained component. */
class a_2 : Provider<Any> {
    override fun get(): Any =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
}
