package app.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.util.AppPreferences;
import app.util.CleanResultHolder;
import util.FileUtils;
import model.AppEntry;
import database.AppDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists non-system apps that have a launcher icon, or only targetPackage when it is set, and
 * reports progress for each app. onPreExecute opens db, doInBackground uses it for findVirusName, and
 * onPostExecute closes it, so the task must be started through execute().
 */
public class AppLoadTask extends AsyncTask {
    public final AppLoadListener listener;
    public AppDatabase db;
    public final Context context;
    public static final int MODE_NONE = 0;
    /**
     * Empty means scan every launcher app. Any other value limits the scan to this package, and no
     * progress is published.
     */
    public String targetPackage = "";
    /**
     * Pause after each app, passed to Thread.sleep. It comes after ret.add, so a failed sleep
     * still keeps the entry.
     */
    public long sleepMs = 0;

    public AppLoadTask(
            final Context context,
            long sleepMs,
            final AppLoadListener listener
    ) {
        this.listener = listener;
        this.context = context;
        this.sleepMs = sleepMs;
    }

    public AppLoadTask(
            final Context context,
            String packageName,
            long sleepMs,
            final AppLoadListener listener
    ) {
        this.listener = listener;
        this.context = context;
        this.sleepMs = sleepMs;
        this.targetPackage = packageName;
    }

    public interface AppLoadListener {
        void onProgress(String pkg, String virusName, String permissions, String progress);

        void onResult(List<AppEntry> list, List<AppEntry> listBigger);
    }

    /**
     * Returns only granted permissions whose name matches a PermissionType; unknown names are
     * dropped, and each name yields at most one type. Any failure, including an app that requests
     * no permissions, gives an empty list.
     */
    public List<CleanResultHolder.PermissionType> getGrantedPermissions(Context context, String packageName) {
        final List<String> grantedNames = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo appPackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);

            for (int i = 0; i < appPackageInfo.requestedPermissions.length; i++) {
                // requestedPermissionsFlags runs parallel to requestedPermissions, so the same
                // index describes the same permission.
                if ((appPackageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    grantedNames.add(appPackageInfo.requestedPermissions[i]);
                }
            }
        } catch (Exception exception) {
        }

        final List<CleanResultHolder.PermissionType> granted = new ArrayList<>();
        for (String entry : grantedNames) {
            for (CleanResultHolder.PermissionType permission : CleanResultHolder.PermissionType.values()) {
                if (entry.equals(permission.permissionName)) {
                    granted.add(permission);
                    break;
                }
            }
        }
        return granted;
    }



    @Override
    public Object doInBackground(final Object[] params) {
        // Получить все приложения запускаимые через иконку на лаутчере
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        // Cоздаем возвращаемый список экземпляров класса AppEntry
        final List<AppEntry> ret = new ArrayList<>();

        if(!TextUtils.isEmpty(targetPackage)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(targetPackage, 0);
                // System apps are skipped, which leaves the result empty in this branch.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    AppEntry entry = new AppEntry(context, appInfo);
                    entry.permissions = getGrantedPermissions(context, entry.appInfo.packageName);
                    int size = FileUtils.size(appInfo.sourceDir);
                    // A size of zero or less leaves virusName unset, so onPostExecute never puts
                    // the entry in the bigger list.
                    if(size > 0) {
                        entry.virusName = db.findVirusName(size);
                    }
                    ret.add(entry);
                }
                Thread.sleep(sleepMs);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // Для каждой приложения создаем экземпляр класса AppEntry
            for (int j = 0; j < list.size(); j++) {
                final ResolveInfo info = list.get(j);
                // Stays null for system apps or a failed lookup, so that progress event carries an
                // empty virus name and count.
                AppEntry data = null;
                try {
                    // получаем информацию о приложении
                    ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                            info.activityInfo.packageName, 0
                    );
                    // проверяем системные ли приложения
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        data = new AppEntry(context, appInfo);
                        data.permissions = getGrantedPermissions(context, data.appInfo.packageName);
                        int size = FileUtils.size(appInfo.sourceDir);
                        if(size > 0) {
                            data.virusName = db.findVirusName(size);
                        }
                        ret.add(data);
                    }
                    Thread.sleep(sleepMs);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The fraction counts items done before this one, so the last item is forced to
                // 100; with 4 apps the values are 0, 25, 50, 100. An empty list publishes nothing.
                final float progress = (float) j / (float) list.size();
                publishProgress(new String[]{
                        info.activityInfo.packageName,
                        data == null ? "" : data.virusName,
                        data == null ? "" : String.valueOf(data.permissions.size()),
                        String.valueOf(j == list.size() - 1 ? 100 : (int) (progress * 100))
                });
            }
        }

        // Сортировка результата
        Collections.sort(ret, ItemComparator.byLabel);
        // Возвращаемый список экземпляров класса AppEntry
        return ret;
    }

    @Override
    public void onProgressUpdate(final Object[] values) {
        // The four strings are the package, virus name, permission count and percent, in the order
        // given to publishProgress.
        final String[] array = (String[]) values;
        super.onProgressUpdate(array);
        if (listener != null) {
            listener.onProgress(array[0], array[1], array[2], array[3]);
        }
    }

    @Override
    public void onPostExecute(final Object result) {
        final List<AppEntry> list = (List<AppEntry>) result;
        super.onPostExecute(list);
        if (listener != null) {
            final List<AppEntry> lowResult = new ArrayList<>();
            final List<AppEntry> highResult = new ArrayList<>();
            for(AppEntry entry: list) {
                // Non-whitelisted entries with a virus name go to the bigger list. The rest go to the first
                // list only if they hold a matched permission, and all others are dropped.
                if(!TextUtils.isEmpty(entry.virusName) && !AppPreferences.getWhitelist().contains(entry.appInfo.packageName)) {
                    highResult.add(entry);
                } else if(!entry.permissions.isEmpty()) {
                    lowResult.add(entry);
                }
            }
            listener.onResult(lowResult, highResult);
        }
        db.close();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Created on the main thread before doInBackground runs, which needs db for findVirusName.
        db = new AppDatabase(this.context);
        try {
            db.createDatabase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            // открываем базу только для чтения
            db.database = SQLiteDatabase.openDatabase(AppDatabase.DB_PATH + AppDatabase.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
            db.database.disableWriteAheadLogging();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }
}
