/*
 * onCreate wires two AppSwitchAdapter instances over networkApps and thirdPartyApps and starts
 * loadApps on a new thread. loadApps builds its own lists and hands them to the UI thread, which
 * appends them, sets the two "all" switches and runs DispatchRunnable. AppItem.selected is the one
 * piece of state for the lists. Row switches, the all switches and onSaveClick read or write it
 * directly, and nothing is stored until onSaveClick. The main on/off switch takes its own path
 * through askNotificationPermission and FlagAction, and onCleanNotificationChanged stores the flag
 * and shows or hides the lists.
 */
package com.pelletra.supercleanerpro.screen.cleanNotification;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.lock.support.DispatchRunnable;
import app.ui.actions.FlagAction;
import app.util.AppPreferences;
import app.util.CleanResultHolder;

/**
 * Settings of the notification cleaner: the on/off switch, and per-app switches for the apps whose
 * notifications it collects, split into social networks and other apps, each list with an
 * "all" switch. Saving stores the chosen packages as the white list NotificationListener reads.
 */
public class NotificationCleanSettingActivity extends BaseActivity {
    public ImageView imBackToolbar;
    public ImageView imActionToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvNetwork;
    public RecyclerView rcvThirdParty;
    public View llNetworkApp;
    public View llThirdApp;
    public View llListApp;
    public ProgressBar mGoogleProgressBar;
    public SwitchCompat swNetworkAll;
    public SwitchCompat swThirdAppAll;
    public SwitchCompat swCleanNotification;

    /**
     * Filled once by loadApps on the UI thread; the adapters hold these same list objects.
     */
    public final List<AppItem> networkApps = new ArrayList<>();
    public final List<AppItem> thirdPartyApps = new ArrayList<>();
    /**
     * Adapter over networkApps, notified directly when loading ends and when its all switch is
     * clicked.
     */
    public AppSwitchAdapter networkAdapter;
    /** The "other apps" list; DispatchRunnable kind 5 refreshes it when loading ends. */
    public AppSwitchAdapter adapter;

    /** One launchable app and whether the cleaner collects its notifications. */
    public static class AppItem {
        public final String packageName;
        public final String label;
        public final Drawable icon;
        /**
         * The only mutable field; the row switch, the all switch and onSaveClick all work on it.
         */
        public boolean selected;

