package M5

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint

/**
 * The activity component's view-model entry points: the keys and builder HiltViewModelFactory.createInternal
 * reads, and the factory factory an activity's default view-model factory comes from.
 */
interface f_2 : HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, DefaultViewModelFactories.ActivityEntryPoint
