/*
 * Entity types under the names their users give them.
 */
package entity

typealias TaskEntry = D1.Task
typealias Routine = D1.RTask
typealias CategoryPosition = app.models.AdjacentCategory
