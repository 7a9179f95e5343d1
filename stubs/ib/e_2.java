package ib;

/** Plain stand-in for a Material Components internal (not accessible in the served library): a default buffer with a size. */
public class e_2 {
    public final int size;

    public e_2(int size) {
        this.size = size;
    }
}
