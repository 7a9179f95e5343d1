package ib;

import android.graphics.drawable.Drawable;

import za.a_2;

/**
 * Plain stand-in for Material's MaterialShapeDrawable as the copied code reads it (its state is not accessible in
 * the served library): a drawable with a state holding the corner size (o), the elevation (n) and the elevation
 * overlay (b); w() applies a changed state.
 */
public abstract class f_2 extends Drawable {
    public final b_2 a = new b_2();

    public void w() {
        invalidateSelf();
    }

    /** The drawable's state. */
    public static class b_2 {
        public float o;
        public float n;
        public a_2 b;
    }
}
