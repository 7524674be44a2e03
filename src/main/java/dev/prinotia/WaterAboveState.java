package dev.prinotia;

/** What is directly above a block for the purposes of mud-conversion timing. */
public enum WaterAboveState {
    /** Air or a non-water block sits above. */
    NONE,
    /** A source water block sits above. */
    SOURCE,
    /** A flowing water column sits above. */
    FLOWING
}
