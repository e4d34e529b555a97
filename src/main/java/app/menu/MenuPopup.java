/*
 * Shows small action menus for several screens. Each constructor inflates its own layout, tints
 * that layout's background and attaches per-row listeners that send a number to the callback
 * stored in target and then dismiss the popup. Every constructor ends with the same window setup:
 * no window background, focusable, no soft keyboard, wrap-content width, and a fixed dp height
 * sized to its rows. The pixel margin is read once from a dimension resource and handed out
 * through getAnchorOffset.
 */
package app.menu;

import app.daily_tasks.R;
import app.daily_tasks.databinding.ItemCounterBinding;
import app.daily_tasks.databinding.ItemStatsRowBinding;
import app.daily_tasks.databinding.SettingsHeaderBinding;
import app.daily_tasks.copy.ClickAction;
import app.daily_tasks.actions.RoutinesFragmentCallback;
import app.daily_tasks.actions.StepsFragmentCallback;
import app.daily_tasks.actions.SpaceFragmentAction;
import app.daily_tasks.databinding.ItemTaskSummaryBinding;
import app.daily_tasks.copy.TaskBottomSheetHandler;
import util.AppUtils;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.databinding.DataBinderMapperImpl;
import kotlin.jvm.functions.Function1;

/**
 * Each constructor inflates a different layout, tints its background and wires clicks to listeners
 * that cast target back to the callback type given here. Building a listener against a popup made
 * with another callback type throws ClassCastException on click.
 * The constructors of other screens wait in src/pending/java (same path) until their screens compile.
 */
public final class MenuPopup extends PopupWindow {
    /**
     * Pixel size of menu_popup_margin, fixed at construction; this class only exposes it through
     * getAnchorOffset.
     */
    public final int margin;
    /**
     * Kept as a raw Function1 so one field serves every constructor; each listener class casts it
     * to the single callback type it expects.
     */
    public final Function1 target;

    /**
     * Mode 1 keeps the full task menu and mode 2 gives the routine variant with three rows. Mode 3
     * keeps four rows, and any other value falls through to three rows without the routine labels.
     */
    public MenuPopup(Context context, int mode, TaskBottomSheetHandler handler) {
        super(context);
        this.target = handler;
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.menu_popup_margin);
        LayoutInflater inflater = LayoutInflater.from(context);
        int noValue = ItemStatsRowBinding.NO_VALUE;
        DataBinderMapperImpl mapper = Y.b_2.a;
        ItemStatsRowBinding binding = (ItemStatsRowBinding) Y.e_2.S(inflater, R.layout.popup_task_menu, null, false, null);
        Drawable background = binding.rowLayout.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        // Through MultiOptionClickListener the rows send thirdLabel 1, fifthLabel 2, firstLabel 3,
        // secondLabel 4, sixthLabel 6 and fourthLabel 7, so no row sends 5.
        MultiOptionClickListener listener = new MultiOptionClickListener(this, 0);
        binding.thirdLabel.setOnClickListener(listener);
        listener = new MultiOptionClickListener(this, 1);
        binding.fifthLabel.setOnClickListener(listener);
        listener = new MultiOptionClickListener(this, 2);
        binding.firstLabel.setOnClickListener(listener);
        listener = new MultiOptionClickListener(this, 3);
        TextView secondLabel = binding.secondLabel;
        secondLabel.setOnClickListener(listener);
        listener = new MultiOptionClickListener(this, 4);
        TextView sixthLabel = binding.sixthLabel;
        sixthLabel.setOnClickListener(listener);
        MultiOptionClickListener lastListener = new MultiOptionClickListener(this, 5);
        TextView fourthLabel = binding.fourthLabel;
        fourthLabel.setOnClickListener(lastListener);
        // Any mode other than 1 hides thirdLabel and firstLabel and forces secondLabel visible.
        // Mode 2 also hides fifthLabel and relabels the three rows left (second, sixth, fourth)
        // for routines.
        if (mode != 1) {
            binding.thirdLabel.setVisibility(8);
            binding.firstLabel.setVisibility(8);
            secondLabel.setVisibility(0);
            if (mode == 2) {
                binding.fifthLabel.setVisibility(8);
                secondLabel.setText(context.getString(R.string.menu_add_routine_to_date));
                sixthLabel.setText(context.getString(R.string.menu_share_routine));
                fourthLabel.setText(context.getString(R.string.menu_delete_routine));
            }
        }

