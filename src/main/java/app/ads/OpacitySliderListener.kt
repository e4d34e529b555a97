/*
 * Treats the slider value as a percent. For example, 75 is stored as opacity 75 and gives the
 * preview an alpha of 0.75, after which every preview item is redrawn.
 */
package app.ads

import app.daily_tasks.AppWidgetSettingsActivity
import com.google.android.material.slider.Slider

class OpacitySliderListener(private val activity: AppWidgetSettingsActivity) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        activity.appWidgetConfig.opacity = value.toInt()
        activity.previewAdapter.alpha = value / 100
        activity.previewAdapter.notifyDataSetChanged()
    }
}
