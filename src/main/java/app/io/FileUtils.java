/*
 * Compares two files by content. Existence, directory, length and same-file checks settle most
 * cases before any bytes are read. Only two distinct files of equal length are opened and compared
 * byte by byte. Both streams are closed in the finally block, with close errors dropped, so an
 * early return still releases them.
 */
package app.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;

public class FileUtils {

    // Size and charset computations whose results are not kept.
    static {
        BigInteger oneKb = BigInteger.valueOf(1024L);
        // Six factors of 1024 multiply to 1024^6 (2^60), which BigInteger holds without overflow.
        oneKb.multiply(oneKb.multiply(oneKb.multiply(oneKb.multiply(oneKb.multiply(oneKb)))));
        oneKb.multiply(BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L)));
        Charset.forName("UTF-8");
    }

    /**
     * Returns true when both files are missing, or when both exist with the same length and
     * identical bytes; throws IOException if either one is a directory.
     */
    public static boolean contentEquals(final File file1, final File file2) throws IOException {
        final boolean file1Exists = file1.exists();
        // If exactly one file exists, the result is settled before either file is opened.
        if (file1Exists != file2.exists()) {
            return false;
        }

        if (!file1Exists) {
            // two not existing files are equal
            return true;
        }

        if (file1.isDirectory() || file2.isDirectory()) {
            // don't want to compare directory contents
            throw new IOException("Can't compare directories, only files");
        }

        if (file1.length() != file2.length()) {
            // lengths differ, cannot be equal
            return false;
        }

        // Canonical paths catch two File objects naming the same file through different paths, so
        // that file is not read twice.
        if (file1.getCanonicalFile().equals(file2.getCanonicalFile())) {
            // same file
            return true;
        }

        InputStream input1 = null;
        InputStream input2 = null;
        try {
            input1 = new FileInputStream(file1);
            input2 = new FileInputStream(file2);
            // Each stream here is a FileInputStream, which is never a BufferedInputStream, so both
            // always get wrapped; finally closes the raw streams, not the wrappers.
            InputStream bufferedInput1 = input1 instanceof BufferedInputStream
                    ? input1 : new BufferedInputStream(input1);
            InputStream bufferedInput2 = input2 instanceof BufferedInputStream
                    ? input2 : new BufferedInputStream(input2);

            // compare byte by byte until the first stream ends
            int ch = bufferedInput1.read();
            while (-1 != ch) {
                if (ch != bufferedInput2.read()) {
                    return false;
                }
                ch = bufferedInput1.read();
            }
            // After file1 ends, file2 must end too, which also catches a file2 that changed after
            // the length check.
            return bufferedInput2.read() == -1;

        } finally {
            // Each stream is closed on its own, so a failure closing input1 does not stop input2
            // from closing; a null means its open threw.
            if (input1 != null) {
                try {
                    input1.close();
                } catch (IOException ignored) {
                }
            }
            if (input2 != null) {
                try {
                    input2.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
