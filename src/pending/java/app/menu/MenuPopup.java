package app.menu;

// Constructors of MenuPopup left out of the build; the class is in src/main/java (same path). Move a
// constructor there (with the imports it needs) once its screen compiles.

import app.daily_tasks.databinding.ItemCounterBinding;
import app.daily_tasks.databinding.ItemHeaderBinding2;
import app.daily_tasks.databinding.ItemStatsRowBinding;
import app.daily_tasks.databinding.ItemTaskSummaryBinding;
import app.daily_tasks.databinding.SettingsHeaderBinding;

import app.daily_tasks.copy.ClickAction;
import app.daily_tasks.copy.StepSheetCallback;
import app.daily_tasks.copy.TaskBottomSheetHandler;

import app.daily_tasks.actions.RoutinesFragmentCallback;
import app.daily_tasks.actions.SpaceFragmentAction;
import app.daily_tasks.actions.StepsFragmentCallback;

import T6.l_2;

import util.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

// Constructors of MenuPopup left out of the build; the class is in src/main/java (same path) with the task
// sheet's constructor. Move a constructor there once its screen compiles.

/**
 * Each constructor inflates a different layout, tints its background and wires clicks to listeners
 * that cast target back to the callback type given here. Building a listener against a popup made
 * with another callback type throws ClassCastException on click.
 */
public final class MenuPopup extends PopupWindow {
    public final int margin;
    public final l_2 target;

    public MenuPopup(Context context, StepSheetCallback callback) {
        super(context);
        this.target = callback;
        this.margin = context.getResources().getDimensionPixelSize(2131165558);
        LayoutInflater inflater = LayoutInflater.from(context);
        int noValue = ItemHeaderBinding2.NO_VALUE;
        DataBinderMapperImpl mapper = Y.b_2.a;
        ItemHeaderBinding2 binding = (ItemHeaderBinding2) Y.e_2.S(inflater, 2131493047, null, false, null);
        Drawable background = binding.summaryLayout.getBackground();
        if (background != null) {
            // SRC_IN recolours the background while keeping its shape and alpha.
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        // subtitleView sends 1 and titleView sends 2.
        PairClickListener firstListener = new PairClickListener(this, 0);
        binding.subtitleView.setOnClickListener(firstListener);
        PairClickListener secondListener = new PairClickListener(this, 1);
        binding.titleView.setOnClickListener(secondListener);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(2131951972);
        // Focusable so the popup takes key events such as Back; input mode 2 is
        // INPUT_METHOD_NOT_NEEDED and width -2 is WRAP_CONTENT. The other constructors repeat this
        // setup.
        this.setFocusable(true);
        this.setInputMethodMode(2);
        this.setWidth(-2);
        // 108dp is two 48dp rows plus 12dp.
        this.setHeight(AppUtils.dpToPx(context, 108));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(binding.e);
    }
}
