package com.bumptech.glide.load;

import image.load.Options;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Generic over the source type T and the produced resource type Z.
 */
public interface f_2<T, Z> {
  boolean b(T source, Options options) throws IOException;
  Resource<Z> a(T source, int width, int height, Options options)
      throws IOException;
}
