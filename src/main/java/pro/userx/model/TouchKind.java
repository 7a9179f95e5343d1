package pro.userx.model;

/** How a finished gesture was classed. */
public enum TouchKind {
    TAP,
    LONG_TAP,
    SWIPE
}
