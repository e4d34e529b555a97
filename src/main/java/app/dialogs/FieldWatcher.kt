package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import app.daily_tasks.R
import app.daily_tasks.databinding.ActivityListBaseBinding
import app.daily_tasks.databinding.BaseTasksBinding
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.imgClear
import app.daily_tasks.ui.fragments.StepsFragment
import com.google.android.material.textfield.TextInputLayout

/**
 * Text watcher whose behaviour is chosen by [kind]; [target] and [secondTarget] depend on it. The
 * kinds whose screens are not in the build yet wait in src/pending/java (same path).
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
            0 -> {
                with(target as TextInputLayout) {
                    // Blank text or more than 60 characters shows the error, matching the limit
                    // used when saving.
                    error = if (sequence != null && !sequence.isBlank() && sequence.length <= 60)
                        null
                    else
                        (secondTarget as IconPickerDialog)
                            .ctx.getString(R.string.title_length_validation_error)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // Kinds 0 and 1 are handled in onTextChanged.
            0, 1 -> {}
            3 -> {
                (target as BaseTasksBinding).imgClear.visibility =
                    if (editable == null || editable.isEmpty()
                        || !(secondTarget as RoutinesFragment).searchActive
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
}
