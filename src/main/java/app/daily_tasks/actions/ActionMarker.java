/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.daily_tasks.actions;

public interface ActionMarker {
}
