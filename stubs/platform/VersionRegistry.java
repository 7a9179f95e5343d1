package platform;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Firebase's GlobalLibraryVersionRegistrar (its constructor is not accessible in firebase-common 19.3.0). */
public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final Set<VersionComponent> versions = new HashSet<>();

    public VersionRegistry(int unused) {
    }
}
