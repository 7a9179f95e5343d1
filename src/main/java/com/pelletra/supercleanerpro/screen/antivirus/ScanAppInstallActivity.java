/*
 * Shows the verdict for one package in a set order. onCreate fills the header from PackageManager
 * and starts AppLoadTask with this activity as its listener. onResult swaps the scan panel for the
 * content panel and picks the text from the two lists it receives. click then acts on the isVirus
 * flag that onResult set. The flag starts false, so if click runs before onResult it tries to
 * launch the app rather than uninstall it. onProgress is empty, so only the final result changes
 * the screen.
 */
package com.pelletra.supercleanerpro.screen.antivirus;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import app.task.AppLoadTask;
import app.util.CleanResultHolder;
import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans one newly installed app (the package comes in the extra "package recerver data") with
 * AppLoadTask and shows its verdict: safe, dangerous permissions, or a virus signature. "Use now"
 * opens the app, or uninstalls it when it is a virus; OK closes the screen.
 */
public class ScanAppInstallActivity extends BaseActivity implements AppLoadTask.AppLoadListener {
    /** How long the scan animation plays at least, ms. */
    public static final long SCAN_MS = 1500L;

    public LottieAnimationView avScanView;
    public ImageView imIconApp;
    public ImageView imIconApp2;
    public View llContent;
    public View llScan;
    public TextView tvAppName;
    public TextView tvPkgName;
    public TextView tvContent;
    public TextView tvVirusName;
    public TextView tvUseNow;

    public String packageName;
    /** True when the app matched a virus signature. */
    public boolean isVirus;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_install);
        unbinder = ButterKnife.bind(this);
        // The header, the lookup below and the scan all use the package name read from this extra.
        packageName = getIntent().getStringExtra("package recerver data");
        llContent.setVisibility(View.GONE);
        llScan.setVisibility(View.VISIBLE);
        avScanView.playAnimation();
        tvPkgName.setText(packageName);
        PackageManager pm = getPackageManager();
        try {
            // Flag 0 asks for no extra metadata. When the package is not found, the catch shows
            // the package name as the label, and both icons keep whatever the layout gives them.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            tvAppName.setText(pm.getApplicationLabel(info));
            imIconApp.setImageDrawable(pm.getApplicationIcon(info));
            imIconApp2.setImageDrawable(pm.getApplicationIcon(info));
        } catch (PackageManager.NameNotFoundException e) {
            tvAppName.setText(packageName);
        }
        // This activity is both the context and the listener, so the scan reports back to onResult
        // below. SCAN_MS is passed through as the third argument.
        new AppLoadTask(this, packageName, SCAN_MS, this).execute();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onProgress(String pkg, String virusName, String permissions, String progress) {
    }

    @Override
    public void onResult(List<AppEntry> list, List<AppEntry> listBigger) {
        // Stopping the animation and swapping the panels comes before the branch, so every outcome
        // below ends with the content panel shown.
        avScanView.cancelAnimation();
        llScan.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // The virus check wins over the permission check. If both lists hold entries, only the
        // virus name of the first entry in listBigger is shown, and the button becomes uninstall.
        if (!listBigger.isEmpty()) {
            isVirus = true;
            tvContent.setText(R.string.av_install_virus);
            tvVirusName.setText(listBigger.get(0).virusName);
            tvUseNow.setText(R.string.av_uninstall);
        } else if (!list.isEmpty()) {
            // Only the first entry's permissions are listed, by enum constant name. For example,
            // two constants A and B give 2 as the format argument of av_install_dangerous and the
            // text "A, B".
            List<String> names = new ArrayList<>();
            for (CleanResultHolder.PermissionType permission : list.get(0).permissions) {
                names.add(permission.name());
            }
            tvContent.setText(getString(R.string.av_install_dangerous, names.size()));
            tvVirusName.setText(TextUtils.join(", ", names));
            tvUseNow.setText(R.string.av_use_now);
        } else {
            tvContent.setText(R.string.av_install_safe);
            // With no finding there is no name to show, so the line is hidden rather than left
            // empty.
            tvVirusName.setVisibility(View.GONE);
            tvUseNow.setText(R.string.av_use_now);
        }
    }

    public void click(View view) {
        // Any other view routed to this method skips straight to finish.
        if (view.getId() == R.id.use_now) {
            if (isVirus) {
                // The package: URI names the app for the system uninstall screen.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
            } else {
                Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null for a package without a launchable entry.
                // In that case nothing is opened, and the screen still closes.
                if (launch != null) {
                    startActivity(launch);
                }
            }
        }
        // Runs on every branch, so the screen closes right after the uninstaller or the app has
        // been started.
        finish();
    }
}
