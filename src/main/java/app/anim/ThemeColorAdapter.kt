/*
 * Shows a fixed set of eight color swatches that all carry the same label. Each position picks two
 * color resources. The first tints the row background. The second, at three alphas, colors the
 * title, subtitle, icons and separator. The alpha field is applied at bind time, so a change shows
 * only on rows bound afterwards.
 */
package app.anim

import app.compat.ColorCompat
import app.daily_tasks.R
import app.daily_tasks.databinding.AbstractItemBinding
import app.graphics.ColorTools
import app.ui.adapters.CategoryFilterAdapter
import app.ui.adapters.BaseViewHolder
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

class ThemeColorAdapter(val label: String) : CategoryFilterAdapter() {
    var alpha = 1f
    /**
     * The count must match the two position tables below, because any position outside 0..7
     * throws.
     */
    override fun getItemCount(): Int = 8

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SuccessListener(
            AbstractItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = (holder as SuccessListener).binding
        val context = binding.rootLayout.context
        val originalColor = ColorCompat.getColor(
            context, when (position) {
                0 -> R.color.md_theme_on_error_dark
                1 -> R.color.md_theme_on_primary_container_dark
                2 -> R.color.newWarning
                3 -> R.color.md_theme_on_primary_fixed_variant_dark
                4 -> R.color.md_theme_on_secondary_container_dark
                5 -> R.color.md_theme_on_tertiary_container_dark
                6 -> R.color.success
                7 -> R.color.md_theme_inverse_surface_dark
                else -> throw IllegalArgumentException()
            }
        )
        // The second table supplies the base color for text, icons and separator.
        val fillColor = binding.rootLayout.context.run {
            ColorCompat.getColor(
                this, when (position) {
                    0 -> R.color.md_theme_on_error_light
                    1 -> R.color.md_theme_on_primary_container_light
                    2 -> R.color.warning
                    3 -> R.color.md_theme_on_primary_fixed_variant_light
                    4 -> R.color.md_theme_on_secondary_container_light
                    5 -> R.color.md_theme_on_tertiary_container_light
                    6 -> R.color.warning_container_color
                    7 -> R.color.md_theme_inverse_surface_light
                    else -> throw IllegalArgumentException()
                }
            )
        }
        // The alphas 230, 153 and 39 out of 255 are about 90%, 60% and 15% opacity.
        val secondaryTextColor = ColorTools.withAlpha(fillColor, 230)
        val primaryTextColor = ColorTools.withAlpha(fillColor, 153)
        val strokeColor = ColorTools.withAlpha(fillColor, 39)
        // SRC_IN recolors the background while keeping its shape. A row with no background
        // drawable is skipped.
        binding.rootLayout.background?.setColorFilter(
            PorterDuffColorFilter(
                originalColor,
                PorterDuff.Mode.SRC_IN
            )
        )
        // SRC replaces the separator drawable's pixels with the faint stroke color.
        binding.separatorView.background?.setColorFilter(
            PorterDuffColorFilter(
                strokeColor,
                PorterDuff.Mode.SRC
            )
        )
        binding.fourthImage.imageTintList =
            ColorStateList.valueOf(primaryTextColor)
        binding.thirdImage.imageTintList =
            ColorStateList.valueOf(primaryTextColor)
        binding.firstImage.imageTintList =
            ColorStateList.valueOf(primaryTextColor)
        binding.secondImage.imageTintList =
            ColorStateList.valueOf(primaryTextColor)
        val titleView = binding.titleView
        titleView.setTextColor(secondaryTextColor)
        binding.subtitleView.setTextColor(primaryTextColor)
        titleView.text = label
        // The shared alpha is applied on every bind, so all rows match the latest value once
        // rebound.
        binding.rootLayout.alpha = alpha
    }

}
