/*
 * Reacts to focus changes on an input row. Gaining focus notifies the owner's action listener and
 * shows both icons. Losing focus hides them and then either commits or clears the typed text. On
 * blur, if the text is null or k_2.U0 accepts it and the owner's step index lies outside 1..3, the
 * field is cleared without reporting. Otherwise the trimmed text, or null, is committed together
 * with the icon for that step index and the value of owner.b().
 */
package app.ui.holders;

import app.daily_tasks.databinding.InputRowBindingBase;

import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.util2.AppUtils;

import b7.k_2;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final ImageToggleViewHolder owner;
    public final InputRowBindingBase binding;

    public SearchFocusListener(final ImageToggleViewHolder owner, final InputRowBindingBase binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) this.owner.onActionListener.onInputFocused();
        final View iconView1 = this.binding.iconView1;
        byte visibility;
        if (hasFocus) {
            // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the icons' layout
            // space.
            visibility = 0;
        } else {
            visibility = 4;
        }
        iconView1.setVisibility(visibility);
        final ImageView iconView2 = binding.iconView2;
        // visibility2 always ends equal to visibility: 0 with focus, 4 without.
        int visibility2 = visibility;
        if (!hasFocus) {
            visibility2 = 4;
        }
        iconView2.setVisibility(visibility2);
        if (!hasFocus) {
            final MyEditText inputField = this.binding.inputField;
            final Editable text = inputField.getText();
            if (text == null || k_2.U0(text)) {
                final int stepIndex = this.owner.stepIndex;
                // an empty field outside steps 1..3 is cleared instead of reported
                if (1 > stepIndex || stepIndex >= 4) {
                    this.binding.iconView1.setVisibility(4);
                    this.binding.iconView2.setVisibility(4);
                    this.binding.inputField.setText((CharSequence) null);
                    return;
                }
            }
            // This point is reached with a non-empty field, or an empty one when stepIndex is 1, 2
            // or 3; stepIndex must be a valid index into STEP_ICONS or the lookup throws.
            final ImageToggleViewHolder owner = this.owner;
            final String trimmedTextOrNull = AppUtils.getTrimmedTextOrNull(inputField);
            final int[] stepIcons = ImageToggleViewHolder.STEP_ICONS;
            final int index = owner.stepIndex;
            owner.onActionListener.onInputCommitted(trimmedTextOrNull, stepIcons[index], owner.b());
        }
    }
}
