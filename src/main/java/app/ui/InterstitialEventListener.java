/*
 * Sends an analytics event when an interstitial is shown during the first launch; clicks and
 * closes are ignored.
 */
package app.ui;

import android.util.Log;

import app.overlay.ads.AdEventListener;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.yandex.metrica.YandexMetrica;

public class InterstitialEventListener implements AdEventListener {
    public final MainActivity activity;

    public InterstitialEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        // equals(true) boxes to Boolean, so only a stored true passes, and null or false skips the
        // report.
        if(activity.firstLaunchData.getValue() != null && activity.firstLaunchData.getValue().equals(true)) {
            Log.d("EventProviderDebugTag", "First inter closed");
            YandexMetrica.reportEvent("event_first_inter_closed");
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }
}
