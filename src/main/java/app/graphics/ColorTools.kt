package app.graphics

import app.util.AdUtils

/** The colour helpers (app.util.AdUtils) under the name the theme colour list uses. */
object ColorTools {
    /** [color] with its alpha scaled by [alpha]/255 (an opaque colour gets alpha [alpha]). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = AdUtils.multiplyAlpha(color, alpha)
}
