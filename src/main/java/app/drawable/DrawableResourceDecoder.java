/*
 * Glide decoder that accepts every Drawable source and wraps it unchanged in a
 * GenericDrawableResource, ignoring the requested size and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public boolean handles(Drawable source, Options options) throws IOException {
        return true;
    }

    @Override
    public Resource<Drawable> decode(Drawable source, int width, int height, Options options)
            throws IOException {
        // A null source yields no resource rather than throwing.
        return source != null ? new GenericDrawableResource(source) : null;
    }
}
