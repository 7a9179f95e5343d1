/*
 * Writes a Resource to a file and reports the EncodeStrategy that applies for the given options.
 */
package image.load;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {

    EncodeStrategy getEncodeStrategy(Options options);
}
