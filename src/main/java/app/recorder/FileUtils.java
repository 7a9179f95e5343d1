/*
 * Stores per-session recording data under the storage path in a "streams/<sessionId>" directory,
 * and offers size and delete helpers for such trees. saveScreen compresses a screenshot, skips it
 * when its SHA-1 matches the previous hash, and otherwise appends a header and the image to
 * screens.bin. appendMeta appends one JSON text per line to meta.stream. Both writers call
 * StreamingService.ensureSession before reading sessionId, and they create the directory when it
 * is missing.
 */
package app.recorder;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;

import pro.userx.ApiUrls;
import pro.userx.model.TimedLabel;
import pro.userx.streaming.events.ScreenOrientationEvent;

public class FileUtils {

    /**
     * Returns null when the new hash equals oldScreenHash or when any step throws; the caller
     * keeps the returned label's hash to pass in as oldScreenHash next time.
     */
    public static TimedLabel saveScreen(Bitmap screenshot, String oldScreenHash) {
        StreamingService.ensureSession();
        String dir = ApiUrls.getStoragePath() + "/streams/" + StreamingService.sessionId;
        final File streamDir = new File(dir);
        if (!streamDir.exists()) {
            streamDir.mkdirs();
        }
        TimedLabel timedImage = null;
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The hash is taken over the compressed WEBP bytes, not the pixels, so it matches only
            // when the encoder output is byte-identical.
            screenshot.compress(Bitmap.CompressFormat.WEBP, 30, bos);
            byte[] bytes = bos.toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            Formatter formatter = new Formatter();
            for (byte b : digest) {
                // Each digest byte becomes two lowercase hex digits, so the 20-byte SHA-1 gives a
                // 40-character hash.
                formatter.format("%02x", b);
            }
            String screenHash = formatter.toString();
            if (!screenHash.equals(oldScreenHash)) {
                final long time = SystemClock.elapsedRealtime();
                File file = new File(dir, "screens.bin");
                // record header: 8-byte big-endian timestamp, then 4-byte big-endian image size
                byte[] timestamp = new byte[8];
                // Most significant byte goes first: i=7 stores time>>56 in timestamp[0], and a
                // time of 0x0102 ends with timestamp[6]=0x01 and timestamp[7]=0x02.
                for (int i = 7; i >= 0; i--) {
                    timestamp[7 - i] = (byte) (time >> (i * 8));
                }

                byte[] size = new byte[4];
                int imageSize = bytes.length;
                // Same big-endian layout: a 1000-byte image (0x3E8) gives {0x00, 0x00, 0x03,
                // 0xE8}.
                for (int i = 3; i >= 0; i--) {
                    size[3 - i] = (byte) (imageSize >> (i * 8));
                }
                // Append mode lets records pile up as 12-byte header plus image, so a reader needs
                // the size field to find where the next record starts.
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    out.write(timestamp);
                    out.write(size);
                    bos.writeTo(out);
                    out.flush();
                }
                // The label holds the directory, not the screens.bin path, plus the image length
                // and hash.
                timedImage = new TimedLabel(time, dir, bytes.length, screenHash);
                // The orientation event carries the same elapsedRealtime stamp as the saved
                // record.
                StreamingService.pushEvent(new ScreenOrientationEvent(timedImage.getTimestamp(), AppInfo.getOrientation(UserXMain.getApplication())));
            }
            bos.flush();
            bos.close();
        }
        catch (Exception e) {
            UserXLog.logErrorWithException("FileUtils", e.getMessage(), e);
        }
        return timedImage;
    }

    /**
     * Returns false only if opening or writing meta.stream throws; whether mkdirs succeeded is not
     * checked.
     */
    public static boolean appendMeta(String json) {
        StreamingService.ensureSession();
        String dir = ApiUrls.getStoragePath() + "/streams/" + StreamingService.sessionId;
        final File streamDir = new File(dir);
        if (!streamDir.exists()) {
            streamDir.mkdirs();
        }
        boolean result = true;
        File file = new File(dir, "meta.stream");
        // The file is newline-delimited, so a newline inside json would split one record over two
        // lines.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(json);
            writer.write("\n");
            writer.flush();
        }
        catch (Exception e) {
            UserXLog.logErrorWithException("FileUtils", e.getMessage(), e);
            result = false;
        }
        return result;
    }

    /**
     * Returns 0 for a missing path and the file length for a non-directory; for a directory it
     * walks breadth-first with a work list rather than recursion, summing the lengths of every
     * non-directory entry.
     */
    public static long getSize(File file) {
        long size;
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        else {
            size = 0;
        }
        List<File> dirs = new LinkedList<>();
        dirs.add(file);
        while (!dirs.isEmpty()) {
            File dir = dirs.remove(0);
            if (!dir.exists()) {
                continue;
            }
            File[] listFiles = dir.listFiles();
            // listFiles returns null on an I/O error; such directories and empty ones add nothing.
            if ((listFiles == null) || (listFiles.length == 0)) {
                continue;
            }
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    dirs.add(child);
                } else {
                    size += child.length();
                }
            }
        }
        return size;
    }

    /**
     * Deletes children before their parent, because File.delete removes a directory only once it
     * is empty; delete results are ignored.
     */
    public static void deleteRecursive(String pathName) {
        File file = new File(pathName);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursive(child.getPath());
            }
        }
        file.delete();
    }
}
