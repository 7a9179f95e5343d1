package app.recorder;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

public final class PixelCopyLatchListener2 implements PixelCopy.OnPixelCopyFinishedListener {
    public final CountDownLatch latch;

    public PixelCopyLatchListener2(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        // The latch is released whatever the result code, so waiters learn completion, not
        // success.
        latch.countDown();
    }
}
