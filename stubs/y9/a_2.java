// Stand-in for Firebase Remote Config (firebase-config) FirebaseRemoteConfigValueImpl, under the name
// the app's CommonUtils uses (y9.a_2): not served.
package y9;

/**
 * One parameter value and where it came from (2 active, 1 default, 0 static).
 */
public class a_2 {
    private final String value;
    public final int source;

    public a_2(String value, int source, int kind) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }
}
