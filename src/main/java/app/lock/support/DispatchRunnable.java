package app.lock.support;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppUninstallActivity;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanActivity;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanGuildActivity;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanSettingActivity;
import com.pelletra.supercleanerpro.screen.guildPermission.GuidePermissionActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.splash.SplashActivity;
import com.pelletra.supercleanerpro.widget.AntivirusScanView;
import com.pelletra.supercleanerpro.widget.CpuScanView;
import com.pelletra.supercleanerpro.widget.PowerScanView;
import com.pelletra.supercleanerpro.widget.RocketScanView;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.d6_2;
import com.fyber.fairbid.d8_2;
import com.fyber.fairbid.g8_2;
import com.fyber.fairbid.h3_2;
import com.fyber.fairbid.i3_2;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.n3_2;
import com.fyber.fairbid.u4_2;
import com.fyber.fairbid.u7_2;
import com.fyber.fairbid.v7_2;
import com.fyber.fairbid.w4_2;
import com.google.android.exoplayer2.v_2;

import anim.ZoomInListener;
import anim.ZoomOutListener;
import app.notification.NotificationHelper;
import app.util.CleanResultHolder;
import app.util.PermissionChecker;
import app.events.AppEvents;

import java.util.concurrent.ExecutorService;

/**
 * Runs one deferred action on the target object; which action is chosen by the constructor used.
 */
