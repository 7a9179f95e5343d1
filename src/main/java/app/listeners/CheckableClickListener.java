/*
 * Serves two unrelated click targets with one class: the header checkbox of a junk group and a
 * star on the rating screen. Each constructor fixes kind and stores its objects in the untyped
 * fields source and extra. onClick switches on kind and casts those fields back. The checkbox
 * branch copies the box's state to the group and all of its entries, in the activity reached
 * through the adapter's callback. The star branch records the time, lights the stars, reports the
 * rating and leaves the screen.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;
import com.pelletra.supercleanerpro.screen.main.personal.ActivityFeedback;
import com.pelletra.supercleanerpro.screen.rateapp.RateAppActivity;
import com.yandex.metrica.YandexMetrica;

import app.ui.JunkExpandableAdapter;
import app.util.AppPreferences;
import model.JunkEntry;
import app.junk.JunkFileListener;

import java.util.Collections;
import java.util.List;

/**
 * Kind 0 handles a junk group's header checkbox and kind 1 a rating star. position is the group
 * index or the zero-based star index.
 */
public final class CheckableClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 falls to the star branch, since onClick uses default rather than case
     * 1.
     */
    public final int kind;
    /**
     * Holds the adapter for kind 0 or the star list for kind 1; onClick casts by kind, so a
     * mismatched object throws ClassCastException.
     */
    public final Object source;
    public final int position;
    /**
     * Holds the group's view holder for kind 0 or the rating activity for kind 1.
     */
    public final Object extra;

    public CheckableClickListener(JunkExpandableAdapter source, int position, JunkExpandableAdapter.GroupViewHolder extra) {
        this.kind = 0;
        this.source = source;
        this.position = position;
        this.extra = extra;
    }

    public CheckableClickListener(List<RadioButton> stars, int numStar, RateAppActivity activity) {
        this.kind = 1;
        this.source = stars;
        this.position = numStar;
        this.extra = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                // header checkbox: select or deselect the whole group
                JunkExpandableAdapter adapter = (JunkExpandableAdapter) source;
                JunkExpandableAdapter.GroupViewHolder holder = (JunkExpandableAdapter.GroupViewHolder) extra;
                boolean checked = holder.checkBox.isChecked();
                // The activity is reached through the adapter's callback, which must be a
                // JunkFileListener or the cast throws.
                JunkFileActivity activity = ((JunkFileListener) adapter.callback).activity;
                activity.groupItems.get(position).checked = checked;
                // Every child takes the header's value, so a partly ticked group becomes all
                // ticked or all clear; for example, ticking a group of three entries with one
                // ticked leaves all three ticked.
                for (JunkEntry entry : activity.groupItems.get(position).children) {
                    entry.checked = checked;
                }
                // The full refresh redraws every child so they show the group's new state.
                activity.adapter.notifyDataSetChanged();
                // The total is summed again from the ticked entries.
                activity.showSummary();
                return;
            }
            default: {
                List<RadioButton> stars = (List<RadioButton>) source;
                RateAppActivity activity = (RateAppActivity) extra;
                // The rating time is stored before any navigation happens.
                AppPreferences.preferences.edit().putLong("last rate app", System.currentTimeMillis()).apply();
                // All stars are cleared first so a lower rating after a higher one leaves no extra
                // stars lit.
                for (RadioButton star : stars) {
                    if (star != null) {
                        star.setChecked(false);
                    }
                }
                // check every star up to the clicked one
                if (position >= 0) {
                    // stars must hold at least position + 1 entries or get throws
                    // IndexOutOfBoundsException; null entries are skipped.
                    for (int i = 0; i <= position; i++) {
                        RadioButton star = stars.get(i);
                        if (star != null) {
                            star.setChecked(true);
                        }
                    }
                }
                // The zero-based index becomes a rating from 1. For example, position 2 (the third
                // star) reports 3.
                int rating = position + 1;
                Log.d("EventProviderDebugTag", "App rated " + rating);
                YandexMetrica.reportEvent("app_rated", Collections.<String, Object>singletonMap("rate", rating));
                // Only a rating of 5 opens the store page for this package. Every other rating
                // goes to the feedback screen, and the rating screen closes either way.
                activity.startActivity(rating == 5
                        ? new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()))
                        : new Intent(activity, ActivityFeedback.class));
                // finish runs after startActivity, so the next screen opens while this one closes.
                activity.finish();
                return;
            }
        }
    }
}
