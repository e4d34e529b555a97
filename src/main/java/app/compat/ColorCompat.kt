/*
 * Forwards colour, drawable and colour-state-list lookups by resource id to ContextCompat as
 * static calls.
 */
package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

/** ContextCompat's colour lookup under the name the views call. */
object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): android.graphics.drawable.Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getColorStateList(context: Context, id: Int): android.content.res.ColorStateList? = ContextCompat.getColorStateList(context, id)
}
