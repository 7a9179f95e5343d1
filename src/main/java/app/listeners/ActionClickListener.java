/*
 * Routes clicks from several unrelated rows and views through one OnClickListener. Each
 * constructor fixes an actionType tag from 0 to 7 and stores a matching owner/argument pair, and
 * onClick switches on that tag and casts the pair back. Cases 0 to 4 drive app screens: starting a
 * game boost, toggling an app selection, opening a feature behind permission dialogs, opening a
 * cleaned notification, and locking or unlocking an app. Cases 5 to 7 only hand the pair, or
 * objects built from it, to other classes.
 */
package app.listeners;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.AppIconAdapter;
import com.pelletra.supercleanerpro.adapter.AppSelectAdapter;
import com.pelletra.supercleanerpro.adapter.FunctionAdapter;
import com.pelletra.supercleanerpro.adapter.NotificationCleanAdapter;
import com.pelletra.supercleanerpro.dialog.DialogAskPermission;
import com.pelletra.supercleanerpro.lock.adapters.MainAdapter;
import com.pelletra.supercleanerpro.screen.appManager.DispatchRunnable;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanActivity;
import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;
import com.pelletra.supercleanerpro.screen.listAppSelect.AppSelectActivity;
import com.pelletra.supercleanerpro.service.NotificationListener;
import com.pelletra.supercleanerpro.service.ServiceManager;
import com.my.target.an;
import com.my.target.cd_2;
import com.my.target.ci;
import com.my.target.ef_2;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import app.result.ui.ResultActionHandler;
import app.notification.NotificationHelper;
import app.util.PermissionChecker;
import app.task.RunningAppsScanner;
import callback.GameBoostScanCallback;
import listener.GameBoostIconListener;
import listener.NotificationCleanListener;

