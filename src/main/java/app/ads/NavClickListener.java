/*
 * Click handler for the settings screen binding, with the action fixed at construction: 0 moves
 * the pager back one page, 1 moves it forward one page, and any other value clicks switchControl
 * as if tapped.
 */
package app.ads;

import android.view.View;

import app.daily_tasks.AppWidgetSettingsActivity;

import app.daily_tasks.databinding.BaseSettingsBinding;

public final class NavClickListener implements View.OnClickListener {
  public final int action;
  public final BaseSettingsBinding binding;

  public NavClickListener(BaseSettingsBinding baseSettingsBinding, int i) {
    this.action = i;
    this.binding = baseSettingsBinding;
  }

  @Override
  public final void onClick(View view) {
    BaseSettingsBinding baseSettingsBinding = this.binding;
    switch (this.action) {
      case 0:
        int i = AppWidgetSettingsActivity.requestCode;
        // No bound is checked here; on the first page setCurrentItem still receives current minus
        // one.
        baseSettingsBinding.pager.setCurrentItem(baseSettingsBinding.pager.getCurrentItem() - 1);
        break;
      case 1:
        int i2 = AppWidgetSettingsActivity.requestCode;
        baseSettingsBinding.pager.setCurrentItem(baseSettingsBinding.pager.getCurrentItem() + 1);
        break;
      default:
        int i3 = AppWidgetSettingsActivity.requestCode;
        baseSettingsBinding.switchControl.performClick();
        break;
    }
  }
}
