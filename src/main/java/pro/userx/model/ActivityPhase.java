/*
 * The two activity lifecycle phases that an ACTIVITY line can report.
 */
package pro.userx.model;

/** Phase reported by an ACTIVITY line. */
public enum ActivityPhase {
    RESUME,
    PAUSE
}
