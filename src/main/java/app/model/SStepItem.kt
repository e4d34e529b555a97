/*
 * Wraps one SStep as an SStepListItem and prints it under the label StepItem.
 */
package app.model

import D1.SStep

data class SStepItem(val sStep: SStep) : SStepListItem() {
    override fun toString(): String = "StepItem(sStep=$sStep)"
}
