/*
 * ensureInitialized has an empty body, so it returns at once and never throws.
 */
package validation;

/**
 * Precondition of the app-session log's settings look-ups. The log needs no SDK set-up of its
 * own in this app, so the check always passes.
 */
public final class SdkValidator {

    public static void ensureInitialized() {
    }
}
