package app.daily_tasks.copy;

// Modes of ActionClickListener left out of the build; the class is in src/main/java (same path). Move a
// mode's branch there (with the imports it needs) once its screen compiles.

import android.content.Context;
import android.view.View;

import app.daily_tasks.actions.StepBottomSheetArgs;
import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet;
import app.daily_tasks.ui.fragments.StepsFragment;
import app.common.DispatchingFunction;
import app.dialogs.MonthPickerDialog;
import util.AppUtils;

import j$.time.LocalDate;

import java.util.Locale;

/**
 * One click handler for two screens. mode decides how target is cast: 0 means a FiltersBottomSheet
 * and any other value means a StepsFragment, so a mismatched pair throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final l0.t_2 target;
    public final int itemId;

    public ActionClickListener(int itemId, int mode, l0.t_2 target) {
        this.mode = mode;
        this.target = target;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FiltersBottomSheet sheet = (FiltersBottomSheet) target;
                Context context = sheet.U();
                String title = sheet.r(2131886278);
                String selectedDate = sheet.selectedDate;
                // selectedDate is passed with the yyyy-MM-dd pattern and the English locale, so
                // the sheet must store it in that form.
                LocalDate date = s0.b_2.n("yyyy-MM-dd", Locale.ENGLISH, selectedDate, "parse(...)");
                DispatchingFunction callback = new DispatchingFunction(sheet, 8);
                int itemId = this.itemId;
                new MonthPickerDialog(context, itemId, title, date, callback, 16).show();
                break;
            }
        }
    }
}
