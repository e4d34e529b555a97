package app.menu;

import app.daily_tasks.databinding.ItemCounterBinding;
import app.daily_tasks.databinding.SettingsHeaderBinding;

import app.daily_tasks.copy.ClickAction;

import app.daily_tasks.actions.RoutinesFragmentCallback;
import app.daily_tasks.actions.StepsFragmentCallback;

import util.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Each constructor inflates a different layout, tints its background and wires clicks to listeners
 * that cast target back to the callback type given here. Building a listener against a popup made
 * with another callback type throws ClassCastException on click. The constructors whose screens are
 * not in the build yet wait in src/pending/java (same path).
 */
public final class MenuPopup extends PopupWindow {
    public final int margin;
    public final kotlin.jvm.functions.Function1 target;

    public MenuPopup(Context context, RoutinesFragmentCallback callback) {
        super(context);
        this.target = callback;
        this.margin = context.getResources().getDimensionPixelSize(2131165558);
        LayoutInflater inflater = LayoutInflater.from(context);
        int noValue = SettingsHeaderBinding.NO_VALUE;
        DataBinderMapperImpl mapper = Y.b_2.a;
        SettingsHeaderBinding binding = (SettingsHeaderBinding) Y.e_2.S(inflater, 2131493045, null, false, null);
        Drawable background = binding.container.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        ClickAction clickAction = new ClickAction(this, 17);
        binding.label.setOnClickListener(clickAction);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(2131951972);
        this.setFocusable(true);
        this.setInputMethodMode(2);
        this.setWidth(-2);
        // 60dp is one 48dp row plus 12dp.
        this.setHeight(AppUtils.dpToPx(context, 60));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(binding.e);
    }

    public MenuPopup(Context context, StepsFragmentCallback callback) {
        super(context);
        this.target = callback;
        this.margin = context.getResources().getDimensionPixelSize(2131165558);
        LayoutInflater inflater = LayoutInflater.from(context);
        int noValue = ItemCounterBinding.NO_VALUE;
        DataBinderMapperImpl mapper = Y.b_2.a;
        ItemCounterBinding binding = (ItemCounterBinding) Y.e_2.S(inflater, 2131493048, null, false, null);
        Drawable background = binding.counterRow.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        ClickAction clickAction = new ClickAction(this, 18);
        binding.counterView.setOnClickListener(clickAction);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(2131951972);
        this.setFocusable(true);
        this.setInputMethodMode(2);
        this.setWidth(-2);
        this.setHeight(AppUtils.dpToPx(context, 60));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(binding.e);
    }
}
