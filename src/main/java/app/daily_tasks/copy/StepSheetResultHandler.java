/*
 * Applies each record a flow emits to a StepBottomSheet's draft. The first non-null record creates
 * the sheet's ReminderBuilder from the sheet's args. Each non-null record then copies its fields
 * into that builder, calls submitItems and refreshes the header through the companion. Later
 * emissions reuse the existing draft and only overwrite fields, so the builder keeps the
 * constructor values taken from the first record.
 */
package app.daily_tasks.copy;

import android.content.Context;

import app.daily_tasks.ui.bottomsheets.StepBottomSheet;
import D1.RStep;
import D1.SStep;
import D1.Step;
import app.reminder.ReminderBuilder;

/**
 * Collects one loaded record per kind: 0 reads a Step, 1 an RStep, any other value an SStep. A
 * null record calls dismiss() and leaves the draft and header untouched.
 */
public final class StepSheetResultHandler implements kotlinx.coroutines.flow.FlowCollector<Object> {
    /**
     * Fixed per instance; an emitted object of a different type than the kind expects throws
     * ClassCastException.
     */
    public final int kind;
    public final StepBottomSheet sheet;

    public StepSheetResultHandler(StepBottomSheet stepBottomSheet, int i) {
        this.kind = i;
        this.sheet = stepBottomSheet;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        switch (this.kind) {
            case 0:
                Step step = (Step) obj;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                StepBottomSheet stepBottomSheet = this.sheet;
                if (step == null) {
                    stepBottomSheet.dismiss();
                } else {
                    // The builder is made only once. A later Step with another date updates the
                    // title and other fields but never the date passed here.
                    ReminderBuilder reminderBuilder = stepBottomSheet.draft;
                    if (reminderBuilder == null) {
                        Long l = stepBottomSheet.getArgs().getStepId();
                        long j = stepBottomSheet.getArgs().getParentTaskId();
                        String str = step.getDate();
                        Context context = stepBottomSheet.requireContext();
                        int i = stepBottomSheet.getArgs().getTimeFormat();
                        // Only Step supplies a label here. The RStep and SStep branches build with
                        // a null label, and each branch passes its own StepSheetCallback kind (4,
                        // 5, 6).
                        stepBottomSheet.draft = new ReminderBuilder(l, j, str, context, i, new StepSheetCallback(stepBottomSheet, 4));
                    }
                    // Re-read after the possible assignment, so a builder created just above is
                    // the one that gets filled.
                    ReminderBuilder reminderBuilder2 = stepBottomSheet.draft;
                    if (reminderBuilder2 != null) {
                        String str2 = step.getTitle();
                        String str3 = step.getTime();
                        Boolean bool = step.getCompleted();
                        Integer num = step.getPriority();
                        // The fields map across as time into description, priority into iconResId
                        // and completed into enabled. submitItems runs only after all four are
                        // set.
                        reminderBuilder2.title = str2;
                        reminderBuilder2.description = str3;
                        reminderBuilder2.iconResId = num;
                        reminderBuilder2.enabled = bool;
                        reminderBuilder2.submitItems();
                    }
                    // Runs on every non-null emission, after submitItems, so the header reflects
                    // the values just written.
                    StepBottomSheet.Companion.updateHeader(stepBottomSheet);
                }
                return unit;
            case 1:
                RStep rStep = (RStep) obj;
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                StepBottomSheet stepBottomSheet2 = this.sheet;
                if (rStep == null) {
                    stepBottomSheet2.dismiss();
                } else {
                    ReminderBuilder reminderBuilder3 = stepBottomSheet2.draft;
                    if (reminderBuilder3 == null) {
                        stepBottomSheet2.draft = new ReminderBuilder(stepBottomSheet2.getArgs().getStepId(), stepBottomSheet2.getArgs().getParentTaskId(), null, stepBottomSheet2.requireContext(), stepBottomSheet2.getArgs().getTimeFormat(), new StepSheetCallback(stepBottomSheet2, 5));
                    }
                    ReminderBuilder reminderBuilder4 = stepBottomSheet2.draft;
                    // RStep carries no completed flag, so enabled keeps whatever the builder
                    // already held.
                    if (reminderBuilder4 != null) {
                        String str4 = rStep.getTitle();
                        String str5 = rStep.getTime();
                        Integer num2 = rStep.getPriority();
                        reminderBuilder4.title = str4;
                        reminderBuilder4.description = str5;
                        reminderBuilder4.iconResId = num2;
                        reminderBuilder4.submitItems();
                    }
                    StepBottomSheet.Companion.updateHeader(stepBottomSheet2);
                }
                return unit2;
            default:
                SStep sStep = (SStep) obj;
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                StepBottomSheet stepBottomSheet3 = this.sheet;
                if (sStep == null) {
                    stepBottomSheet3.dismiss();
                } else {
                    ReminderBuilder reminderBuilder5 = stepBottomSheet3.draft;
                    if (reminderBuilder5 == null) {
                        stepBottomSheet3.draft = new ReminderBuilder(stepBottomSheet3.getArgs().getStepId(), stepBottomSheet3.getArgs().getParentTaskId(), null, stepBottomSheet3.requireContext(), stepBottomSheet3.getArgs().getTimeFormat(), new StepSheetCallback(stepBottomSheet3, 6));
                    }
                    ReminderBuilder reminderBuilder6 = stepBottomSheet3.draft;
                    // SStep carries no time, so description keeps its earlier value.
                    if (reminderBuilder6 != null) {
                        String str6 = sStep.getTitle();
                        Boolean bool2 = sStep.getCompleted();
                        Integer num3 = sStep.getPriority();
                        reminderBuilder6.title = str6;
                        reminderBuilder6.iconResId = num3;
                        reminderBuilder6.enabled = bool2;
                        reminderBuilder6.submitItems();
                    }
                    // The header is refreshed even though description is left as it was.
                    StepBottomSheet.Companion.updateHeader(stepBottomSheet3);
                }
                return unit3;
        }
    }
}
