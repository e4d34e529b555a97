package app.dialogs

// Kinds of FieldWatcher left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports it needs) once its screen compiles.

import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import app.daily_tasks.R
import app.daily_tasks.databinding.ActivityListBaseBinding
import app.daily_tasks.databinding.ActivityMainBaseBinding
import app.daily_tasks.databinding.BaseTasksBinding
import app.daily_tasks.databinding.DetailsBinding
import app.daily_tasks.databinding.RepeatFormBinding
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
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

    /**
     * Kinds 0 and 1 validate on every change; the other kinds act in afterTextChanged.
     */
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        when (kind) {
            1 -> {
                with(target as DetailsBinding) {
                    // Only blank or null text is an error here; there is no length limit.
                    inputLayout.error = if (sequence != null && !sequence.isBlank())
                        null
                    else
                        (secondTarget as TextInputDialog)
                            .ctx.getString(R.string.value_required_label)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // Kinds 0 and 1 are handled in onTextChanged.
            0, 1 -> {}
            // The clear icon is visible only while there is text and the fragment's search is
            // active.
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
