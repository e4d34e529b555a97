package app.daily_tasks.widget2

import dagger.hilt.android.components.ServiceComponent

/** The widget provider's entry point on the app component (it reads the "data" preferences through it). */
interface WidgetEntryPoint

/** The widget service's component as Hilt's ServiceComponentManager builds it. */
interface WidgetServiceEntryPoint : ServiceComponent
