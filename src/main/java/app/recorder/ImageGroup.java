/*
 * Holds the file paths and byte total of one upload request in public mutable fields that any
 * holder can change.
 */
package app.recorder;

import java.util.List;

/**
 * Frame files sent in one upload request, with their total size in bytes. The list is stored as
 * given, not copied.
 */
public class ImageGroup {

    public ImageGroup(List<String> paths, long bytes) {
        this.paths = paths;
        this.bytes = bytes;
    }

    public List<String> paths;
    public long bytes;
}
