/*
 * Wraps any drawable for Glide, with an estimated byte size and the drawable's runtime class.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        // Four bytes per intrinsic pixel, e.g. 10x10 gives 400; a zero or negative product gives
        // 1.
        return Math.max(1,
                drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {}

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass(); // Class<? extends Drawable>
    }
    }
