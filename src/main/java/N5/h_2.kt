package N5

import dagger.hilt.android.internal.managers.ServiceComponentManager

/** The app component's entry point for building a service's component. */
interface h_2 : ServiceComponentManager.ServiceComponentBuilderEntryPoint
