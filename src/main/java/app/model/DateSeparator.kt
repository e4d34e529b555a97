/*
 * List entry holding a date as a string and compared by that value.
 */
package app.model

data class DateSeparator(val date: String) : ListEntry()
