/*
 * Acts on app installs and uninstalls reported by package broadcasts, as the AppPreferences
 * settings allow. After an install it can post a notification about the new package through
 * ServiceManager.instance. It can also delete matching installer APKs from the public Downloads
 * folder. After a real uninstall, and only while the app's activity counter is zero, it posts an
 * uninstall notification and opens ScanAppUninstallActivity for that package.
 */
package com.pelletra.supercleanerpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.pelletra.supercleanerpro.CleanMasterApp;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppUninstallActivity;
import com.pelletra.supercleanerpro.service.ServiceManager;

import app.notification.NotificationHelper;

import app.util.AppPreferences;

import java.io.File;
import java.util.Objects;

/**
 * This receiver receives ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REMOVED actions.
 */

public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Objects.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
            Uri uri = intent.getData();
            // The data URI looks like package:com.example.app, so the scheme-specific part is the
            // bare package name.
            String packageName = uri.getSchemeSpecificPart();

            // Both notifications use ServiceManager.instance as their context, so they are skipped
            // while it is null.
            if (AppPreferences.isScanInstalledAppEnabled() && ServiceManager.instance != null) {
                NotificationHelper.getInstance().postAlarmNotification(ServiceManager.instance, packageName, 10008);
            }

            if (AppPreferences.isDeleteInstalledApkEnabled()) {
                // The installer is the downloaded APK of the same package, not the installed app's
                // own package file.
                File[] downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
                // listFiles returns null when the folder cannot be read, which becomes an empty
                // loop.
                for (File file : downloads != null ? downloads : new File[0]) {
                    // Non-APK files and archives the package manager cannot parse give null and
                    // are left alone.
                    PackageInfo apk = file.getName().endsWith(".apk")
                            ? context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0) : null;
                    if (apk != null && packageName.equals(apk.packageName)) {
                        file.delete();
                    }
                }
            }
        } else if (Objects.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
            // EXTRA_REPLACING is true while an update removes the old version, so updates are not
            // treated as uninstalls.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                final Uri data = intent.getData();
                String packageName = data.getSchemeSpecificPart();

                if (AppPreferences.isScanUninstalledAppEnabled() && ServiceManager.instance != null && CleanMasterApp.instance.activityCounter.get() == 0) {
                    NotificationHelper.getInstance().postAlarmNotification(ServiceManager.instance, packageName, 10009);

                    Intent scanIntent = new Intent(ServiceManager.instance, ScanAppUninstallActivity.class);
                    // The service context has no task of its own, so NEW_TASK is needed to start
                    // the activity.
                    scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    scanIntent.putExtra("package recerver data", packageName);
                    ServiceManager.instance.startActivity(scanIntent);
                }
            }
        }
    }
}
