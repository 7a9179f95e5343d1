package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import image.load.e_2;

import y3.u_2;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public u_2<byte[]> transcode(u_2<Bitmap> toTranscode, e_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        toTranscode.a();
        return new g4.b_2(os.toByteArray());
    }
}
