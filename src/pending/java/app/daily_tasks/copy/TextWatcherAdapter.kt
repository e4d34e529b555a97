/*
 * Reacts to text edits in afterTextChanged, dispatching on mode to one of five targets. The target
 * must have the type that the mode casts to, or the cast throws ClassCastException on the first
 * edit.
 */
package app.daily_tasks.copy

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.daily_tasks.databinding.SearchBarBinding
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import com.google.android.material.textfield.TextInputLayout

class TextWatcherAdapter(
    private val target: Any,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Only changes after editing are handled
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only changes after editing are handled
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                val fragment = target as StepBottomSheet
                fragment.updateSaveButton()
            }
            1 -> {
                // Mode 1 treats a null editable the same as empty text.
                val binding = target as SearchBarBinding
                // The clear icon is shown only while there is text
                binding.imgClear.visibility = if (editable == null || editable.length == 0) View.GONE else View.VISIBLE
            }
            // Mode 2 passes the editable, which may be null, straight to the target.
            2 -> {
                (target as g7.s_2).f(editable)
            }
            3 -> {
                val formatter = target as d4.f_2
                // This runs only while the formatter has no suffix text set.
                if (formatter.a.suffixText == null)
                    formatter.e(d4.f_2.d(formatter))
            }
            else -> {
                val inputLayout = target as TextInputLayout
                inputLayout.t(!inputLayout.O0, false)
                // When s or z is true, a null editable throws NullPointerException at the !!
                // reads.
                if (inputLayout.s)
                    inputLayout.m(editable!!.length)
                if (inputLayout.z)
                    inputLayout.u(editable!!.length)
            }
        }
    }
}
