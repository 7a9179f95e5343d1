package app.transcode;

import image.load.e_2;

import y3.u_2;

public interface ResourceTranscoder<Z, R> {
    u_2<R> transcode(u_2<Z> toTranscode, e_2 options);
}
