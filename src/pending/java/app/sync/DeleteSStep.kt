/*
 * Wraps one SStep as an immutable value with data-class equality and copy.
 */
package app.sync

import D1.SStep

data class DeleteSStep(val sStep: SStep) : AnimatorEndListener()
