/*
 * Wraps one Step as a MenuRow, with equality and hash taken from the step.
 */
package app.model

import D1.Step

data class StepItem(val step: Step) : MenuRow()
