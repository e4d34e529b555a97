package model

/** One chip of a sheet's form: [id] is the field (1 time, 2 date, 3 extra, 4 priority), [label] its text. */
data class DetailItem(val id: Int, val label: String?)
