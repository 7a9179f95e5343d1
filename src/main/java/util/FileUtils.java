/*
 * Reads a file's length from the file system and returns it as an int.
 */
package util;

import java.io.File;

/**
 * File helpers of the antivirus scan.
 */
public class FileUtils {
    /** Length in bytes of the file at path (an APK), 0 when it does not exist. */
    public static int size(String path) {
        return (int) new File(path).length();
    }
}
