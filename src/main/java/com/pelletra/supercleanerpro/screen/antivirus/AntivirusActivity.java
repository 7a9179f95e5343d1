/*
 * Antivirus scan screen: onCreate starts the scan view's animation and an AppLoadTask with this
 * activity as its listener. onProgress updates the status line for each app, and onResult stores
 * the two lists and, once the scan view finishes, sets scanned and calls showSummary. After that,
 * every onResume prunes the lists and shows the summary again, so uninstalls started from here are
 * reflected on return. showSummary alone decides between the summary and the result screen.
 */
package com.pelletra.supercleanerpro.screen.antivirus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.antivirus.fragment.ListAppDangerousFragment;
import com.pelletra.supercleanerpro.screen.antivirus.fragment.ListAppVirusFragment;
import com.pelletra.supercleanerpro.widget.AntivirusScanView;

import app.lock.listener.MenuItemClickListener;
import app.task.AppLoadTask;
import app.util.AppPreferences;
import app.util.CleanResultHolder;
import model.AppEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The antivirus scan: AppLoadTask checks every launcher app against the signature database and
 * its dangerous permissions while the scan view plays; then the counts of viruses and dangerous
 * apps are shown, with their lists (fragments), skip, resolve all (uninstall everything found)
 * and the whitelist in the toolbar menu. With nothing (left) to resolve, the result screen opens.
 */
public class AntivirusActivity extends BaseActivity implements AppLoadTask.AppLoadListener {
    public static final int CODE = 101;
    /** Pause after each app checked, ms. */
    public static final long SCAN_STEP_MS = 50L;

    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public AntivirusScanView mAntivirusScanView;
    public TextView tvVirusNumber;
    public TextView tvDangerousNumber;
    public TextView tvTotalIssues;
    public View llBackground;
    public View llVirus;
    public View llDangerous;
    public View toolbar;
    public ImageView imMenuToolbar;
    public FrameLayout container;

    /** Apps whose APK size matched a signature. */
    public final List<AppEntry> virusApps = new ArrayList<>();
    /** Apps holding dangerous permissions. */
    public final List<AppEntry> dangerousApps = new ArrayList<>();
    public boolean scanned;
    private View summary;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        unbinder = ButterKnife.bind(this);
        summary = findViewById(R.id.ll_antivirus_summary);
        tvToolbar.setText(R.string.antivirus);
        summary.setVisibility(View.GONE);
        mAntivirusScanView.startScan(getString(R.string.av_scanning));
        // AppLoadTask waits SCAN_STEP_MS after each app, so for example 120 apps take at least 6
        // seconds.
        new AppLoadTask(this, SCAN_STEP_MS, this).execute();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onProgress(String pkg, String virusName, String permissions, String progress) {
        mAntivirusScanView.setStatus(getString(R.string.av_scanning_app, progress, pkg));
    }

    @Override
    public void onResult(List<AppEntry> list, List<AppEntry> listBigger) {
        // The task's first list holds the dangerous apps and its second the virus matches.
        dangerousApps.addAll(list);
        virusApps.addAll(listBigger);
        // The summary waits for the scan view's finish callback; until scanned is set there,
        // onResume does nothing.
        mAntivirusScanView.finish(getString(R.string.av_scan_done), 600L, new Runnable() {
            @Override
            public void run() {
                scanned = true;
                showSummary();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanned) {
            // Drops what was uninstalled (or whitelisted) meanwhile.
            List<String> whitelist = AppPreferences.getWhitelist();
            prune(virusApps, whitelist);
            // Dangerous apps are pruned against an empty list, so the whitelist applies only to
            // virus matches, and dangerous apps leave the list only when they are uninstalled.
            prune(dangerousApps, new ArrayList<String>());
            showSummary();
        }
    }

    private void prune(List<AppEntry> apps, List<String> whitelist) {
        // Removing through the iterator is what allows entries to be dropped while the list is
        // being walked.
        Iterator<AppEntry> it = apps.iterator();
        while (it.hasNext()) {
            String pkg = it.next().appInfo.packageName;
            if (whitelist.contains(pkg)) {
                it.remove();
                continue;
            }
            try {
                // Used only to test that the package is still installed; NameNotFoundException
                // means it is gone.
                getPackageManager().getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                it.remove();
            }
        }
    }

    /** The counts and rows of what is left; the result screen when nothing is. */
    public void showSummary() {
        int virus = virusApps.size();
        int dangerous = dangerousApps.size();
        // With nothing left, the result screen opens and this activity finishes; this also happens
        // after skip or resolve once both lists are empty.
        if (virus + dangerous == 0) {
            showResult(CleanResultHolder.FeatureType.ANTIVIRUS);
            finish();
            return;
        }
        summary.setVisibility(View.VISIBLE);
        tvVirusNumber.setText(String.valueOf(virus));
        tvDangerousNumber.setText(String.valueOf(dangerous));
        // Example: 2 viruses and 1 dangerous app show 2, 1 and a total of 3, with both rows
        // visible and the virus background; with 0 viruses the virus row is hidden and the
        // dangerous background is used.
        tvTotalIssues.setText(getString(R.string.av_total_issues, virus + dangerous));
        llVirus.setVisibility(virus > 0 ? View.VISIBLE : View.GONE);
        llDangerous.setVisibility(dangerous > 0 ? View.VISIBLE : View.GONE);
        llBackground.setBackgroundColor(getResources().getColor(virus > 0 ? R.color.av_virus : R.color.av_dangerous));
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.id_menu_toolbar:
                PopupMenu menu = new PopupMenu(this, imMenuToolbar);
                menu.getMenuInflater().inflate(R.menu.menu_antivirus_toolbar, menu.getMenu());
                menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
                menu.show();
                break;
            case R.id.tv_check_virus:
                openList(new ListAppVirusFragment());
                break;
            case R.id.tv_check_dangerous:
                openList(new ListAppDangerousFragment());
                break;
            case R.id.tv_skip_dangerous:
                skipDangerous();
                break;
            case R.id.tv_resolve_all:
                // Both lists go into one copy, and each entry gets its own system uninstall
                // request; the lists themselves shrink only when onResume finds the packages gone.
                List<AppEntry> all = new ArrayList<>(virusApps);
                all.addAll(dangerousApps);
                for (AppEntry app : all) {
                    uninstall(app);
                }
                break;
        }
    }

    private void openList(Fragment fragment) {
        // Added to the back stack, so Back closes the list and returns to the summary.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Leaves the dangerous apps alone. */
    public void skipDangerous() {
        // If no viruses remain, showSummary then sends the user straight to the result screen.
        dangerousApps.clear();
        showSummary();
    }

    /** Asks the system to uninstall the app; onResume drops it once it is gone. */
    public void uninstall(AppEntry app) {
        // ACTION_DELETE with a package: URI opens the system uninstall prompt; the user may still
        // cancel, in which case onResume keeps the app.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.appInfo.packageName)));
    }
}
