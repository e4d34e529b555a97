package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import app.daily_tasks.databinding.ActivityListBaseBinding
import app.daily_tasks.ui.fragments.StepsFragment

/**
 * Text watcher whose behaviour is chosen by [kind]; [target] and [secondTarget] depend on it. The kinds
 * whose screens are not in the build yet wait in src/pending/java (same path).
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
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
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
