/*
 * Handles a click in one of two ways chosen by mode. Mode 0 treats target as a FiltersBottomSheet,
 * parses its selected date and opens a MonthPickerDialog on that date with itemId, the sheet's
 * title string and a DispatchingFunction built on the sheet. Any other mode treats target as a
 * StepsFragment and builds an ActionStepsFragmentToStepBottomSheet from its search view model's
 * parent task id, date and task type, with itemId as the time format.
 */
package app.daily_tasks.copy;

import app.daily_tasks.R;
import android.content.Context;
import android.view.View;

import app.common.DispatchingFunction;
import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet;
import app.dialogs.MonthPickerDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.daily_tasks.actions.ActionStepsFragmentToStepBottomSheet;
import app.daily_tasks.ui.fragments.StepsFragment;
import util.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.Fragment target;
    public final int itemId;

    public ActionClickListener(int itemId, int mode, androidx.fragment.app.Fragment target) {
        this.mode = mode;
        this.target = target;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The cast ties mode 0 to a FiltersBottomSheet target; any other fragment type
                // throws ClassCastException here.
                FiltersBottomSheet sheet = (FiltersBottomSheet) target;
                Context context = sheet.requireContext();
                String title = sheet.getString(R.string.filter_start_date);
                String selectedDate = sheet.getSelectedDate();
                // The pattern needs a four-digit year, then two-digit month and day joined by
                // hyphens; a string of another shape throws DateTimeParseException and no dialog
                // opens.
                LocalDate date = LocalDate.parse(selectedDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH));
                DispatchingFunction callback = new DispatchingFunction(sheet, 8);
                int itemId = this.itemId;
                new MonthPickerDialog(context, itemId, title, date, callback).show();
                break;
            }
            default: {
                // Every mode other than 0 lands here, so the target must be a StepsFragment or the
                // cast fails.
                StepsFragment fragment = (StepsFragment) target;
                androidx.navigation.NavController navDirections = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                long parentTaskId = fragment.getSearchViewModel().getParentTaskId();
                String date = fragment.getSearchViewModel().date;
                int taskType = fragment.getSearchViewModel().taskType;
                // In this branch itemId is passed on as the time format rather than as an item id.
                int timeFormat = this.itemId;
                AppUtils.dispatchIfMatches(navDirections, R.id.stepsFragment, new ActionStepsFragmentToStepBottomSheet(0L, parentTaskId, date, taskType, timeFormat));
                break;
            }
        }
    }
}