public final class DispatchRunnable implements Runnable {

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                NotificationManager notificationManager = (NotificationManager) target;
                if (notificationManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            notificationManager.deleteNotificationChannel("10101");
                        } catch (Exception ex) {
                            Log.d("", "Error during deleting notification channel", ex);
                        }
                    }
                    notificationManager.cancel(145);
                }
                break;
            case 1:

                ScanAppUninstallActivity scanActivity = (ScanAppUninstallActivity)target;
                Log.d("!!!BA", "Open screen result SAU");
                scanActivity.showResult(CleanResultHolder.FeatureType.APP_UNINSTALL);
                scanActivity.finish();
                break;
            case 2:

                NotificationCleanActivity cleanActivity = (NotificationCleanActivity)target;

                if (PermissionChecker.isBlockedTime() && !cleanActivity.notificationList.isEmpty()) {
                    NotificationHelper.getInstance().postSpamNotification(cleanActivity.notificationList.get(0).notification, cleanActivity.notificationList.size());
                }
                break;
            case 3:
                final NotificationCleanGuildActivity.LayoutListener layoutListener = (NotificationCleanGuildActivity.LayoutListener)target;
                NotificationCleanGuildActivity zoomInActivity =  layoutListener.activity;
                if (!zoomInActivity.isFinishing())
                {
                    final View item = zoomInActivity.mLayoutItem0;
                    item.setPivotX(item.getWidth() / 2);
                    item.setPivotY(item.getHeight());

                    final ObjectAnimator zoomInX = ObjectAnimator.ofFloat(zoomInActivity.mLayoutItem0, View.SCALE_X, new float[] { 1.0f, 1.34f });
                    final ObjectAnimator zoomInY = ObjectAnimator.ofFloat(zoomInActivity.mLayoutItem0, View.SCALE_Y, new float[] { 1.0f, 1.34f });
                    final ObjectAnimator hideLabel = ObjectAnimator.ofFloat(zoomInActivity.mTvLabel, View.ALPHA, new float[] { 1.0f, Float.MIN_VALUE });
                    zoomInY.setInterpolator(new LinearInterpolator());
                    final AnimatorSet zoomIn = new AnimatorSet();
                    zoomIn.addListener(new ZoomInListener(zoomInActivity));
                    zoomIn.play(zoomInX).with(zoomInY).with(hideLabel);
                    zoomIn.setDuration(300L);
                    zoomIn.setInterpolator(new LinearInterpolator());
                    zoomIn.start();
                }
                break;
            case 4:

                final NotificationCleanGuildActivity zoomOutActivity = ((NotificationCleanGuildActivity.RestoreTask)target).activity;
                final View layoutItem = zoomOutActivity.mLayoutItem0;
                if (layoutItem != null) {
                    layoutItem.setPivotX(zoomOutActivity.mLayoutItem0.getWidth() / 2);
                    zoomOutActivity.mLayoutItem0.setPivotY(zoomOutActivity.mLayoutItem0.getHeight());
                    final ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(zoomOutActivity.mLayoutItem0, View.SCALE_X, new float[] { 1.34f, 1.0f });
                    final ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(zoomOutActivity.mLayoutItem0, View.SCALE_Y, new float[] { 1.34f, 1.0f });
                    zoomOutY.setInterpolator(new LinearInterpolator());
                    final AnimatorSet zoomOut = new AnimatorSet();
                    zoomOut.addListener(new ZoomOutListener(zoomOutActivity));
                    zoomOut.play(zoomOutX).with(zoomOutY);
                    zoomOut.setDuration(300L);
                    zoomOut.setInterpolator(new LinearInterpolator());
                    zoomOut.start();
                    break;
                }
                break;
            case 5:
                NotificationCleanSettingActivity settingActivity = (NotificationCleanSettingActivity)target;
                settingActivity.adapter.notifyDataSetChanged();
                break;

            case 6:
                GuidePermissionActivity.PermissionWatcher permissionWatcher = (GuidePermissionActivity.PermissionWatcher)target;
                permissionWatcher.activity.swEnable.setChecked(true);
                break;
            case 7:
                SplashActivity splash = (SplashActivity)target;

                if (!splash.hasStarted) {

                    if (androidx.core.content.ContextCompat.checkSelfPermission(splash, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {

                        androidx.core.app.ActivityCompat.requestPermissions(splash, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 111);
                    } else {

                        Intent intent = new Intent(splash, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        splash.startActivity(intent);
                        splash.finish();
                    }
                }
                break;
            case 8:

                AntivirusScanView antivirusView = (AntivirusScanView)target;
                antivirusView.setVisibility(View.GONE);
                break;
            case 9:

                final CpuScanView cpuView = (CpuScanView)target;
                cpuView.setVisibility(View.GONE);
                AppEvents.reportFeatureReady("CPU_COOLER");
                break;
            case 10:
                PowerScanView powerView = (PowerScanView)target;
                AppEvents.reportFeatureReady("POWER_SAVING");
                powerView.setVisibility(View.GONE);
                break;
            case 11:
                RocketScanView rocketView = (RocketScanView)target;
                AppEvents.reportFeatureReady("PHONE_BOOST");
                rocketView.setVisibility(View.GONE);
                break;
            case 12:
                com.fyber.fairbid.a_2.b_2.a((com.fyber.fairbid.a_2.b_2)target);
                break;
            case 13:
                ((g8_2)target).a();
                break;
            case 14:
                BannerView.a((BannerWrapper)target);
                break;
            case 15:
                this.loadNativeAd();
                break;
            case 16:
                d8_2.c((d8_2)target);
                break;
            case 17:
                h3_2.f((h3_2)target);
                break;
            case 18:
                i3_2.d_2.a((i3_2.d_2)target);
                break;
            case 19:
                MediationManager.h((MediationManager)target);
                break;
            case 20:
                NetworkAdapter.a((NetworkAdapter)target);
                break;
            case 21:
                AdapterPool.c((AdapterPool)target);
                break;
            case 22:
                n3_2.b_2.a((n3_2.b_2)target);
                break;
            case 23:
                u4_2.a((u4_2)target);
                break;
            case 24:
                ((u7_2) target).b();
                break;
            case 25:
                v7_2.a((v7_2)target);
                break;
            case 26:
                ((ExecutorService)target).shutdown();
                break;
            case 27:
                w4_2.a((w4_2)target);
                break;
            case 28:
                ((v_2)target).c();
                break;
            default:
                ((com.google.android.exoplayer2.drm.a_2)target).d(null);
                break;
        }
    }
    private final void loadNativeAd() {
        d6_2.a((TTNativeExpressAd)target);
    }

    public DispatchRunnable(NotificationManager notificationManager) {
        kind = 0;
        target = notificationManager;
    }

    public DispatchRunnable(TTNativeExpressAd nativeAd) {
        kind = 15;
        target = nativeAd;
    }

    public DispatchRunnable(ScanAppUninstallActivity scanActivity) {
        kind = 1;
        target = scanActivity;
    }
    public DispatchRunnable(NotificationCleanActivity cleanActivity) {
        kind = 2;
        target = cleanActivity;
    }
    public DispatchRunnable(NotificationCleanGuildActivity.LayoutListener layoutListener) {
        kind = 3;
        target = layoutListener;
    }
    public DispatchRunnable(NotificationCleanGuildActivity.RestoreTask restoreTask) {
        kind = 4;
        target = restoreTask;
    }
    public DispatchRunnable(NotificationCleanSettingActivity settingActivity) {
        kind = 5;
        target = settingActivity;
    }

    public DispatchRunnable(GuidePermissionActivity.PermissionWatcher permissionWatcher) {
        kind = 6;
        target = permissionWatcher;
    }

    public DispatchRunnable(SplashActivity splash) {
        kind = 7;
        target = splash;
    }

    public DispatchRunnable(AntivirusScanView antivirusView) {
        kind = 8;
        target = antivirusView;
    }

    public DispatchRunnable(CpuScanView cpuView) {
        kind = 9;
        target = cpuView;
    }

    public DispatchRunnable(PowerScanView powerView) {
        kind = 10;
        target = powerView;
    }

    public DispatchRunnable(RocketScanView rocketView) {
        kind = 11;
        target = rocketView;
    }

    public DispatchRunnable(com.fyber.fairbid.a_2.b_2 receiver) {
        kind = 12;
        target = receiver;
    }

    public DispatchRunnable(BannerWrapper bannerWrapper) {
        kind = 14;
        target = bannerWrapper;
    }

    public DispatchRunnable(d8_2 receiver) {
        kind = 16;
        target = receiver;
    }

    public DispatchRunnable(g8_2 receiver) {
        kind = 13;
        target = receiver;
    }


    public DispatchRunnable(h3_2 receiver) {
        kind = 17;
        target = receiver;
    }

    public DispatchRunnable(i3_2.d_2 receiver) {
        kind = 18;
        target = receiver;
    }

    public DispatchRunnable(MediationManager mediationManager) {
        kind = 19;
        target = mediationManager;
    }

    public DispatchRunnable(NetworkAdapter networkAdapter) {
        kind = 20;
        target = networkAdapter;
    }
    public DispatchRunnable(AdapterPool adapterPool) {
        kind = 21;
        target = adapterPool;
    }
    public DispatchRunnable(n3_2.b_2 receiver) {
        kind = 22;
        target = receiver;
    }
    public DispatchRunnable(u4_2 receiver) {
        kind = 23;
        target = receiver;
    }
    public DispatchRunnable(u7_2 receiver) {
        kind = 24;
        target = receiver;
    }
    public DispatchRunnable(v7_2 receiver) {
        kind = 25;
        target = receiver;
    }
    public DispatchRunnable(w4_2 receiver) {
        kind = 27;
        target = receiver;
    }
    public DispatchRunnable(com.google.android.exoplayer2.drm.a_2 receiver) {
        kind = 29;
        target = receiver;
    }
    public DispatchRunnable(v_2 receiver) {
        kind = 28;
        target = receiver;
    }
    public DispatchRunnable(ExecutorService executorService) {
        kind = 26;
        target = executorService;
    }

    public final int kind;
    public final Object target;
}
