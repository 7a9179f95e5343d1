package image.load;

import java.io.File;

/**
 * Implementations write data to a file and report success through the boolean result.
 */
public interface FileEncoder<T> {

    /**
     * Writes the given data to the given file.
     *
     * @param data The data to write.
     * @param file The File to write the data to.
     * @param options The set of options to apply when encoding.
     */
    boolean encode(T data, File file, Options options);
}
