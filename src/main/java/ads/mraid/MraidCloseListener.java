/*
 * Passes a closeable layout's close event straight to the stored MRAID controller by invoking its
 * g method.
 */
package ads.mraid;

import com.mopub.common.CloseableLayout;
import com.mopub.mraid.MraidController;

public class MraidCloseListener implements CloseableLayout.OnCloseListener {
    public final MraidController controller;
    public MraidCloseListener(final MraidController controller) {
        this.controller = controller;
    }

    @Override
    public void onClose() {
        controller.g();
    }
}
