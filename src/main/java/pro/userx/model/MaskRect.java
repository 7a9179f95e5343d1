/*
 * Mutable description of a page region to mask, with value-based equals and hashCode. That lets
 * duplicate rectangles be detected in sets or by comparison. Equality covers the contents of
 * values and all three other fields.
 */
package pro.userx.model;

import java.util.Arrays;

/**
 * A web page element to mask, in pixels: values holds its left and top, width and height its size.
 */
public class MaskRect {

    /**
     * The array is stored by reference, and all fields are public and mutable; changing one after
     * the object is in a hash set changes its hash.
     */
    public int[] values;
    public float scale;
    public int width;
    public int height;

    public MaskRect(int[] values, float scale, int width, int height) {
        this.values = values;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a MaskRect.
        if (o == null || MaskRect.class != o.getClass()) return false;

        MaskRect that = (MaskRect) o;

        if (Float.compare(that.scale, scale) != 0) return false;
        if (width != that.width) return false;
        if (height != that.height) return false;
        // Compares array contents, not references.
        return Arrays.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(values);
        // Both zeros hash to 0 because -0.0f != +0.0f is false. Float.compare still tells them
        // apart in equals, which keeps hash and equality consistent.
        result = 31 * result + (scale != +0.0f ? Float.floatToIntBits(scale) : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }
}
