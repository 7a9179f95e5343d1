// Stand-in for firebase-common's LibraryVersionComponent (versions after the served 19.3.0), under the
// name the app's billing handlers use (qc.f_2): not served. Only its VersionExtractor type (a_2).
package qc;

/**
 * Library-version component of firebase-common.
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * Reads one version string (SDK levels, installer, device type) from a Context.
     */
    public interface a_2 {
        String b(Object context);
    }
}
