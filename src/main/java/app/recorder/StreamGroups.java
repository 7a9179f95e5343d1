/*
 * Bundles what one upload pass produced, in final fields set once by the constructor. The lists
 * are kept as passed, not copied, so changes made through the caller's references still show here.
 */
package app.recorder;

import java.util.List;

/**
 * What one upload pass sends: the stream folders, those with frames, the meta files, the frame
 * files grouped by size, and the byte totals.
 */
public class StreamGroups {
    public final List<String> streams;
    public final List<String> streamsWithImages;
    public final List<String> metaPaths;
    public final List<ImageGroup> imageGroups;
    public final long metaBytes;
    public final long imagesBytes;

    public StreamGroups(List<String> streams, List<String> streamsWithImages, List<String> metaPaths,
                        List<ImageGroup> imageGroups, long metaBytes, long imagesBytes) {
        this.streams = streams;
        this.streamsWithImages = streamsWithImages;
        this.metaPaths = metaPaths;
        this.imageGroups = imageGroups;
        // The two byte totals are stored as given; nothing here checks them against the listed
        // files.
        this.metaBytes = metaBytes;
        this.imagesBytes = imagesBytes;
    }
}
