package app.daily_tasks.copy;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.time.LocalDateTime;

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet;
import app.daily_tasks.util.AppUtils;
import app.menu.MenuPopup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Three-argument callback used by several screens. `kind` decides how `target` is cast and how
 * obj, obj2 and obj3 are read (kind 1: the task sheet's action code, anchor view and flag). The kinds
 * wait in src/pending/java (same path) until their screens and popups compile.
 */
public final class SheetActionDispatcher implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object target;

    public SheetActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 1:
                int intValue2 = ((Number) obj).intValue();
                View view = (View) obj2;
                TaskBottomSheet taskBottomSheet = (TaskBottomSheet) this.target;
                // Action codes outside 5 to 9 are ignored; those not in the build yet wait in the pending twin.
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();
                switch (intValue2) {
                    case 5:
                        LocalDateTime localDateTime = LocalDateTime.now();
                        // The picker starts at the current local time, in 24-hour form only when timeFormat is 2.
                        MaterialTimePicker hVar = new MaterialTimePicker.Builder()
                                .setTimeFormat(taskBottomSheet.getSheetViewModel().getTimeFormat() != 2 ? TimeFormat.CLOCK_12H : TimeFormat.CLOCK_24H)
                                .setHour(localDateTime.getHour())
                                .setMinute(localDateTime.getMinute() % 60)
                                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                                .build();
                        // The listener is registered before the picker is shown so the first
                        // selection is delivered.
                        hVar.addOnPositiveButtonClickListener(new ClickHandler(2, hVar, taskBottomSheet));
                        hVar.show(taskBottomSheet.getChildFragmentManager(), "time_picker");
                        break;
                    case 7:
                        // Actions 7 to 9 need an anchor view and do nothing when it is null.
                        if (view != null) {
                            LifecycleOwnerKt.getLifecycleScope(taskBottomSheet.getViewLifecycleOwner()).launchWhenStarted(new SheetLifecycleAction(taskBottomSheet, view, booleanValue2));
                            break;
                        }
                        break;
                    case 9:
                        if (view != null) {
                            Context menuContext = taskBottomSheet.requireContext();
                            int selection = taskBottomSheet.getViewModel().getMenuSelection();
                            MenuPopup menuPopup = new MenuPopup(menuContext, selection, new TaskBottomSheetHandler(taskBottomSheet, 2));
                            BottomSheetBehavior sheetBehavior2 = taskBottomSheet.getBehavior();
                            // x cancels anchorOffset and adds 40dp. Vertical placement follows the
                            // same rule as the list popup, but without a gap.
                            menuPopup.showAsDropDown(view, (-menuPopup.getAnchorOffset()) + AppUtils.dpToPx(taskBottomSheet.requireContext(), 40), (sheetBehavior2 == null || sheetBehavior2.getState() != 3) ? (-view.getHeight()) - menuPopup.getHeight() : 0);
                            break;
                        }
                        break;
                }
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return e(obj, obj2, obj3);
    }
}
