/*
 * Pushes the device's network type as a custom event whenever a connectivity broadcast arrives. It
 * does this only while ActivityService reports a current activity.
 */
package app.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import pro.userx.server.model.request.NetworkType;

public class NetworkStateReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            final NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
            // With no active network, null is passed to NetworkType.fromValue.
            final NetworkType networkType = NetworkType.fromValue(activeNetwork == null ? null : activeNetwork.getTypeName());
            if (ActivityService.findCurrentActivity() != null) {
                StreamingService.pushCustomEvent("USERX_NETWORK_TYPE", "value", networkType.getValue());
            }
        }
    }
}
