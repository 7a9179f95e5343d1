// Stand-in for firebase-common's LibraryVersionComponent (versions after the served 19.3.0, whose
// class of that name has no VersionExtractor): not served. Only its VersionExtractor type, which the
// app's billing handlers implement.
package platform;

/**
 * Library-version component of firebase-common.
 */
public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /**
     * Reads one version string (SDK levels, installer, device type) from a Context.
     */
    public interface VersionExtractor {
        String b(Object context);
    }
}
