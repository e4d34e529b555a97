/*
 * Declares an interface with no members, so implementing it adds no behavior.
 */
package app.daily_tasks.copy;

public interface MarkerInterface {
}
