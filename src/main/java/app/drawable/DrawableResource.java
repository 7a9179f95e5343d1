/*
 * Glide resource base that holds a non-null drawable, hands out copies of it and, on initialize,
 * prepares its bitmap for drawing; subclasses supply size, recycling and resource class.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        Objects.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // With a constant state, each call returns a new drawable sharing that state; otherwise
        // the single held instance is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Bitmap bitmap;
        T drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) bitmap = ((BitmapDrawable) drawable).getBitmap();
        else if (drawable instanceof GifDrawable) bitmap = ((GifDrawable) drawable).getFirstFrame();
        else return;
        bitmap.prepareToDraw();
    }
}
