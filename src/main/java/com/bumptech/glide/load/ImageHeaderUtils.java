/*
 * Asks a list of header parsers, in list order, for an image's orientation or type. Every parser
 * reads from the same starting byte, because the stream is marked once and reset after each
 * attempt. The first parser with a definite answer wins, and an empty list or no answer gives -1
 * or UNKNOWN. An IOException from a parser propagates after the reset, and later parsers are not
 * tried.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;


public final class ImageHeaderUtils {
    public static int getOrientation(
            List<ImageHeaderParser> parsers,
            InputStream is,
            ArrayPool byteArrayPool)
            throws IOException {
        // A null stream yields -1 without asking any parser.
        if (is == null) {
            return -1;
        }
        // Parsers consume bytes, so the stream must support mark and reset; streams that cannot
        // are wrapped in a buffered one.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Reading more than 5 MiB past the mark may invalidate it, and reset then fails.
        is.mark(MARK_LIMIT_BYTES);
        ImageHeaderParser parser;
        int result = -1;
        for (int i = 0, size = parsers.size(); i < size; i++) {
            parser = parsers.get(i);
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Reset runs even if a parser throws, so the next parser starts from the mark.
                is.reset();
            }
            // -1 means this parser could not tell; the first other value is returned.
            if (result != -1) {
                break;
            }
        }
        // If the caller's stream supported mark, it is left at its entry position. If it was
        // wrapped, the buffer has read ahead from the caller's stream.
        return result;
    }

    /**
     * 5 * 1024 * 1024 = 5242880 bytes.
     */
    private static final int MARK_LIMIT_BYTES = 5 * 1024 * 1024;

    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers,
            InputStream is,
            ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Same preparation as in getOrientation: wrap when mark is unsupported, then mark once.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(MARK_LIMIT_BYTES);
        ImageHeaderParser parser;
        ImageHeaderParser.ImageType type;
        for (int i = 0, size = parsers.size(); i < size; i++) {
            parser = parsers.get(i);
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            // UNKNOWN plays the part that -1 plays in getOrientation: a parser that returns it
            // hands the turn to the next one.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

}