        public AppItem(String packageName, String label, Drawable icon, boolean selected) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
            this.selected = selected;
        }
    }

    /** Rows of icon, label and switch; the switch flips the item's selection. */
    public static class AppSwitchAdapter extends RecyclerView.Adapter<AppSwitchAdapter.ViewHolder> {
        public final List<AppItem> items;

        public AppSwitchAdapter(List<AppItem> items) {
            // The list is kept by reference, so items the activity appends show after a notify.
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final AppItem item = items.get(position);
            holder.imIcon.setImageDrawable(item.icon);
            holder.tvAppName.setText(item.label);
            // The old listener is cleared before setChecked. Otherwise a recycled holder would
            // write this item's state into the item it showed before.
            holder.swApp.setOnCheckedChangeListener(null);
            holder.swApp.setChecked(item.selected);
            // Each flip writes straight to the item and is only kept if onSaveClick runs; leaving
            // with back drops it.
            holder.swApp.setOnCheckedChangeListener((button, checked) -> item.selected = checked);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imIcon;
            public final TextView tvAppName;
            public final SwitchCompat swApp;

            public ViewHolder(View itemView) {
                super(itemView);
                imIcon = itemView.findViewById(R.id.im_icon);
                tvAppName = itemView.findViewById(R.id.tv_app_name);
                swApp = itemView.findViewById(R.id.sw_app);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_setting);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.notification_clean_setting);
        // swThirdAppAll's clicks go to click, which reads the switch's new state with isChecked().
        swThirdAppAll.setOnClickListener(this::click);

        boolean enabled = AppPreferences.isNotificationCleanerEnabled();
        swCleanNotification.setChecked(enabled);
        // The app lists are hidden while the cleaner is off.
        llListApp.setVisibility(enabled ? View.VISIBLE : View.GONE);

        networkAdapter = new AppSwitchAdapter(networkApps);
        rcvNetwork.setLayoutManager(new LinearLayoutManager(this));
        rcvNetwork.setAdapter(networkAdapter);
        adapter = new AppSwitchAdapter(thirdPartyApps);
        rcvThirdParty.setLayoutManager(new LinearLayoutManager(this));
        rcvThirdParty.setAdapter(adapter);
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        // Querying every launcher activity and loading labels and icons runs off the main thread.
        new Thread(this::loadApps).start();
    }

    /** Reads the launchable apps (off the main thread), then shows them in the two lists. */
    private void loadApps() {
        PackageManager pm = getPackageManager();
        // Apps already in the white list start out selected.
        List<String> whiteList = AppPreferences.getWhiteList();
        // Only apps with a launcher activity are listed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<AppItem> network = new ArrayList<>();
        final List<AppItem> others = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            // This app is left out. A package with several launcher activities is listed once,
            // because Set.add returns false for a repeat.
            if (pkg.equals(getPackageName()) || !seen.add(pkg)) {
                continue;
            }
            // Label and icon are loaded on the worker thread. The item then goes to the network
            // list when its application category is CATEGORY_SOCIAL, and to the others list
            // otherwise.
            AppItem item = new AppItem(pkg, String.valueOf(info.loadLabel(pm)), info.loadIcon(pm), whiteList.contains(pkg));
            (info.activityInfo.applicationInfo.category == ApplicationInfo.CATEGORY_SOCIAL ? network : others).add(item);
        }
        // Only the other apps are sorted by label, ignoring case; the social list keeps the order
        // of the query.
        Collections.sort(others, (a, b) -> a.label.compareToIgnoreCase(b.label));
        // The worker's local lists are only appended to the activity's lists here on the UI
        // thread, where the adapters read them.
        runOnUiThread(() -> {
            networkApps.addAll(network);
            thirdPartyApps.addAll(others);
            // Only the network adapter is notified here; the other list's adapter is left to the
            // DispatchRunnable run at the end of this block.
            networkAdapter.notifyDataSetChanged();
            llNetworkApp.setVisibility(network.isEmpty() ? View.GONE : View.VISIBLE);
            llThirdApp.setVisibility(others.isEmpty() ? View.GONE : View.VISIBLE);
            // Each all switch is on only when its list is non-empty and every item in it is
            // selected.
            swNetworkAll.setChecked(allSelected(networkApps));
            swThirdAppAll.setChecked(allSelected(thirdPartyApps));
            mGoogleProgressBar.setVisibility(View.GONE);
            // Run directly rather than posted, as the last step after the lists and switches are
            // set.
            new DispatchRunnable(this).run();
        });
    }

    /**
     * Returns false for an empty list, so no social apps leave swNetworkAll off. A single
     * unselected item also gives false.
     */
    private static boolean allSelected(List<AppItem> items) {
        for (AppItem item : items) {
            if (!item.selected) {
                return false;
            }
        }
        return !items.isEmpty();
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.sw_network_all) {
            for (AppItem item : networkApps) {
                // The switch's new state is copied to every item, so turning it off deselects all
                // network apps. The list is then redrawn to match.
                item.selected = swNetworkAll.isChecked();
            }
            networkAdapter.notifyDataSetChanged();
        } else if (id == R.id.sw_third_app_all) {
            for (AppItem item : thirdPartyApps) {
                item.selected = swThirdAppAll.isChecked();
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.sw_clean_notification) {
            if (swCleanNotification.isChecked()) {
                // Stays off until notification access is there; FlagAction then turns it on.
                swCleanNotification.setChecked(false);
                // A failure in the request is printed, and the switch stays off.
                try {
                    askNotificationPermission(CleanResultHolder.FeatureType.NOTIFICATION_MANAGER, new FlagAction(this, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Turning off needs no permission, so the action runs at once with false.
                new FlagAction(this, false).call();
            }
        }
    }

    /** Stores the cleaner's on/off state and shows the app lists only while it is on. */
    public void onCleanNotificationChanged(boolean enabled) {
        // Only the flag is stored; the selected apps are left as they are.
        AppPreferences.setNotificationCleanerEnabled(enabled);
        llListApp.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Saves the chosen apps as the cleaner's white list and closes the screen. */
    public void onSaveClick(View view) {
        // Network apps come first, then others, each in list order, and unselected apps are
        // dropped. When nothing is selected, an empty list is saved.
        List<String> packages = new ArrayList<>();
        for (AppItem item : networkApps) {
            if (item.selected) {
                packages.add(item.packageName);
            }
        }
        for (AppItem item : thirdPartyApps) {
            if (item.selected) {
                packages.add(item.packageName);
            }
        }
        AppPreferences.setWhiteList(packages);
        Toast.makeText(this, R.string.notification_clean_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