import ha.k_2;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set only by the constructor that was used, and each constructor uses a different value, so
     * it always names exactly one case in onClick.
     */
    public final int actionType;
    /**
     * Stored as Object and cast back in onClick to the type its constructor took; a tag and pair
     * that do not match would throw ClassCastException.
     */
    public final Object owner;
    public final Object argument;

    /**
     * Tag 0: a null packageName makes onClick open the app picker instead of boosting.
     */
    public ActionClickListener(AppIconAdapter.ViewHolder holder, String packageName) {
        this.actionType = 0;
        this.owner = holder;
        this.argument = packageName;
    }

    public ActionClickListener(AppSelectAdapter.ViewHolder holder, model.AppEntry app) {
        this.actionType = 1;
        this.owner = holder;
        this.argument = app;
    }

    public ActionClickListener(FunctionAdapter.ViewHolder holder, app.util.CleanResultHolder.FeatureType functionType) {
        this.actionType = 2;
        this.owner = holder;
        this.argument = functionType;
    }

    public ActionClickListener(NotificationCleanAdapter.ViewHolder holder, model.NotificationData notification) {
        this.actionType = 3;
        this.owner = holder;
        this.argument = notification;
    }

    public ActionClickListener(MainAdapter.LockViewHolder holder, com.pelletra.supercleanerpro.lock.model.CommLockInfo app) {
        this.actionType = 4;
        this.owner = holder;
        this.argument = app;
    }

    /**
     * Tags 5 and 6 only forward the stored pair, plus the clicked view, to a static method of the
     * owner's class.
     */
    public ActionClickListener(an banner, ci cta) {
        this.actionType = 5;
        this.owner = banner;
        this.argument = cta;
    }

    public ActionClickListener(ef_2 owner, cd_2 argument) {
        this.actionType = 6;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Tag 7: the context is kept as the argument and passed on at click time.
     */
    public ActionClickListener(tv.superawesome.sdk.publisher.a_2 vastClient, Context context) {
        this.actionType = 7;
        this.owner = vastClient;
        this.argument = context;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                AppIconAdapter.ViewHolder holder = (AppIconAdapter.ViewHolder) owner;
                String packageName = (String) argument;
                AppIconAdapter.Listener listener = holder.outer.listener;
                if (listener != null) {
                    // The adapter's listener must be a GameBoostIconListener, or this cast fails.
                    GameBoostActivity activity = ((GameBoostIconListener) listener).activity;
                    Objects.requireNonNull(activity);
                    // With no package, the picker opens in GAME_BOOST mode and none of the
                    // animation below runs.
                    if (packageName == null) {
                        AppSelectActivity.openSelect(activity, AppSelectActivity.SelectMode.GAME_BOOST);
                    } else {
                        // The scan runs on the shared thread pool at the same time as the
                        // animation, not before it.
                        new RunningAppsScanner(new GameBoostScanCallback(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        try {
                            Drawable icon = activity.getPackageManager().getApplicationIcon(packageName);
                            activity.imIconApp.setImageDrawable(icon);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        activity.llAnimationBoost.setVisibility(View.VISIBLE);
                        View[] viewsFlash = new View[]{activity.imIconApp};
                        ViewAnimator animator = new ViewAnimator();
                        AnimationBuilder builder = new AnimationBuilder(animator, viewsFlash);
                        animator.animationList.add(builder);
                        // The pulse repeats up to 10000 times; each 300 ms cycle scales the icon
                        // 0.9 → 1.1 → 1.0 on both axes.
                        builder.viewAnimator.repeatCount = 10000;
                        float[] scales = new float[]{0.9f, 1.1f, 1.0f};
                        builder.property("scaleX", scales);
                        builder.property("scaleY", scales);
                        ViewAnimator set = builder.viewAnimator;
                        set.duration = 300;
                        set.start();
                        // Rotates about the view's centre, one full turn per 300 ms. A repeat
                        // count of -1 means Animation.INFINITE, and the linear interpolator keeps
                        // the speed even across turns.
                        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(300);
                        rotate.setFillAfter(true);
                        rotate.setRepeatCount(-1);
                        rotate.setInterpolator(new LinearInterpolator());
                        activity.imRocketBoost.startAnimation(rotate);
                        // The Handler binds to the looper of the thread handling the click, so
                        // DispatchRunnable runs on that thread about 3000 ms later with the chosen
                        // package.
                        Handler handler = new Handler();
                        handler.postDelayed(new DispatchRunnable(activity, packageName), 3000);
                    }
                }
                break;
            }
            case 1: {
                AppSelectAdapter.ViewHolder holder = (AppSelectAdapter.ViewHolder) owner;
                model.AppEntry app = (model.AppEntry) argument;
                // The flag is flipped before the listener is told, so the listener reads the new
                // state for that position.
                app.selected = !app.selected;
                AppSelectAdapter.Listener listener = holder.outer.listener;
                if (listener != null) {
                    listener.onItemToggled(holder.getAdapterPosition());
                }
                break;
            }
            case 2: {
                FunctionAdapter.ViewHolder holder = (FunctionAdapter.ViewHolder) owner;
                app.util.CleanResultHolder.FeatureType type = (app.util.CleanResultHolder.FeatureType) argument;

                // Uninstall and notification-manager features skip every permission check. All
                // other features get their own check, if any, and then the usage-access check.
                if (type.titleRes != R.string.app_uninstall && type.titleRes != R.string.notification_manager) {
                    // Any exception thrown while checking or showing dialogs is swallowed, so the
                    // listener below is still notified.
                    try {
                        if (type.titleRes == R.string.smart_charge) {
                            // Write-settings permission exists only from API 23; on older versions
                            // no dialog is shown for smart charge.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!Settings.System.canWrite(holder.outer.activity)) {
                                    DialogAskPermission dialogAskPermission = DialogAskPermission.newInstance(Settings.ACTION_MANAGE_WRITE_SETTINGS, new ResultActionHandler(holder.outer.activity, 3));
                                    dialogAskPermission.show(holder.outer.activity.getSupportFragmentManager(), DialogAskPermission.class.getName());
                                }
                            }
                        } else if (type.titleRes == R.string.junk_files || type.titleRes == R.string.antivirus) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // If either storage permission is missing, one dialog asks for
                                // READ_EXTERNAL_STORAGE, with handler code 1.
                                if (androidx.core.content.ContextCompat.checkSelfPermission(holder.outer.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                        androidx.core.content.ContextCompat.checkSelfPermission(holder.outer.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    DialogAskPermission dialogRequestPermission = DialogAskPermission.newInstance(Manifest.permission.READ_EXTERNAL_STORAGE, new ResultActionHandler(holder.outer.activity, 1));
                                    dialogRequestPermission.show(holder.outer.activity.getSupportFragmentManager(), DialogAskPermission.class.getName());
                                }
                            }
                        }
                        // This runs for smart charge and storage features too, so a second dialog
                        // can appear on top of the first.
                        if (!PermissionChecker.hasUsageStatsPermission(holder.outer.activity)) {
                            DialogAskPermission dialogRequestPermission = DialogAskPermission.newInstance(Settings.ACTION_USAGE_ACCESS_SETTINGS, new ResultActionHandler(holder.outer.activity, 2));
                            dialogRequestPermission.show(holder.outer.activity.getSupportFragmentManager(), DialogAskPermission.class.getName());
                        }
                    } catch (Exception ignored) {
                    }
                }
                // The listener gets the feature whether or not the permissions were granted.
                if (holder.outer.listener != null) {
                    holder.outer.listener.onFunctionClick(type);
                }
                // Kill Activity to Back Main
                if (holder.outer.activity != null) {
                    // The host finishes only when every permission the feature needs is already
                    // granted. For example, smart charge on API 23+ with usage access but no
                    // write-settings keeps the activity open. Below API 23 the write check counts
                    // as passed.
                    if (type.titleRes == R.string.smart_charge) {
                        if (PermissionChecker.hasUsageStatsPermission(holder.outer.context) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(holder.outer.context))) {
                            holder.outer.activity.finish();
                        }
                    } else if (type.titleRes == R.string.app_uninstall || type.titleRes == R.string.notification_manager) {
                        // These two features always close the host.
                        holder.outer.activity.finish();
                    } else if (type.titleRes == R.string.junk_files || type.titleRes == R.string.antivirus) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(holder.outer.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                androidx.core.content.ContextCompat.checkSelfPermission(holder.outer.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                PermissionChecker.hasUsageStatsPermission(holder.outer.context)) {
                            holder.outer.activity.finish();
                        }
                    } else if (type != app.util.CleanResultHolder.FeatureType.RATE_APP && PermissionChecker.hasUsageStatsPermission(holder.outer.context)) {
                        holder.outer.activity.finish();
                    }
                }
                break;
            }
            case 3: {
                NotificationCleanAdapter.ViewHolder holder = (NotificationCleanAdapter.ViewHolder) owner;
                model.NotificationData notification = (model.NotificationData) argument;
                // Without a listener the click does nothing at all.
                if (holder.outer.listener != null) {
                    // Drops this row's view from the adapter's tracked item views.
                    holder.outer.itemViews.remove(holder.itemView);
                    NotificationCleanActivity activity = ((NotificationCleanListener) holder.outer.listener).activity;
                    Objects.requireNonNull(activity);
                    // Assumes NotificationListener.instance is set. The shared count drops by one
                    // before the foreground notification is restarted, if ServiceManager is
                    // running.
                    NotificationListener.instance.notificationCount -= 1;
                    if (ServiceManager.instance != null) {
                        ServiceManager.instance.startForegroundNotification();
                    }
                    // The item is removed before refreshList so the refreshed list no longer shows
                    // it.
                    NotificationListener.instance.notificationItems.remove(notification);
                    activity.refreshList();
                    if (notification != null) {
                        PendingIntent pendingIntent = notification.notification.getNotification().contentIntent;
                        // This fill-in intent adds FLAG_ACTIVITY_NEW_TASK to whatever the
                        // notification's content intent launches.
                        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (pendingIntent != null) {
                            try {
                                // A failed send, for example a cancelled PendingIntent, is only
                                // logged.
                                pendingIntent.send(activity, 0, intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Always cancels the same fixed notification id once a notification has been
                    // handled.
                    NotificationHelper.getInstance().cancelNotification(10002);
                }
                break;
            }
            case 4: {
                MainAdapter.LockViewHolder holder = (MainAdapter.LockViewHolder) owner;
                com.pelletra.supercleanerpro.lock.model.CommLockInfo app = (com.pelletra.supercleanerpro.lock.model.CommLockInfo) argument;
                // The position is read before the row is rebound, so the change is reported for
                // this row.
                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                // The switch has already toggled by the time the click arrives, so its checked
                // state is the new lock state. That state goes both to the model object and to
                // lockInfoManager.
                if (holder.lockSwitch.isChecked()) {
                    app.setLocked(true);
                    holder.outer.lockInfoManager.updateLockState(app.getPackageName(), true);
                } else {
                    app.setLocked(false);
                    holder.outer.lockInfoManager.updateLockState(app.getPackageName(), false);
                }
                holder.outer.notifyItemChanged(absoluteAdapterPosition);
                break;
            }
            case 5: {
                an banner = (an) owner;
                ci cta = (ci) argument;
                an.c(banner, cta, view);
                break;
            }
            case 6: {
                ef_2.b((ef_2) owner, (cd_2) argument, view);
                break;
            }
            case 7: {
                tv.superawesome.sdk.publisher.a_2 client = (tv.superawesome.sdk.publisher.a_2) owner;
                // The k_2 runnable is built with the client and the context either way; client.b
                // decides whether it runs now or goes through jg.b_2.
                k_2 doClick = new k_2(client, (Context) argument);
                boolean checkParental = client.b;
                if (checkParental) {
                    // The static jg.b_2.b field is set before jg.b_2.a is called.
                    jg.b_2.b = new pg.b_2(client, doClick);
                    jg.b_2.a((Context) argument);
                } else {
                    doClick.run();
                }
                break;
            }
        }
    }
}
