/*
 * Starts the ad backend through AdsProvider and then, on Android P and later, gives the WebView in
 * a secondary process its own data directory suffix. Each initialize overload forwards to the
 * matching AdsProvider.initialize before the WebView step. Any exception from the WebView step is
 * swallowed, so a failure there never stops initialize from returning normally.
 */
package com.google.android.gms;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds{

    /**
     * Finds the current process's name by matching its pid against the running app processes;
     * returns null for a null context or when no entry matches.
     */
    private static String getProcessName(Context context) {
        if (context == null) return null;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    // WebView data directories cannot be shared between processes, so secondary processes get their own suffix
    private static void initWebView(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);

            // The main process's name equals the package name, so only the main process keeps the
            // default WebView directory.
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public static void initialize(Context context) {
        AdsProvider.initialize(context);
        try{
            initWebView(context);
        }catch (Exception ignored){
        }
    }

    public static void initialize(Context context, OnInitializationCompleteListener onInitializationCompleteListener) {
        AdsProvider.initialize(context, onInitializationCompleteListener);
        try{
            initWebView(context);
        }catch (Exception ignored){
        }
    }
}
