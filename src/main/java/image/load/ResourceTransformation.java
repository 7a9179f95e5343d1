/*
 * Transforms a Resource to the requested output size, and as a Key it contributes to cache keys.
 */
package image.load;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends Key {

    Resource<T> transform(Context context, Resource<T> resource,
                          int outWidth, int outHeight);
}
