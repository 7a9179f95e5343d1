package za;

/** Plain stand-in for Material's ElevationOverlayProvider as the copied code reads it: whether the overlay is on. */
public class a_2 {
    public boolean a;
}
