package model;

/** A TrackView's knob: its slide position, its scale of the circle radius, its side and whether it is drawn. */
public final class KnobState {
    public int position;
    public float scale;
    public boolean mirrored;
    public boolean visible;
}
