package app.io;

import org.apache.commons.io.output.StringBuilderWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

public class StreamUtils {
    /**
     * This is scratch space for skip(). It is allocated on first use and reused by every later
     * call, and its contents are thrown away.
     */
    public static byte[] skipBuffer;

    // Writes a line separator into an in-memory writer; the text is not kept.
    static {
        char separatorChar = File.separatorChar;
        StringBuilderWriter buffer = new StringBuilderWriter(4);
        PrintWriter writer = new PrintWriter(buffer);
        writer.println();
        buffer.toString();
        writer.close();
    }

    /**
     * Reads bytes from an input stream.
     * This implementation guarantees that it will read as many bytes
     * as possible before giving up; this may not always be the case for
     * subclasses of {@link InputStream}.
     *
     * @param input  where to read input from
     * @param buffer destination
     * @param offset initial offset into buffer
     * @param length length to read, must be &gt;= 0
     * @return actual length read; may be less than requested if EOF was reached
     * @throws IOException if a read error occurs
     */
    public static int readFully(final InputStream input, final byte[] buffer, final int offset, final int length)
            throws IOException {
        if (length < 0) {
            throw new IllegalArgumentException("Length must not be negative: " + length);
        }
        int remaining = length;
        // A single read may return fewer bytes than requested, so the loop runs until the request
        // is filled or EOF is reached. For example, a length of 10 served as 4 and then 6 bytes
        // returns 10.
        while (remaining > 0) {
            final int location = length - remaining;
            final int count = input.read(buffer, offset + location, remaining);
            if (-1 == count) { // EOF
                break;
            }
            remaining -= count;
        }
        // A length of 0 returns 0 without calling read.
        return length - remaining;
    }

    /**
     * Skips up to the requested number of bytes by reading them.
     *
     * @param input         stream to skip from
     * @param bytesToSkip   the number of bytes to skip
     * @return the number of bytes actually skipped; may be less than requested
     * if EOF is reached before the requested number of bytes are skipped
     * @throws IOException if there is a problem reading the stream
     * @throws IllegalArgumentException if bytesToSkip is negative
     */
    public static long skip(final InputStream input, final long bytesToSkip)
            throws IOException {
        if (bytesToSkip < 0) {
            throw new IllegalArgumentException("Skip count must be non-negative, actual: " + bytesToSkip);
        }
        if (skipBuffer == null) {
            skipBuffer = new byte[2048];
        }
        long remain = bytesToSkip;
        while (remain > 0) {
            // Each read is capped at the 2048-byte buffer, so the value cast to int never exceeds
            // 2048. For example, skipping 5000 bytes reads 2048, 2048 and then 904.
            final long n = input.read(skipBuffer, 0, (int) Math.min(remain, 2048L));
            if (n < 0) { // EOF
                break;
            }
            remain -= n;
        }
        return bytesToSkip - remain;
    }
}
