/*
 * Handles clicks for three controls of a StepBottomSheet, picked by kind. Kind 0 saves the step
 * when it has changes and otherwise calls Z. Kind 1 opens the time picker unless the args mode is
 * 3. Any other kind flips the draft's enabled flag through the view model. When that flip enables
 * the step, it may show an interstitial, and afterwards it updates the step if the title changed.
 */
package app.daily_tasks.copy;

import android.view.View;

import app.ads.AdTriggerRetry;
import app.daily_tasks.MainActivity;
import app.daily_tasks.ui.bottomsheets.StepBottomSheet;
import app.reminder.ReminderBuilder;

public final class StepSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final StepBottomSheet sheet;

    public StepSheetClickListener(StepBottomSheet stepBottomSheet, int i) {
        this.kind = i;
        this.sheet = stepBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StepBottomSheet stepBottomSheet = this.sheet;
                // With unsaved changes the click saves; with none it goes to Z instead.
                if (!stepBottomSheet.hasChanges()) {
                    stepBottomSheet.Z();
                    return;
                } else {
                    stepBottomSheet.saveStep();
                    return;
                }
            case 1:
                StepBottomSheet stepBottomSheet2 = this.sheet;
                // In mode 3 the time control ignores clicks.
                if (stepBottomSheet2.getArgs().mode != 3) {
                    stepBottomSheet2.showTimePicker();
                    return;
                }
                return;
            default:
                StepBottomSheet stepBottomSheet3 = this.sheet;
                // The toggle is ignored in mode 2 or add mode. It also needs a draft with a
                // non-null id and a non-null enabled flag, otherwise the click returns with
                // nothing changed.
                if (stepBottomSheet3.getArgs().mode != 2 && !stepBottomSheet3.isAddMode()) {
                    MainActivity mainActivity = null;
                    Long l;
                    Boolean bool;
                    ReminderBuilder reminderBuilder = stepBottomSheet3.draft;
                    if (reminderBuilder != null && (l = reminderBuilder.id) != null) {
                        long longValue = l.longValue();
                        ReminderBuilder reminderBuilder2 = stepBottomSheet3.draft;
                        if (reminderBuilder2 != null && (bool = reminderBuilder2.enabled) != null) {
                            boolean booleanValue = bool.booleanValue();
                            int i = stepBottomSheet3.getArgs().mode;
                            AdTriggerRetry adTriggerRetry = AdTriggerRetry.INSTANCE;
                            // The time is read from the same draft instance whose enabled flag was
                            // just checked.
                            long time = reminderBuilder2.time;
                            // Mode 1 also needs the draft's label. A null draft or label returns
                            // before any view model call, which also skips the title update below.
                            if (i == 1) {
                                ReminderBuilder reminderBuilder3 = stepBottomSheet3.draft;
                                if (reminderBuilder3 == null) {
                                    return;
                                }
                                String str = reminderBuilder3.label;
                                if (str == null) {
                                    return;
                                }
                                // Passes the negated state, so a step that is enabled (true) is
                                // sent false.
                                stepBottomSheet3.getViewModel().setEnabledWithLabel(!booleanValue, str, longValue, time);
                                // Only a change from disabled to enabled may show an interstitial,
                                // and only when the value from l() is a MainActivity.
                                if (!booleanValue) {
                                    l0.w_2 activity = stepBottomSheet3.l();
                                    if (activity instanceof MainActivity) {
                                        mainActivity = (MainActivity) activity;
                                    }
                                    if (mainActivity != null) {
                                        mainActivity.maybeShowInterstitial(adTriggerRetry);
                                    }
                                }
                            } else {
                                // This call takes the id, then the time, then the new state,
                                // unlike setEnabledWithLabel, which takes the state first.
                                stepBottomSheet3.getViewModel().setEnabled(longValue, time, !booleanValue);
                                if (!booleanValue) {
                                    l0.w_2 activity = stepBottomSheet3.l();
                                    if (activity instanceof MainActivity) {
                                        mainActivity = (MainActivity) activity;
                                    }
                                    if (mainActivity != null) {
                                        mainActivity.maybeShowInterstitial(adTriggerRetry);
                                    }
                                }
                            }
                            // The toggle does not save the title, so a changed title is written
                            // separately after the flag change.
                            if (stepBottomSheet3.isTitleChanged()) {
                                stepBottomSheet3.updateStep();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
