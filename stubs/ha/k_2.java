package ha;

import android.content.Context;
import tv.superawesome.sdk.publisher.a_2;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class k_2 implements Runnable {
    public final a_2 client;
    public final Context context;

    public k_2(a_2 client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
