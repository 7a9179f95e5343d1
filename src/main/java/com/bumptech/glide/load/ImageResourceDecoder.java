/*
 * Decodes a source of type T into a Resource of type Z, using image.load Options. handles lets a
 * caller check a source before calling decode with the target width and height.
 */
package com.bumptech.glide.load;

import image.load.Options;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes a source of type T into a resource of type Z, as Glide's ResourceDecoder does, with
 * the options of image.load.
 */
public interface ImageResourceDecoder<T, Z> {
  boolean handles(T source, Options options) throws IOException;
  Resource<Z> decode(T source, int width, int height, Options options)
      throws IOException;
}
