/*
 * Immutable queue item that carries either a redraw with its time or a classified gesture with its
 * points and target view. The gesture constructor takes its time from the first point, so both
 * kinds can be ordered by getTime.
 */
package pro.userx;

import pro.userx.model.TouchGroup;
import pro.userx.model.TouchKind;
import pro.userx.model.ViewInfo;

/**
 * One item of the event and video queues: a finished gesture with its kind and target view, or a
 * redraw request stamped with its time.
 */
public class TouchEnvelope {
    private final EventType type;
    private final long time;
    private final TouchKind kind;
    private final TouchGroup group;
    private final ViewInfo viewInfo;

    public TouchEnvelope(EventType type, long time) {
        this.type = type;
        this.time = time;
        // A redraw carries no gesture, so its kind, group and view are always null.
        this.kind = null;
        this.group = null;
        this.viewInfo = null;
    }

    public TouchEnvelope(EventType type, TouchKind kind, TouchGroup group, ViewInfo viewInfo) {
        this.type = type;
        // The time of the first point, or 0 when the group is null or empty; getFirstItem is never
        // reached without items.
        this.time = group != null && group.hasItems() ? group.getFirstItem().getTime() : 0L;
        this.kind = kind;
        this.group = group;
        this.viewInfo = viewInfo;
    }

    public EventType getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public TouchKind getKind() {
        return kind;
    }

    public TouchGroup getGroup() {
        return group;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }
}
