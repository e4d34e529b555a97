/*
 * Responds to a click on the filters sheet according to mode. Mode 0 passes an action to the
 * category filter sheet into AppUtils.dispatchIfMatches along with the filters sheet's id. Modes 1
 * to 4 flip categoryFlags entries 0 to 3 and refresh the category filters. Mode 5 and any other
 * value flip statusFlags entries 0 and 1 and refresh the status filters.
 */
package app.daily_tasks.copy;

import app.daily_tasks.R;
import android.view.View;

import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet;
import util.AppUtils;

public final class FilterToggleListener implements View.OnClickListener {
    public final int mode;
    public final FiltersBottomSheet sheet;

    public FilterToggleListener(FiltersBottomSheet sheet, int i) {
        this.mode = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // No flag changes in this mode; the click only leads to navigation.
                AppUtils.dispatchIfMatches(u3.e_2.r(sheet), R.id.filtersBottomSheet, new androidx.navigation.ActionOnlyNavDirections(R.id.action_filtersBottomSheet_to_categoryFilterBottomSheet));
                break;
            case 1:
                FiltersBottomSheet sheet = this.sheet;
                Boolean[] flags = sheet.categoryFlags;
                // The Boolean element is unboxed, so a null entry throws NullPointerException;
                // example: a true entry becomes false, and updateCategoryFilters(false) is called.
                flags[0] = !flags[0];
                sheet.updateCategoryFilters(false);
                break;
            case 2:
                FiltersBottomSheet sheet1 = this.sheet;
                Boolean[] flags1 = sheet1.categoryFlags;
                flags1[1] = !flags1[1];
                sheet1.updateCategoryFilters(false);
                break;
            case 3:
                FiltersBottomSheet sheet2 = this.sheet;
                Boolean[] flags2 = sheet2.categoryFlags;
                flags2[2] = !flags2[2];
                sheet2.updateCategoryFilters(false);
                break;
            case 4:
                FiltersBottomSheet sheet3 = this.sheet;
                Boolean[] flags3 = sheet3.categoryFlags;
                flags3[3] = !flags3[3];
                sheet3.updateCategoryFilters(false);
                break;
            case 5:
                FiltersBottomSheet sheet4 = this.sheet;
                // Status flags are kept in a separate array from the category flags and are
                // refreshed by a different method.
                Boolean[] flags4 = sheet4.statusFlags;
                flags4[0] = !flags4[0];
                sheet4.updateStatusFilters(false);
                break;
            // The default also catches 6 and any unexpected value, negatives included, so they all
            // toggle statusFlags[1].
            default:
                FiltersBottomSheet sheet5 = this.sheet;
                Boolean[] flags5 = sheet5.statusFlags;
                flags5[1] = !flags5[1];
                sheet5.updateStatusFilters(false);
                break;
        }
    }
}
