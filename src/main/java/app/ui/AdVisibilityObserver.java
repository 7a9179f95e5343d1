/*
 * Serves the main activity both as an observer of a blur flag and as the bottom-navigation
 * listener. When the observed value is true the blur overlay is shown and the banner hidden; when
 * false the overlay goes and a banner is loaded into the ad view. A navigation tap maps the item
 * to a pager page and sets the toolbar title from the adapter's title list at that same index.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.google.android.gms.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ads.interstitial.AdManager;

public final class AdVisibilityObserver implements Observer<Object>, BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;


    public AdVisibilityObserver(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean, since the cast and the unboxing below throw
        // otherwise.
        Boolean blurred = (Boolean) value;
        View blurView = activity.findViewById(R.id.blur);
        AdView adView = (AdView) activity.findViewById(R.id.ad_container);
        if (blurred.booleanValue()) {
            blurView.setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);
        } else {
            blurView.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
            // A banner is requested on every change to false, not only the first one.
            AdManager.loadBanner(adView);
        }
    }

    /**
     * The bottom navigation (kind 1): shows the page of the tapped item and its title. The pager
     * cannot be swiped, so this is the only way between the tabs.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int page;
        int id = item.getItemId();
        if (id == R.id.navigation_tools) {
            page = 1;
        } else if (id == R.id.navigation_personal) {
            page = 2;
        } else {
            // Any item id other than tools or personal selects page 0.
            page = 0;
        }
        activity.mViewPagerHome.setCurrentItem(page);
        activity.tvTitleToolbar.setText(activity.pagerAdapter.titles.get(page));
        // Returning true tells the navigation bar to show the tapped item as selected.
        return true;
    }
}
