package model;

/** Where a TrackView's line pattern stands: its horizontal offset and the height of its bend. */
public final class ScrollState {
    public int offset;
    public int bendY;
}
