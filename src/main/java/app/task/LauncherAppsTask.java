/*
 * Builds a name-sorted list of non-system apps that show a launcher activity, and delivers it to a
 * listener on the main thread. doInBackground queries launcher activities, looks up each package's
 * ApplicationInfo, wraps the kept ones in AppEntry and sorts them. onPostExecute then passes the
 * list on.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import model.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LauncherAppsTask extends AsyncTask<Void, Void, Object> {
    public static final int DEFAULT_FLAGS;

    public final AppListListener listener;
    public final Context context;

    static {
            DEFAULT_FLAGS= 0;
    }
    public interface AppListListener {
        void onAppsLoaded(List<AppEntry> apps);
    }

    public LauncherAppsTask(Context context, AppListListener listener) {
        this.context = context;
        this.listener = listener;
    }



    @Override
    public Object doInBackground(Void... voids) {
        PackageManager pm = this.context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The query returns one ResolveInfo per activity that matches ACTION_MAIN together with
        // CATEGORY_LAUNCHER.
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        List<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : list) {
            try {
                final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0);
                // Apps that carry FLAG_SYSTEM are skipped, and this includes updated system apps
                // because they keep that flag.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(new AppEntry(context, appInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // byName compares labels ignoring case, so "apple" sorts before "Banana".
        Collections.sort(apps, SortComparator.byName);
        return apps;
    }

    @Override
    public void onPostExecute(Object result) {

        // The result is always the list built in doInBackground, so this cast holds.
        List<AppEntry> apps = (List<AppEntry>) result;
        super.onPostExecute(apps);
        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }
}
