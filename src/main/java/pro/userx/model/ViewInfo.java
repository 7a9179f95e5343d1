/*
 * Immutable snapshot of the touched view, taken when a gesture is classed. empty gives a single
 * fixed form for "no view found", so callers never get null.
 */
package pro.userx.model;

import pro.userx.Bounds;

/**
 * The view under a touch: its ancestor path, class, text or resource name, whether it reacts to
 * clicks, whether it sits inside a scrolling list, its bounds and its index in its parent.
 */
public class ViewInfo {
    private final String path;
    private final String className;
    private final String text;
    /**
     * The flag is inverted, true meaning the view does not react to clicks, which is why empty
     * sets it to true.
     */
    private final boolean notClickable;
    private final boolean insideScrollable;
    private final Bounds bounds;
    private final int index;

    public ViewInfo(String path, String className, String text, boolean notClickable,
                    boolean insideScrollable, Bounds bounds, int index) {
        this.path = path;
        this.className = className;
        this.text = text;
        this.notClickable = notClickable;
        this.insideScrollable = insideScrollable;
        this.bounds = bounds;
        this.index = index;
    }

    /** No view found: empty strings, not clickable. */
    public static ViewInfo empty() {
        // Index -1 and zero bounds mark no view, as a real view's index in its parent is 0 or
        // more.
        return new ViewInfo("", "", "", true, false, new Bounds(0, 0, 0, 0), -1);
    }

    public String getPath() {
        return path;
    }

    public String getClassName() {
        return className;
    }

    public String getText() {
        return text;
    }

    public boolean isNotClickable() {
        return notClickable;
    }

    public boolean isInsideScrollable() {
        return insideScrollable;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public int getIndex() {
        return index;
    }
}
