/*
 * Finds the app's foreground activity and caches it in a static ActivityState. A cached state is
 * returned as-is within 50 ms of its timestamp. After that it is kept only while it is enabled or
 * its record's paused field reads false, and its timestamp is refreshed. Otherwise the fallback
 * reads ActivityThread's mActivities map by reflection and takes the first unpaused record holding
 * an activity. Throwables in both phases are swallowed, so the method returns null instead of
 * failing.
 */
package app.recorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import pro.userx.model.ActivityState;

public class ActivityService {

  /**
   * Set by the scan and cleared when revalidation fails; ViewUtils.getWindowRoots also reads it
   * and stores window data on it.
   */
  public static ActivityState currentActivityState;
  public static ActivityState lastActivityState;
  public static String lastActivityName;
  public static String activityId;

  public static Activity findCurrentActivity() {
    try {
      if (currentActivityState != null) {
        Object activityRecord = currentActivityState.getData();
        if (currentActivityState.isEnabled() || activityRecord != null) {
          // a state refreshed less than 50 ms ago is reused without checking the record
          if (Math.abs(System.currentTimeMillis() - currentActivityState.getTimestamp()) < 50) {
            return currentActivityState.getActivity();
          } else if(currentActivityState.isEnabled() || (boolean) ClassLoaderUtils.getField("paused", activityRecord) == false) {
            // If reading the paused field throws, the catch skips the clearing below, so the stale
            // state stays unless the scan finds another activity.
            currentActivityState.setTimestamp(System.currentTimeMillis());
            return currentActivityState.getActivity();
          }
        }
        currentActivityState = null;
      }
    } catch (Throwable t) {}
    try {
      Class activityThreadClass = ClassLoaderUtils.forName("android.app.ActivityThread");
      Object activityThread = ClassLoaderUtils.getMethod("currentActivityThread", activityThreadClass).invoke(null);
      Map activities = (Map) ClassLoaderUtils.getField("mActivities", activityThread);

      if (activities != null && !activities.isEmpty()) {
        // With several unpaused records, the map's iteration order decides which activity is
        // returned.
        for (Object activityRecord : activities.values()) {
          if (!((boolean) ClassLoaderUtils.getField("paused", activityRecord))) {
            Activity activity = (Activity) ClassLoaderUtils.getField("activity", activityRecord);
            if (activity != null) {
              // the activity of the last state is skipped for 300 ms after that state was set
              if ((lastActivityState == null || !AppInfo.isEqual(lastActivityState.getName(), activity.toString())
                  || System.currentTimeMillis() - lastActivityState.getTimestamp() >= 300)) {
                // The new state is not enabled, so later calls revalidate it through the record's
                // paused field.
                currentActivityState = new ActivityState(System.currentTimeMillis(), activityRecord, activity, activity.toString(), false);
                UserXLog.logInfo("ActivityService", "activity found " + activity);
                return activity;
              }
            }
          }
        }
      }
    } catch (Throwable t) {}
    return null;
  }

  /**
   * Assumes the content frame is a ViewGroup; returns null when it has no child.
   */
  public static View getContentView(Activity activity) {
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }
}
