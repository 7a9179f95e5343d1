/*
 * The only two orientations that frames and touch lines can carry.
 */
package pro.userx.server.model.request;

/** Screen orientation sent with frames and touches. */
public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
