/*
 * Declares an interface with no members, usable as a type tag.
 */
package app.daily_tasks.actions;

public interface EmptyMarkerInterface {
}
