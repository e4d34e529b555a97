/*
 * Holds one widget's settings: display date, theme, opacity, category filter and completed-task
 * hiding.
 */
package app.daily_tasks.widget2

import java.time.LocalDate

data class AppWidgetConfig(
    val id: Int,
    var theme: Int,
    var opacity: Int,
    val date: LocalDate,
    var categoryFilter: Long,
    var hideCompleted: Boolean
)
