/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package app.daily_tasks.actions;

public interface Marker {
}
