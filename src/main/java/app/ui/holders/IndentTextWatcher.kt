/*
 * Keeps a minimum run of leading spaces on an edit field. After each edit it counts the leading
 * spaces and, if there are fewer than the length of textRef's string, prepends the missing ones,
 * rewrites the field and moves the cursor to the end. It also posts a LineCountGravityRunnable so
 * the side views follow the line count. textRef is read on each edit, so changing its element
 * changes the required indent.
 */
package app.ui.holders

import android.text.Editable
import android.text.TextWatcher
import app.daily_tasks.databinding.BaseEditBinding
import kotlin.jvm.internal.Ref

class IndentTextWatcher(val binding: BaseEditBinding, val textRef: Ref.ObjectRef<String>, val type: Int) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                // Posted, not run at once, so it reads lineCount after the new text is laid out.
                binding.editText.post(LineCountGravityRunnable(binding, 0))
                if (s != null) {
                    var index = 0
                    while (index < s.length && s[index] == ' ') {
                        index++  // Count leading spaces
                    }
                    // Insert leading spaces if needed
                    var text = StringBuilder(s)
                    // Example: required length 4 and text "  ab" give index 2, so two spaces go in
                    // front and the text becomes "    ab". When this watcher is on the field,
                    // setText runs it again, finds 4 spaces and stops.
                    if (index < textRef.element.length) {
                        for (i in 1..(textRef.element.length - index)) {
                            text.insert(0, " ")
                        }
                        binding.editText.setText(text)
                        binding.editText.setSelection(binding.editText.text?.length ?: 0)
                    }
                }
            }
            else -> {
                binding.editText.post(LineCountGravityRunnable(binding, 1))
                if (s != null) {
                    var index = 0
                    while (index < s.length && s[index] == ' ') {
                        index++  // Count leading spaces
                    }
                    // Insert leading spaces if needed
                    var text = StringBuilder(s)
                    if (index < textRef.element.length) {
                        for (i in 1..(textRef.element.length - index)) {
                            text.insert(0, " ")
                        }
                        binding.editText.setText(text)
                        binding.editText.setSelection(binding.editText.text?.length ?: 0)
                    }
                }
            }
        }
    }

}
