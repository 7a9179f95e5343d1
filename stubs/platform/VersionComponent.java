package platform;

/** Stand-in for Firebase's LibraryVersion (not accessible in the served firebase-common): a library name and version. */
public interface VersionComponent {
    String getLibraryName();

    String getVersion();
}
