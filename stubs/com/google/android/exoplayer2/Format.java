package com.google.android.exoplayer2;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * a media format passed to renderer listeners. */
public final class Format {
}
