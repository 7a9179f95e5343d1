package nd;

/** Plain stand-in for the Open Measurement SDK's creative type (not served). */
public enum g_2 {
    HTML_DISPLAY, NATIVE, VIDEO
}
