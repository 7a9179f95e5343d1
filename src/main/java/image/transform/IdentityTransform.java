/*
 * A no-op image transformation kept as one shared instance, for callers that need a transformation
 * object but no change to the image.
 */
package image.transform;

import android.content.Context;

import image.load.ResourceTransformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

// Transformation that hands the resource back unchanged
public final class IdentityTransform<T> implements ResourceTransformation<T> {
	/**
	 * The class holds no state, so one wildcard-typed instance can serve any T.
	 */
	public static final ResourceTransformation<?> identity = new IdentityTransform<>();

	/**
	 * The empty body adds nothing to the digest, so this transformation contributes nothing to
	 * cache keys.
	 */
	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
	}

	@Override
	public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
		return resource;
	}
}
