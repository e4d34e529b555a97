/*
 * Wraps one RStep as an RStepListItem and prints it under the label StepItem.
 */
package app.model

import D1.RStep

data class RStepItem(val rStep: RStep) : RStepListItem() {
    override fun toString(): String = "StepItem(rStep=$rStep)"
}
