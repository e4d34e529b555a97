/*
 * Validates and reacts to text edits for several screens through one TextWatcher; the integer kind
 * selects the behaviour and the expected types of target and secondTarget. Kinds 0 and 1 set or
 * clear an error on a text input as the user types. Kind 2 clamps a repeat count and stores it in
 * a RepeatDialog. The remaining kinds show a clear-search icon only while there is text and the
 * owning fragment's search flag is on. Passing objects that do not match the kind's casts throws
 * ClassCastException.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import app.daily_tasks.R
import app.daily_tasks.databinding.ActivityListBaseBinding
import app.daily_tasks.databinding.ActivityMainBaseBinding
import app.daily_tasks.databinding.BaseTasksBinding
import app.daily_tasks.databinding.DetailsBinding
import app.daily_tasks.databinding.RepeatFormBindingBase as RepeatFormBinding
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.daily_tasks.ui.fragments.imgClear
import app.daily_tasks.actions.imgClear
import com.google.android.material.textfield.TextInputLayout

/**
 * Text watcher whose behaviour is chosen by [kind]; [target] and [secondTarget] depend on it.
 */
class FieldWatcher constructor(
    private val kind: Int,
    private val target: Any,
    private val secondTarget: Any
) :
    TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Only kinds 0 and 1 act here; every other kind waits for afterTextChanged.
        when (kind) {
            0 -> {
                with(target as TextInputLayout) {
                    // Kind 0 accepts 1 to 60 characters, counted without trimming, and the text
                    // must not be blank. For example, 61 letters shows the length error.
                    error = if (sequence != null && !sequence.isBlank() && sequence.length <= 60)
                        null
                    else
                        (secondTarget as IconPickerDialog)
                            .ctx.getString(R.string.title_length_validation_error)
                }
            }
            1 -> {
                with(target as DetailsBinding) {
                    // Kind 1 only requires some non-blank text.
                    inputLayout.error = if (sequence != null && !sequence.isBlank())
                        null
                    else
                        (secondTarget as TextInputDialog)
                            .context.getString(R.string.value_required_label)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0, 1 -> {}
            2 -> {
                // toIntOrNull gives null for empty text, non-digits or values beyond the Int
                // range. That null is stored as repeatEvery and the summary is refreshed.
                val count = editable?.toString()?.toIntOrNull()
                if (count == null) {
                    with(target as RepeatDialog) {
                        repeatState.repeatEvery = count
                        updateSummary()
                    }
                } else {
                    val binding = secondTarget as RepeatFormBinding
                    // Out-of-range counts are rewritten instead of stored: "0" or "-5" becomes "1"
                    // and "1500" becomes "999", with the cursor placed after the new text.
                    // repeatEvery is set only when a value in 1..999 is seen.
                    if (count < 1) {
                        binding.editText.setText("1")
                        binding.editText.setSelection(1)
                    } else if (count > 999) {
                        binding.editText.setText("999")
                        binding.editText.setSelection(3)
                    } else {
                        with(target as RepeatDialog) {
                            repeatState.repeatEvery = count
                            updateSummary()
                        }
                    }
                }
            }
            // Kinds 3, 4 and any other value show the clear icon only for non-empty text while the
            // fragment's search flag is true. For example, typed text with search off leaves the
            // icon GONE.
            3 -> {
                (target as BaseTasksBinding).imgClear.visibility =
                    if (editable == null || editable.isEmpty()
                        || !(secondTarget as RoutinesFragment).searchActive
                    )
                        GONE
                    else
                        VISIBLE
            }
            4 -> {
                (target as ActivityMainBaseBinding).imgClear.visibility =
                    if (editable == null || editable.isEmpty()
                        || !(secondTarget as SpaceFragment).searchVisible
                    )
                        GONE
                    else
                        VISIBLE
            }
            else -> {
                (target as ActivityListBaseBinding).imgClear.visibility =
                    if (editable == null || editable.isEmpty()
                        || !(secondTarget as StepsFragment).searchMode
                    )
                        GONE
                    else
                        VISIBLE
            }
        }
    }

    private fun afterTitleChanged(editable: Editable) {}

    private fun afterValueChanged(editable: Editable) {}

    private fun beforeTitleChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun beforeValueChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun beforeCountChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun beforeRoutinesSearchChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun beforeSpaceSearchChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun beforeStepsSearchChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun onCountChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun onRoutinesSearchChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun onSpaceSearchChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

    private fun onStepsSearchChanged(p1: Int, p2: Int, p3: Int, charS: CharSequence) {}

}
