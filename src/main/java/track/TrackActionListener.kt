package track

/** What a TrackView reports: taps, and flings as signed steps. */
interface TrackActionListener {
    fun onSingleTap()
    fun onDoubleTap()
    fun onStep(step: Int)
}
