/*
 * Runnable that pushes state read from the MRAID controller into its r object, then, as the last
 * step, hands r the script string that calls mraidbridge.notifyReadyEvent().
 */
package ads.mraid;

import com.mopub.mraid.MraidController;
import com.mopub.mraid.MraidNativeCommandHandler;

public class MraidReadyNotifier implements Runnable {
    public final MraidController controller;

    public MraidReadyNotifier(final MraidController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.r.h(false, false, false,
                MraidNativeCommandHandler.isStorePictureSupported(controller.b),
                controller.k());
        controller.r.i(controller.n);
        controller.r.g(controller.i);
        // A null r.c yields false instead of throwing.
        controller.r.j(controller.r.c != null && controller.r.c.isMraidViewable());
        controller.r.e("mraidbridge.notifyReadyEvent();");
    }
}
