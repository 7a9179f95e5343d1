/*
 * Offers a single action on a single prompt. onCreate reads the package from the intent and fills
 * the text. click either deletes the two folders built by leftovers() and schedules
 * DispatchRunnable on the main looper after CLEAN_MS, or finishes. The deletion itself runs
 * synchronously on the main thread before the delay is scheduled, so the delay only adds waiting
 * time after the folders are gone.
 */
package com.pelletra.supercleanerpro.screen.antivirus;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import app.lock.support.DispatchRunnable;

import java.io.File;

/**
 * Offers to clean what an uninstalled app (the package comes in the extra "package recerver
 * data") left in shared storage: its Android/data and Android/obb folders. Clean deletes them
 * while the fan animation plays, then DispatchRunnable opens the APP_UNINSTALL result; cancel
 * closes the screen.
 */
public class ScanAppUninstallActivity extends BaseActivity {
    /** How long the deleting animation plays, ms. */
    public static final long CLEAN_MS = 2000L;

    public View llDeleting;
    public View llContent;
    public LottieAnimationView imFan;
    public TextView tvContent;

    public String packageName;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_uninstall);
        unbinder = ButterKnife.bind(this);
        packageName = getIntent().getStringExtra("package recerver data");
        llDeleting.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // The package name is the only format argument given to av_leftovers.
        tvContent.setText(getString(R.string.av_leftovers, packageName));
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /** The folders the package leaves in shared storage. */
    public File[] leftovers() {
        // Both paths hang off the primary shared storage root. For package p they are
        // <root>/Android/data/p and <root>/Android/obb/p.
        File root = Environment.getExternalStorageDirectory();
        return new File[]{
                new File(root, "Android/data/" + packageName),
                new File(root, "Android/obb/" + packageName)};
    }

    public void click(View view) {
        if (view.getId() == R.id.tv_clean) {
            llContent.setVisibility(View.GONE);
            llDeleting.setVisibility(View.VISIBLE);
            imFan.playAnimation();
            for (File dir : leftovers()) {
                // Commons IO deleteQuietly removes a folder with its contents and returns false
                // instead of throwing, so a missing folder is skipped without an error.
                org.apache.commons.io.FileUtils.deleteQuietly(dir);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this), CLEAN_MS);
        } else {
            // Every other view routed here, such as cancel, only closes the screen.
            finish();
        }
    }
}
