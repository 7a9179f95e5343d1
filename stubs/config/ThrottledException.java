/* Plain stand-in for an internal of Firebase Remote Config, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
package config;

public class ThrottledException extends Exception {
    public ThrottledException(String message) {
        super(message);
    }
}
