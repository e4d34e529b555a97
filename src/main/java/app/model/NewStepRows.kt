package app.model

// The entry row that ends each step list of the task sheet (ImageToggleViewHolder), where
// a new step is typed.

/** The entry row of a task's step list. */
object NewStepRow : MenuRow()

/** The entry row of a routine's step list. */
object NewRStepRow : RStepListItem()

/** The entry row of a space task's step list. */
object NewSStepRow : SStepListItem()
