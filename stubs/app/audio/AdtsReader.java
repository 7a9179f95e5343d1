package app.audio;

import extractor.TrackOutput;
import util.ParsableByteArray;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * the AC-3 elementary stream reader that the copied AdtsExtractor feeds (samples are not decoded here). */
public final class AdtsReader {
    public final String language;
    public String formatId;
    public TrackOutput output;
    public long timeUs;

    public AdtsReader(String language) {
        this.language = language;
    }

    public void seek() {
    }

    public void consume(ParsableByteArray data) {
        // Skips every byte unread here, while ExoPlayer's AdtsReader parses ADTS frames into
        // output samples.
        data.setPosition(data.limit);
    }
}
