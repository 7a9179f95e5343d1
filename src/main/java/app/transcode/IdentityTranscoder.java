package app.transcode;

import image.load.e_2;

import y3.u_2;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

    public IdentityTranscoder() {}

    @Override
    public u_2<Z> transcode(u_2<Z> toTranscode, e_2 options) {
        return toTranscode;
    }
}
