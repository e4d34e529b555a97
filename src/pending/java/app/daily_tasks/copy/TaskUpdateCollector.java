package app.daily_tasks.copy;

import app.anim.EditorAdapter;
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet;
import app.reminder.ItemBuilder;

import java.util.List;

/**
 * Feeds emitted items into TaskBottomSheet's editor. mode sets the expected type: 0 is data.Task,
 * 1 is D1.RTask, and anything else is D1.STask. Every branch returns F6.x_2.a.
 */
public final class TaskUpdateCollector implements h7.h_2 {
    public final int mode;
    public final TaskBottomSheet sheet;

    public TaskUpdateCollector(TaskBottomSheet sheet, int i) {
        this.mode = i;
        this.sheet = sheet;
    }

    @Override
    public final Object d(Object obj, J6.d_2 continuation) {
        switch (this.mode) {
            case 0:
                data.Task task = (data.Task) obj;
                F6.x_2 unit = F6.x_2.a;
                TaskBottomSheet sheet = this.sheet;
                // A null item only calls Z(). The draft is left alone and setupTaskList is
                // skipped.
                if (task == null) {
                    sheet.Z();
                } else {
                    EditorAdapter adapter = sheet.inputController;
                    // A draft is created only when a controller exists without one. Later
                    // emissions overwrite the fields of that same draft.
                    if ((adapter != null ? adapter.draft : null) == null && adapter != null) {
                        // Only this branch passes the task's date; the RTask and STask branches
                        // pass null.
                        adapter.draft = new ItemBuilder(task.type, task.date, sheet.U(), sheet.getSheetViewModel().date, sheet.getSheetViewModel().taskType);
                    }
                    EditorAdapter editor = sheet.inputController;
                    if (editor != null) {
                        ItemBuilder draft = editor.draft;
                        if (draft != null) {
                            String title = task.title;
                            String details = task.details;
                            String time = task.time;
                            Boolean completed = task.completed;
                            String categoryName = task.categoryName;
                            Integer priority = task.priority;
                            Long categoryId = task.categoryId;
                            draft.title = title;
                            draft.subtitle = details;
                            // Source and draft fields pair up by position, not by name: time goes
                            // to notes, categoryId to reminderId, priority to resId and completed
                            // to flag. The other branches use the same pairing.
                            draft.notes = time;
                            draft.reminderId = categoryId;
                            draft.extra = categoryName;
                            draft.resId = priority;
                            draft.flag = completed;
                            // The rebuilt list is handed on only if inputController is still
                            // non-null when it is read again.
                            List list = draft.buildItems();
                            EditorAdapter latest = sheet.inputController;
                            if (latest != null) {
                                latest.delegate.u(list);
                            }
                        }
                    }
                    // Runs for every non-null task, even when there is no controller or draft.
                    TaskBottomSheet.setupTaskList(sheet);
                }
                return unit;
            case 1:
                D1.RTask rTask = (D1.RTask) obj;
                F6.x_2 unit1 = F6.x_2.a;
                TaskBottomSheet sheet1 = this.sheet;
                if (rTask == null) {
                    sheet1.Z();
                } else {
                    EditorAdapter adapter1 = sheet1.inputController;
                    if ((adapter1 != null ? adapter1.draft : null) == null && adapter1 != null) {
                        adapter1.draft = new ItemBuilder(rTask.type, null, sheet1.U(), sheet1.getSheetViewModel().date, sheet1.getSheetViewModel().taskType);
                    }
                    EditorAdapter editor1 = sheet1.inputController;
                    if (editor1 != null) {
                        ItemBuilder draft1 = editor1.draft;
                        if (draft1 != null) {
                            String title1 = rTask.title;
                            String details1 = rTask.details;
                            String time1 = rTask.time;
                            Integer priority1 = rTask.priority;
                            Long categoryId1 = rTask.categoryId;
                            String categoryName1 = rTask.categoryName;
                            // the last argument is the default-argument mask: only the flag keeps its default
                            List list1 = ItemBuilder.withDefaults(draft1, title1, details1, time1, rTask.repeatType, rTask.repeatDays, rTask.startDate, rTask.endDate, categoryId1, categoryName1, priority1, 1024);
                            EditorAdapter latest2 = sheet1.inputController;
                            if (latest2 != null) {
                                latest2.delegate.u(list1);
                            }
                        }
                    }
                    TaskBottomSheet.setupTaskList(sheet1);
                }
                return unit1;
            default:
                D1.STask sTask = (D1.STask) obj;
                F6.x_2 unit2 = F6.x_2.a;
                TaskBottomSheet sheet2 = this.sheet;
                if (sTask == null) {
                    sheet2.Z();
                } else {
                    EditorAdapter adapter2 = sheet2.inputController;
                    if ((adapter2 != null ? adapter2.draft : null) == null && adapter2 != null) {
                        adapter2.draft = new ItemBuilder(sTask.type, null, sheet2.U(), sheet2.getSheetViewModel().date, sheet2.getSheetViewModel().taskType);
                    }
                    EditorAdapter editor2 = sheet2.inputController;
                    if (editor2 != null) {
                        ItemBuilder draft2 = editor2.draft;
                        if (draft2 != null) {
                            String title2 = sTask.title;
                            String details2 = sTask.details;
                            // STask has no time, so draft2.notes keeps whatever an earlier
                            // emission put there.
                            Boolean completed2 = sTask.completed;
                            String categoryName2 = sTask.categoryName;
                            Integer priority2 = sTask.priority;
                            Long categoryId2 = sTask.categoryId;
                            draft2.title = title2;
                            draft2.subtitle = details2;
                            draft2.reminderId = categoryId2;
                            draft2.extra = categoryName2;
                            draft2.resId = priority2;
                            draft2.flag = completed2;
                            List list2 = draft2.buildItems();
                            EditorAdapter latest3 = sheet2.inputController;
                            if (latest3 != null) {
                                latest3.delegate.u(list2);
                            }
                        }
                    }
                    // Runs for every non-null item, even when there is no controller or draft.
                    TaskBottomSheet.setupTaskList(sheet2);
                }
                return unit2;
        }
    }
}
