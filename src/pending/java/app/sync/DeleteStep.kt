/*
 * Wraps one Step as an immutable value with data-class equality and copy.
 */
package app.sync

import D1.Step

data class DeleteStep(val step: Step) : AnimatorEndListener()
