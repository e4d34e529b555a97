/*
 * Collects emitted items and mirrors each one into the sheet's editor. For a non-null item, it
 * records whether the editor has pending changes, creates a draft ItemBuilder if the controller
 * has none, copies the item's fields into the draft, and submits the draft's chip list through the
 * controller's delegate. The controller is fetched from the sheet again before each step rather
 * than held, so a null at any point skips only the later steps. If no changes were pending,
 * setupTaskList runs last.
 */
package app.daily_tasks.copy;

import app.anim.EditorAdapter;
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet;
import app.reminder.ItemBuilder;

import java.util.List;

/**
 * Feeds emitted items into TaskBottomSheet's editor. mode sets the expected type: 0 is D1.Task,
 * 1 is D1.RTask, and anything else is D1.STask. Every branch returns Unit.
 */
public final class TaskUpdateCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    /**
     * Fixed at construction, so one collector handles a single item kind for its whole life.
     */
    public final int mode;
    public final TaskBottomSheet sheet;

    public TaskUpdateCollector(TaskBottomSheet sheet, int i) {
        this.mode = i;
        this.sheet = sheet;
    }

    /**
     * The continuation argument is never read; each branch finishes without suspending.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        switch (this.mode) {
            case 0:
                // A null passes this cast and is handled below, but an item of another type throws
                // ClassCastException before the null check.
                D1.Task task = (D1.Task) obj;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                TaskBottomSheet sheet = this.sheet;
                // A null item (the task is gone) only closes the sheet. The draft is left alone and
                // setupTaskList is skipped.
                if (task == null) {
                    sheet.dismiss();
                } else {
                    EditorAdapter adapter = sheet.getInputController();
                    // Unsaved typing in the title or details stays: the row isn't redrawn over it.
                    boolean typing = adapter != null && adapter.hasPendingChanges();
                    // A new draft is made only when a controller exists but has no draft; an
                    // existing draft is reused and overwritten field by field.
                    if ((adapter != null ? adapter.getDraft() : null) == null && adapter != null) {
                        // This branch passes the item's date to the builder; the other two
                        // branches pass null in that position.
                        adapter.setDraft(new ItemBuilder(task.getTaskId(), task.getDate(), sheet.requireContext(), sheet.getSheetViewModel().getWeekStart(), sheet.getSheetViewModel().getTimeFormat()));
                    }
                    EditorAdapter editor = sheet.getInputController();
                    if (editor != null) {
                        ItemBuilder draft = editor.getDraft();
                        if (draft != null) {
                            String title = task.getTitle();
                            String details = task.getDetails();
                            String time = task.getTime();
                            Boolean completed = task.getCompleted();
                            String categoryName = task.getCategoryName();
                            Integer priority = task.getPriority();
                            Long categoryId = task.getCategoryId();
                            draft.setTitle(title);
                            draft.setSubtitle(details);
                            draft.setDate(time); // the time chip's setter of notes
                            // The category id goes into setReminderId and the category name into
                            // setExtra; the default branch uses the same pairing.
                            draft.setReminderId(categoryId);
                            draft.setExtra(categoryName);
                            draft.setPriority(priority);
                            draft.setFlag(completed);
                            // The filled draft is turned into the list that is then submitted as
                            // chips.
                            List list = draft.buildItems();
                            EditorAdapter latest = sheet.getInputController();
                            if (latest != null) {
                                // The chips are submitted through the delegate of the controller
                                // fetched just above, not the one used to fill the draft.
                                latest.getDelegate().submitChips(list);
                            }
                        }
                    }
                    // Runs for every non-null task without pending typing, even when there is no controller or draft.
                    if (!typing) sheet.setupTaskList();
                }
                // Returning Unit directly tells the flow that this emission completed at once.
                return unit;
            case 1:
                D1.RTask rTask = (D1.RTask) obj;
                kotlin.Unit unit1 = kotlin.Unit.INSTANCE;
                TaskBottomSheet sheet1 = this.sheet;
                if (rTask == null) {
                    sheet1.dismiss();
                } else {
                    EditorAdapter adapter1 = sheet1.getInputController();
                    boolean typing1 = adapter1 != null && adapter1.hasPendingChanges();
                    if ((adapter1 != null ? adapter1.getDraft() : null) == null && adapter1 != null) {
                        // No date is passed here; the start date and repeat settings reach the
                        // draft through withDefaults instead.
                        adapter1.setDraft(new ItemBuilder(rTask.getTaskId(), null, sheet1.requireContext(), sheet1.getSheetViewModel().getWeekStart(), sheet1.getSheetViewModel().getTimeFormat()));
                    }
                    EditorAdapter editor1 = sheet1.getInputController();
                    if (editor1 != null) {
                        ItemBuilder draft1 = editor1.getDraft();
                        if (draft1 != null) {
                            String title1 = rTask.getTitle();
                            String details1 = rTask.getDetails();
                            String time1 = rTask.getTime();
                            Integer priority1 = rTask.getPriority();
                            Long categoryId1 = rTask.getCategoryId();
                            // Unlike the other branches, no setters are called here: withDefaults
                            // receives the draft together with every value, including start date,
                            // repeat every, repeat type and repeat info, and returns the chip
                            // list.
                            String categoryName1 = rTask.getCategoryName();
                            // only the flag keeps its default
                            List list1 = ItemBuilder.Companion.withDefaults(draft1, title1, details1, time1, rTask.getStartDate(), rTask.getRepeatEvery(), rTask.getRepeatType(), rTask.getRepeatInfo(), categoryId1, categoryName1, priority1);
                            EditorAdapter latest2 = sheet1.getInputController();
                            if (latest2 != null) {
                                latest2.getDelegate().submitChips(list1);
                            }
                        }
                    }
                    // Skipped while the user has unsaved changes, as in the first branch.
                    if (!typing1) sheet1.setupTaskList();
                }
                return unit1;
            default:
                // Every mode other than 0 and 1 ends up here, so a mode that does not match the
                // emitted type throws ClassCastException on the first non-null item.
                D1.STask sTask = (D1.STask) obj;
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                TaskBottomSheet sheet2 = this.sheet;
                if (sTask == null) {
                    sheet2.dismiss();
                } else {
                    EditorAdapter adapter2 = sheet2.getInputController();
                    boolean typing2 = adapter2 != null && adapter2.hasPendingChanges();
                    if ((adapter2 != null ? adapter2.getDraft() : null) == null && adapter2 != null) {
                        adapter2.setDraft(new ItemBuilder(sTask.getTaskId(), null, sheet2.requireContext(), sheet2.getSheetViewModel().getWeekStart(), sheet2.getSheetViewModel().getTimeFormat()));
                    }
                    EditorAdapter editor2 = sheet2.getInputController();
                    if (editor2 != null) {
                        ItemBuilder draft2 = editor2.getDraft();
                        if (draft2 != null) {
                            // No time is read from this kind of item and the date setter is not
                            // called, so whatever date the draft held stays.
                            String title2 = sTask.getTitle();
                            String details2 = sTask.getDetails();
                            Boolean completed2 = sTask.getCompleted();
                            String categoryName2 = sTask.getCategoryName();
                            Integer priority2 = sTask.getPriority();
                            Long categoryId2 = sTask.getCategoryId();
                            draft2.setTitle(title2);
                            draft2.setSubtitle(details2);
                            draft2.setReminderId(categoryId2);
                            draft2.setExtra(categoryName2);
                            draft2.setPriority(priority2);
                            draft2.setFlag(completed2);
                            // Same build-and-submit step as the first branch, working from the
                            // fields set just above.
                            List list2 = draft2.buildItems();
                            EditorAdapter latest3 = sheet2.getInputController();
                            if (latest3 != null) {
                                latest3.getDelegate().submitChips(list2);
                            }
                        }
                    }
                    // Runs for every non-null item without pending typing, even when there is no controller or draft.
                    if (!typing2) sheet2.setupTaskList();
                }
                // As in the other branches, Unit is returned whether the sheet was dismissed or
                // updated.
                return unit2;
        }
    }
}
