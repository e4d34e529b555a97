/*
 * Routes a three-argument callback to one of two bottom sheets, chosen by the kind fixed at
 * construction. Kind 0 adds or removes a category id in the filter sheet's adapter selection and
 * redraws that one item. Kind 1 reads an action code, an anchor view and a flag, then opens a time
 * picker, a repeat dialog, a lifecycle coroutine, a list popup or a menu popup on the task sheet.
 * invoke and onAction both forward to e, so Kotlin callers and the editor's chips share one path.
 * Any other kind returns Unit and does nothing.
 */
package app.daily_tasks.copy;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.time.LocalDateTime;

import app.anim.SelectableBubbleAdapter;
import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet;
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet;
import java.util.List;
import app.daily_tasks.util.AppUtils;
import app.menu.MenuPopup;
import app.menu.ListPopup;
import app.anim.EditorAdapter;
import app.dialogs.RepeatDialog;
import app.reminder.ItemBuilder;
import D1.Repeat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Three-argument callback used by several screens. `kind` decides how `target` is cast and how
 * obj, obj2 and obj3 are read (kind 0: the category filter's bubble id, check and position; kind 1: the task
 * sheet's action code, anchor view and flag). The kinds
 * wait in src/pending/java (same path) until their screens and popups compile.
 */
public final class SheetActionDispatcher implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Picks the branch in e for every call; it is final, so one instance serves a single screen
     * for its whole life.
     */
    public final int kind;
    /**
     * Cast to CategoryFilterBottomSheet under kind 0 and to TaskBottomSheet under kind 1, so a
     * mismatched target throws ClassCastException only when e runs, not at construction.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public SheetActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // obj must be a Number, obj2 a Boolean and obj3 a Number; a null obj2 fails on
                // unboxing.
                long longValue = ((Number) obj).longValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                int intValue = ((Number) obj3).intValue();
                CategoryFilterBottomSheet categoryFilterBottomSheet = (CategoryFilterBottomSheet) this.target;
                // Because the id is boxed into a Long first, remove takes the List.remove(Object)
                // overload and drops the value, not the element at that index. Checking the same
                // id twice adds it twice, and one uncheck then removes only the first copy.
                if (booleanValue) {
                    SelectableBubbleAdapter selectableBubbleAdapter = categoryFilterBottomSheet.getAdapter();
                    Long valueOf = Long.valueOf(longValue);
                    if (selectableBubbleAdapter != null) {
                        List<Long> arrayList = selectableBubbleAdapter.getSelectedIds();
                        if (arrayList != null) {
                            arrayList.add(valueOf);
                        }
                    }
                } else {
                    SelectableBubbleAdapter selectableBubbleAdapter2 = categoryFilterBottomSheet.getAdapter();
                    Long valueOf2 = Long.valueOf(longValue);
                    if (selectableBubbleAdapter2 != null) {
                        List<Long> arrayList2 = selectableBubbleAdapter2.getSelectedIds();
                        if (arrayList2 != null) {
                            arrayList2.remove(valueOf2);
                        }
                    }
                }
                // Only the position from obj3 is redrawn, so the caller must pass the bubble's
                // current adapter position.
                SelectableBubbleAdapter recyclerAdapter = categoryFilterBottomSheet.getAdapter();
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyItemChanged(intValue);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Here obj is the action code, obj2 an anchor view that may be null, and obj3 a
                // non-null Boolean flag.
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
                        // The listener is attached before show. A confirmed time is handed to
                        // ClickHandler kind 2 along with the picker and the sheet, and the
                        // "time_picker" tag names the fragment in the sheet's child manager.
                        hVar.addOnPositiveButtonClickListener(new ClickHandler(2, hVar, taskBottomSheet));
                        hVar.show(taskBottomSheet.getChildFragmentManager(), "time_picker");
                        break;
                    case 6:
                        Context dialogContext = taskBottomSheet.requireContext();
                        EditorAdapter taskAdapter = taskBottomSheet.getInputController();
                        ItemBuilder taskBuilder;
                        Repeat repeatSettings;
                        // Without an editor or draft, the dialog opens with all repeat fields
                        // null.
                        if (taskAdapter != null && (taskBuilder = taskAdapter.getDraft()) != null) {
                            // The dialog is seeded from the draft's date text, month, kind and
                            // days, in that order.
                            repeatSettings = new Repeat(taskBuilder.getDateText(), taskBuilder.getMonth(), taskBuilder.getKind(), taskBuilder.getDays());
                        } else {
                            repeatSettings = new Repeat(null, null, null, null);
                        }
                        // The week start comes from the sheet's view model, and the chosen repeat
                        // comes back through TaskBottomSheetHandler kind 5.
                        RepeatDialog repeatDialog = new RepeatDialog(dialogContext, repeatSettings, taskBottomSheet.getSheetViewModel().getWeekStart(), new TaskBottomSheetHandler(taskBottomSheet, 5));
                        repeatDialog.show();
                        break;
                    case 7:
                        // Cases 7, 8 and 9 need an anchor view and do nothing when obj2 is null.
                        if (view != null) {
                            // launchWhenStarted holds the coroutine until the sheet's view
                            // lifecycle is at least STARTED, and the view lifecycle owner's scope
                            // cancels it when that view is destroyed.
                            LifecycleOwnerKt.getLifecycleScope(taskBottomSheet.getViewLifecycleOwner()).launchWhenStarted(new TaskViewCoroutine(taskBottomSheet, view, booleanValue2));
                            break;
                        }
                        break;
                    case 8:
                        if (view != null) {
                            Context popupContext = taskBottomSheet.requireContext();
                            ListPopup listPopup = new ListPopup(popupContext, new TaskBottomSheetHandler(taskBottomSheet, 3));
                            // With the flag set, the popup gets a 12dp vertical gap and no
                            // horizontal offset. Without it, there is no gap and an 8dp horizontal
                            // offset.
                            int verticalGap;
                            if (booleanValue2) {
                                verticalGap = AppUtils.dpToPx(taskBottomSheet.requireContext(), 12);
                            } else {
                                verticalGap = 0;
                            }
                            int horizontalOffset = !booleanValue2 ? AppUtils.dpToPx(taskBottomSheet.requireContext(), 8) : 0;
                            BottomSheetBehavior sheetBehavior = taskBottomSheet.getBehavior();
                            // Unless the sheet is expanded (state 3), the popup is lifted above the anchor.
                            // For example, anchor 48px, popup 200px and gap 36px give a y offset
                            // of -284. When expanded it drops below the anchor by the gap.
                            listPopup.showAsDropDown(view, horizontalOffset, (sheetBehavior == null || sheetBehavior.getState() != 3) ? (-view.getHeight()) - listPopup.getHeight() - verticalGap : verticalGap);
                            break;
                        }
                        break;
                    case 9:
                        if (view != null) {
                            Context menuContext = taskBottomSheet.requireContext();
                            int selection = taskBottomSheet.getViewModel().getMenuSelection();
                            // The popup starts on the view model's current menu selection and
                            // reports a pick through TaskBottomSheetHandler kind 2.
                            MenuPopup menuPopup = new MenuPopup(menuContext, selection, new TaskBottomSheetHandler(taskBottomSheet, 2));
                            BottomSheetBehavior sheetBehavior2 = taskBottomSheet.getBehavior();
                            // x is 40dp less the popup's anchor offset. y lifts the popup above
                            // the anchor unless the sheet is expanded: anchor 48px and popup 300px
                            // give -348, while an expanded sheet gets 0, just below the anchor.
                            menuPopup.showAsDropDown(view, (-menuPopup.getAnchorOffset()) + AppUtils.dpToPx(taskBottomSheet.requireContext(), 40), (sheetBehavior2 == null || sheetBehavior2.getState() != 3) ? (-view.getHeight()) - menuPopup.getHeight() : 0);
                            break;
                        }
                        break;
                }
                return kotlin.Unit.INSTANCE;
            // Kinds other than 0 and 1 ignore all three arguments.
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    /** The editor's chips call it by this name. */
    public final Object onAction(Object obj, Object obj2, Object obj3) {
        return e(obj, obj2, obj3);
    }

    /**
     * Kotlin calls the function type through invoke, and invoke runs the same dispatch as
     * onAction.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return e(obj, obj2, obj3);
    }
}
