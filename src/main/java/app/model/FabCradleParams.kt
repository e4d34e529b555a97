package app.model

/** The bottom app bar's FAB cradle, which a TrackView cuts out of its pattern. */
class FabCradleParams(
    val diameter: Float,
    val path: Float,
    val fabCradleMargin: Float,
    val fabCradleRoundedCornerRadius: Float,
    val cradleVerticalOffset: Float,
) {
    val fabDiameter: Float get() = diameter
    val topCornerRadius: Float get() = path
    val cradleMargin: Float get() = fabCradleMargin
    val roundedCornerRadius: Float get() = fabCradleRoundedCornerRadius
}
