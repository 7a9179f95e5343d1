package app.ui;

import android.view.View;

import androidx.lifecycle.r_2;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.google.android.gms.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ads.interstitial.AdManager;

/**
 * Observes a Boolean. True shows the blur view and hides the banner; false does the reverse and
 * loads a banner.
 */
public final class AdVisibilityObserver implements r_2, BottomNavigationView.b_2 {
    public final MainActivity activity;


    /**
     * The int argument is not stored.
     */
    public AdVisibilityObserver(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
    }

    @Override
    public void d(Object obj) {
        MainActivity mainActivity = this.activity;
        // A null value throws on unboxing.
        Boolean bool = (Boolean) obj;
        View findViewById = mainActivity.findViewById(R.id.blur);
        AdView adView = (AdView) mainActivity.findViewById(R.id.ad_container);
        if (bool.booleanValue()) {
            findViewById.setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);
        } else {
            findViewById.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
            AdManager instance = AdManager.instance;
            // Runs on every false value, so each one starts a new banner load.
            AdManager.loadBanner(adView);
        }
    }
}
