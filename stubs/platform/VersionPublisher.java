package platform;

import java.util.Set;

/** Stand-in for Firebase's DefaultUserAgentPublisher (its constructor is not accessible in firebase-common 19.3.0). */
public final class VersionPublisher {
    /**
     * Both arguments are ignored here.
     */
    public VersionPublisher(Set<?> versions, VersionRegistry registry) {
    }
}
