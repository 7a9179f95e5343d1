/*
 * Collects one gesture's points under a pointer index. Points are appended in arrival order, and
 * the group is marked finished when the gesture ends. Identity, as seen by equals and hashCode, is
 * the index alone. A map or set therefore holds at most one group per pointer index, whatever
 * points it has.
 */
package pro.userx.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one touch gesture in the order they came, with the pointer index it started at.
 */
public class TouchGroup {
    private int index;
    private List<TouchPoint> items;
    /**
     * Set by the caller when the gesture ends; nothing here sets it on its own.
     */
    private boolean finished = false;

    /**
     * Leaves items null. hasItems and isSingleItem allow that, but getFirstItem and addItem then
     * throw.
     */
    public TouchGroup() {}

    public TouchGroup(int index) {
        this.index = index;
        this.items = new ArrayList<>();
    }

    public TouchGroup(int index, TouchPoint item) {
        this.index = index;
        this.items = new ArrayList<>();
        items.add(item);
    }

    public TouchPoint getFirstItem() {
        // Requires at least one item; an empty list throws.
        return items.get(0);
    }

    public void addItem(int x, int y, long downTime) {
        this.items.add(new TouchPoint(x, y, downTime));
    }

    public void setItems(List<TouchPoint> items) {
        // Keeps the caller's list itself, so later changes to that list show in this group.
        this.items = items;
    }

    public List<TouchPoint> getItems() {
        return items;
    }

    public void setOption(boolean option) {

    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Also true when items is null. An empty list counts as neither single nor as having items.
     */
    public boolean isSingleItem() {
        // For example, a group built with index 2 and one point is single, a new TouchGroup(2) is
        // not, and a group from the no-argument constructor is.
        return items == null || items.size() == 1;
    }

    /**
     * Groups are equal by index alone; items and finished take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TouchGroup.class != o.getClass()) return false;

        TouchGroup that = (TouchGroup) o;

        return index == that.index;
    }

    @Override
    public int hashCode() {
        // Returning the index keeps the hash consistent with equals, which also compares only the
        // index.
        return index;
    }
}
