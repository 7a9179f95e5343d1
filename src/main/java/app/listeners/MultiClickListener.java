/*
 * Serves as one click handler for many unrelated screens and views. Each constructor overload
 * stores its argument as target and sets kind to a number from 0 to 17 that matches the argument's
 * type. onClick switches on kind, casts target back to that type and runs the matching action.
 * Actions include dismissing a dialog, going back, finishing an activity, opening the paywall,
 * showing a popup menu or handing off to a static method of the target's class. Because kind and
 * target are set together only in a constructor, the cast in each branch matches the stored
 * object.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.AppSelectAdapter;
import com.pelletra.supercleanerpro.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.main.home.FragmentHome;
import com.pelletra.supercleanerpro.screen.paywall.PaywallActivity;
import com.pelletra.supercleanerpro.screen.rateapp.RateAppActivity;
import com.fyber.fairbid.a9_2;
import com.fyber.fairbid.b8_2;
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity;
import com.fyber.fairbid.z7_2;
import com.my.target.an;
import com.my.target.ef_2;
import com.my.target.fp;
import com.my.target.gw;
import com.my.target.hb_2;
import com.yandex.metrica.YandexMetrica;

import tv.superawesome.sdk.publisher.SAInterstitialAd;
import tv.superawesome.sdk.publisher.managed.SAManagedInterstitialAd;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; kind 17 is handled by the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast back in onClick according to kind.
     */
    public final Object target;

    /**
     * Each overload pairs one target type with one kind, so a new target type needs its own unused
     * number here and a matching case in onClick.
     */
    public MultiClickListener(AppSelectAdapter.ViewHolder target) {
        this.kind = 0;
        this.target = target;
    }

    public MultiClickListener(GestureSelfUnlockLockActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public MultiClickListener(dialog.SimpleDialog target) {
        this.kind = 2;
        this.target = target;
    }

    public MultiClickListener(BaseActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public MultiClickListener(MainActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public MultiClickListener(FragmentHome target) {
        this.kind = 5;
        this.target = target;
    }

    public MultiClickListener(RateAppActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public MultiClickListener(a9_2 target) {
        this.kind = 7;
        this.target = target;
    }

    public MultiClickListener(b8_2 target) {
        this.kind = 8;
        this.target = target;
    }

    public MultiClickListener(TestSuiteActivity target) {
        this.kind = 9;
        this.target = target;
    }

    public MultiClickListener(z7_2 target) {
        this.kind = 10;
        this.target = target;
    }

    public MultiClickListener(an target) {
        this.kind = 11;
        this.target = target;
    }

    public MultiClickListener(ef_2 target) {
        this.kind = 12;
        this.target = target;
    }

    public MultiClickListener(fp target) {
        this.kind = 13;
        this.target = target;
    }

    public MultiClickListener(gw target) {
        this.kind = 14;
        this.target = target;
    }

    public MultiClickListener(hb_2 target) {
        this.kind = 15;
        this.target = target;
    }

    public MultiClickListener(SAInterstitialAd target) {
        this.kind = 16;
        this.target = target;
    }

    public MultiClickListener(SAManagedInterstitialAd target) {
        this.kind = 17;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // kind tells which target this listener was created for
        switch (kind) {
            case 0: {
                AppSelectAdapter.ViewHolder holder = (AppSelectAdapter.ViewHolder) target;
                AppSelectAdapter adapter = holder.outer;
                // Row clicks reach the adapter's listener only when the adapter's type is 3; any
                // other type ignores the click here.
                if (adapter.type == 3) {
                    AppSelectAdapter.Listener listener = adapter.listener;
                    if (listener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // is no longer bound to a row.
                        listener.onItemClick(holder.getAdapterPosition());
                    }
                }
                return;
            }
            case 1: {
                GestureSelfUnlockLockActivity activity = (GestureSelfUnlockLockActivity) target;
                // The popup is built fresh on every click and anchored to moreButton.
                PopupMenu menu = new PopupMenu(activity, activity.moreButton);
                menu.getMenuInflater().inflate(R.menu.unlock_menu, menu.getMenu());
                // Item choices from the menu go to MenuItemClickListener, which is given the same
                // activity.
                menu.setOnMenuItemClickListener(new app.lock.listener.MenuItemClickListener(activity));
                menu.show();
                return;
            }
            case 2: {
                dialog.SimpleDialog dialog = (dialog.SimpleDialog) target;
                dialog.dismiss();
                return;
            }
            case 3: {
                BaseActivity activity = (BaseActivity) target;
                // The click goes through the activity's own back handling rather than finishing
                // the activity directly.
                activity.onBackPressed();
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) target;
                // Opens the paywall screen on top of the main activity.
                activity.startActivity(new Intent(activity, PaywallActivity.class));
                return;
            }
            case 5: {
                FragmentHome fragment = (FragmentHome) target;
                // A pending feature opens with the fragment's tutorial flag; without one,
                // PHONE_BOOST opens with the flag false. So a tutorial click with nothing pending
                // still reports the event but opens phone boost outside tutorial mode.
                app.util.CleanResultHolder.FeatureType feature = fragment.state.pendingFeature;
                // Tutorial completion is logged and sent as a metrics event before any feature
                // opens.
                if (fragment.tutorialMode) {
                    Log.d("EventProviderDebugTag", "Tutorial completed");
                    YandexMetrica.reportEvent("event_on_click_tutorial");
                }
                if (feature != null) {
                    fragment.openFeature(feature, fragment.tutorialMode);
                } else {
                    fragment.openFeature(app.util.CleanResultHolder.FeatureType.PHONE_BOOST, false);
                }
                return;
            }
            case 6: {
                RateAppActivity activity = (RateAppActivity) target;
                activity.finish();
                return;
            }
            // Kinds 7 to 15 pass the target and the clicked view to a static method of the
            // target's own class.
            case 7:
                a9_2.a((a9_2) target, view);
                return;
            case 8:
                b8_2.b((b8_2) target, view);
                return;
            case 9:
                TestSuiteActivity.d((TestSuiteActivity) target, view);
                return;
            case 10:
                z7_2.b((z7_2) target, view);
                return;
            case 11:
                an.e((an) target, view);
                return;
            case 12:
                ef_2.a((ef_2) target, view);
                return;
            case 13:
                fp.a((fp) target, view);
                return;
            case 14:
                gw.a((gw) target, view);
                return;
            case 15:
                hb_2.a((hb_2) target, view);
                return;
            case 16: {
                SAInterstitialAd ad = (SAInterstitialAd) target;
                ad.a();
                return;
            }
            // Reached only by kind 17, the one number set by a constructor that no case above
            // lists, so this cast matches the stored interstitial.
            default: {
                SAManagedInterstitialAd ad = (SAManagedInterstitialAd) target;
                ad.finish();
                return;
            }
        }
    }
}
