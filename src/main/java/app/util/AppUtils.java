/*
 * Stateless helpers shared across the app, with stored settings read from AppPreferences. The
 * whitelist is parsed from its JSON string array on each lookup. The reminder interval feeds
 * getDelayMillis, which createAlarmNotification uses to schedule its broadcast through the LitePal
 * application context. The remaining methods render icons to bitmaps, hash text, format sizes and
 * times, and query views, resources and application flags.
 */
package app.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pelletra.supercleanerpro.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.litepal.LitePalApplication;

public class AppUtils {
    public static boolean isWhitelisted(String packageName) {
        List whitelist;
        // The whitelist is re-read and re-parsed from preferences on every call; with no stored
        // key, nothing is whitelisted.
        if (AppPreferences.prefs.contains("whitelist")) {
            String json = AppPreferences.prefs.getString("whitelist", null);
            whitelist = new ArrayList<>(Arrays.asList((String[]) AppPreferences.gson.fromJson(json, String[].class)));
        } else {
            whitelist = null;
        }
        if (whitelist == null) return false;
        Iterator it = whitelist.iterator();
        while (it.hasNext()) {
            // Matching is exact and case-sensitive; a null packageName never matches.
            if (((String) it.next()).equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap getAppIcon(Context context, String packageName) {
        ApplicationInfo applicationInfo;
        // Any lookup failure, such as a package that is not installed, falls back to the bundled
        // uninstall icon.
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            applicationInfo = null;
        }
        return drawableToBitmap(context, applicationInfo != null ? applicationInfo.loadIcon(context.getPackageManager()) : context.getResources().getDrawable(R.drawable.ic_app_uninstall));
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Intrinsic size is scaled by display density and truncated, e.g. a 48x48 drawable at
        // density 2.0 gives a 96x96 bitmap; createBitmap throws when either side is zero or less.
        int intrinsicWidth = (int) (drawable.getIntrinsicWidth() * density);
        int intrinsicHeight = (int) (drawable.getIntrinsicHeight() * density);
        // PixelFormat.OPAQUE needs no alpha, so RGB_565 is used; everything else keeps
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the bitmap so the drawable fills it.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String md5(String text) {
        try {
            // The text is encoded with the platform default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // BigInteger's hex form drops leading zeros, so the loop pads back to the full 32
            // digits of a 128-bit digest.
            StringBuilder sb = new StringBuilder(new BigInteger(1, digest).toString(16));
            while (sb.length() < 32) {
                sb.insert(0, "0");
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this only converts the checked exception.
            throw new RuntimeException(e);
        }
    }

    public static String formatSize(long size) {
        if (size <= 0) {
            return "";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the base-1024 exponent: for 1,500,000, log10 6.18 / 3.01 truncates to 2,
        // and 1,500,000 / 1,048,576 ≈ 1.43 prints "1.4 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
    }

    public static String formatRelativeTime(Context context, long time) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        long elapsed = timeInMillis - time;
        // A time in the future gives a negative difference and also counts as just now.
        if (elapsed < 60000) {
            return context.getString(R.string.just_now_time);
        }
        if (elapsed < 3600000) {
            // Whole minutes, truncated, e.g. 150,000 ms elapsed shows 2.
            return context.getString(R.string.minute_ago, String.valueOf((int) (elapsed / 60000)));
        }
        if (elapsed < 86400000) {
            // Within 24 hours only the clock time is shown, even when it fell on the previous
            // calendar day.
            return new SimpleDateFormat("HH:mm").format(new Date(time));
        }
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(time));
    }

    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such platform dimension exists, which yields a height of
        // 0.
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Schedules the junk reminder alarm: the broadcast "com.app.action.alarmmanager" (which
     * ServiceManager receives) after getDelayMillis(random). A later call replaces the earlier alarm.
     */
    public static void createAlarmNotification(boolean random) {
        Context context = LitePalApplication.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Restricting the intent to this package keeps the broadcast within the app.
        Intent intent = new Intent("com.app.action.alarmmanager").setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + getDelayMillis(random), pendingIntent);
    }

    public static long getDelayMillis(boolean random) {
        long delay;
        if (random) {
            // Whole minutes from 0 to 29, e.g. nextInt returning 7 gives 420,000 ms.
            delay = new Random().nextInt(30) * 60 * 1000;
        } else {
            // The long literal keeps the day multiplication from overflowing int.
            delay = AppPreferences.getIntervalDays() * 86400000L;
        }
        return delay;
    }

    public static void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static boolean isNonSystemApp(ApplicationInfo info) {
        // Both preinstalled system apps and updated system apps are excluded.
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
    }

    public static void showSizeText(long totalSize, TextView sizeView, TextView unitView) {
        if (totalSize <= 0) {
            // Non-positive totals show "0.0" in MB.
            sizeView.setText(String.valueOf(0.0d));
            unitView.setText("MB");
            return;
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(totalSize) / Math.log10(1024.0d));
        // No grouping, so a decimal comma of the locale is the only comma and becomes a dot, e.g.
        // 1536 shows "1.5" with unit "KB".
        sizeView.setText(new DecimalFormat("0.#").format(totalSize / Math.pow(1024.0d, digitGroups)).replace(',', '.'));
        unitView.setText(units[digitGroups]);
    }
}