        // Clearing the window background leaves only the tinted layout background visible. Input
        // method mode 2 is INPUT_METHOD_NOT_NEEDED and width -2 is wrap content.
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setFocusable(true);
        this.setInputMethodMode(2);
        this.setWidth(-2);
        // number of visible rows for the mode
        if (mode != 1) {
            byte rows;
            if (mode != 3) {
                rows = 3;
            } else {
                rows = 4;
            }

            // From here on, mode holds the row count instead of the caller's mode. Mode 1 gives 5
            // rows (5*48+12 = 252dp), mode 3 gives 4 (204dp) and any other value gives 3 (156dp).
            mode = rows;
        } else {
            mode = 5;
        }

        // 48dp per row plus 12dp padding
        this.setHeight(AppUtils.dpToPx(context, mode * 48 + 12));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(binding.e);
    }

    /**
     * Routines screen menu: one label handled by a ClickAction built with this popup and 17, with
     * a 60dp height for that single row.
     */
    public MenuPopup(Context context, RoutinesFragmentCallback callback) {
        super(context);
        this.target = callback;
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.menu_popup_margin);
        LayoutInflater inflater = LayoutInflater.from(context);
        int noValue = SettingsHeaderBinding.NO_VALUE;
        DataBinderMapperImpl mapper = Y.b_2.a;
        SettingsHeaderBinding binding = (SettingsHeaderBinding) Y.e_2.S(inflater, R.layout.popup_routines_menu, null, false, null);
        Drawable background = binding.container.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        ClickAction clickAction = new ClickAction(this, 17);
        binding.label.setOnClickListener(clickAction);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setFocusable(true);
        this.setInputMethodMode(2);
        this.setWidth(-2);
        this.setHeight(AppUtils.dpToPx(context, 60));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(binding.e);
    }

    /**
     * Steps screen menu, set up like the routines one, but with a ClickAction built with 18 on
     * counterView.
     */
    public MenuPopup(Context context, StepsFragmentCallback callback) {
        super(context);
        this.target = callback;
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.menu_popup_margin);
        LayoutInflater inflater = LayoutInflater.from(context);
        int noValue = ItemCounterBinding.NO_VALUE;
        DataBinderMapperImpl mapper = Y.b_2.a;
        ItemCounterBinding binding = (ItemCounterBinding) Y.e_2.S(inflater, R.layout.popup_steps_menu, null, false, null);
        Drawable background = binding.counterRow.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        ClickAction clickAction = new ClickAction(this, 18);
        binding.counterView.setOnClickListener(clickAction);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setFocusable(true);
        this.setInputMethodMode(2);
        this.setWidth(-2);
        this.setHeight(AppUtils.dpToPx(context, 60));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(binding.e);
    }

    /**
     * Space screen menu with three rows. The active flag picks both the icon and the text of
     * titleView: show_completed when true, hide_completed when false.
     */
    public MenuPopup(Context context, boolean active, SpaceFragmentAction action) {
        super(context);
        this.target = action;
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.menu_popup_margin);
        LayoutInflater inflater = LayoutInflater.from(context);
        int noValue = ItemTaskSummaryBinding.NO_VALUE;
        DataBinderMapperImpl mapper = Y.b_2.a;
        ItemTaskSummaryBinding binding = (ItemTaskSummaryBinding) Y.e_2.S(inflater, R.layout.popup_space_menu, null, false, null);
        Drawable background = binding.summaryLayout.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(AppUtils.getBlendedColor(context, 2), PorterDuff.Mode.SRC_IN));
        }

        int iconId;
        if (active) {
            iconId = R.drawable.ic_show_completed_space;
        } else {
            iconId = R.drawable.ic_hide_completed_space;
        }

        TextView titleView = binding.titleView;
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        int textId;
        if (active) {
            textId = R.string.show_completed;
        } else {
            textId = R.string.hide_completed;
        }

        titleView.setText(textId);
        // Through ChoiceClickListener, subtitleView sends 1, titleView sends 2 and countView sends
        // 3. The 156dp height below equals 3*48+12, the same figure the task menu uses for three
        // rows.
        ChoiceClickListener firstListener = new ChoiceClickListener(this, 0);
        binding.subtitleView.setOnClickListener(firstListener);
        ChoiceClickListener listener = new ChoiceClickListener(this, 1);
        titleView.setOnClickListener(listener);
        listener = new ChoiceClickListener(this, 2);
        binding.countView.setOnClickListener(listener);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setFocusable(true);
        this.setInputMethodMode(2);
        this.setWidth(-2);
        this.setHeight(AppUtils.dpToPx(context, 156));
        this.setElevation(AppUtils.dpToPx(context, 4));
        this.setContentView(binding.e);
    }

    // The margin, under the name the task sheet's dispatcher places the popup by.
    public int getAnchorOffset() {
        // Same pixel value as margin, unchanged after construction.
        return margin;
    }
}
