package platform;

import java.util.Set;

/** Stand-in for Firebase's DefaultUserAgentPublisher (its constructor is not accessible in firebase-common 19.3.0): joins the library versions into a user agent. */
public final class VersionPublisher {
    public final Set<?> versions;
    public final VersionRegistry registry;

    public VersionPublisher(Set<?> versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }

    public String getUserAgent() {
        StringBuilder agent = new StringBuilder();
        for (Object version : versions) {
            if (version instanceof VersionComponent) {
                VersionComponent v = (VersionComponent) version;
                if (agent.length() > 0) agent.append(' ');
                agent.append(v.getLibraryName()).append('/').append(v.getVersion());
            }
        }
        return agent.toString();
    }
}
