/*
 * Builds a three-choice popup from the popup_priority layout and reports the chosen row to a
 * caller-supplied function as 1, 2 or 3. OptionClickListener makes that call and then dismisses
 * the popup.
 */
package app.menu;

import app.daily_tasks.R;
import app.daily_tasks.databinding.SettingsItemBinding;

import util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import androidx.databinding.DataBinderMapperImpl;

public final class ListPopup extends PopupWindow {
    /**
     * Receives a boxed Integer from OptionClickListener, which ignores the returned Unit.
     */
    public final Function1<Object, Unit> listener;

    public ListPopup(final Context context, final Function1<Object, Unit> callback) {
        super(context);
        this.listener = callback;
        final LayoutInflater from = LayoutInflater.from(context);
        final int noValue = SettingsItemBinding.NO_VALUE;
        final DataBinderMapperImpl mapper = Y.b_2.a;
        final SettingsItemBinding settingsItemBinding = (SettingsItemBinding) Y.e_2.S(from, R.layout.popup_priority, null, false, null);

        // The layout's container background is tinted to the blended colour, and the window
        // background is cleared further down, so the tinted shape is what shows. A container with
        // no background simply stays untinted.
        final Drawable background = settingsItemBinding.container.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        // Mind the order: labelFirst sends 1, labelThird sends 2 and labelSecond sends 3. The
        // value follows listener position, not label name.
        final OptionClickListener optionClickListener = new OptionClickListener(this, 0);
        settingsItemBinding.labelFirst.setOnClickListener(optionClickListener);

        final OptionClickListener optionClickListener2 = new OptionClickListener(this, 1);
        settingsItemBinding.labelThird.setOnClickListener(optionClickListener2);

        final OptionClickListener optionClickListener3 = new OptionClickListener(this, 2);
        settingsItemBinding.labelSecond.setOnClickListener(optionClickListener3);

        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setFocusable(true);
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED. Width -2 is wrap content, while the
        // height stays fixed at 156dp.
        this.setInputMethodMode(2);
        this.setWidth(-2);
        this.setHeight(AppUtils.dpToPx(context, 156));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(settingsItemBinding.e);
    }
}
