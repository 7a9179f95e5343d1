/*
 * Maps a screen point to the view under it and describes that view. findViewAt either searches one
 * given view tree or asks getWindowRoots for the visible windows. Those windows are read by
 * reflection from the window manager's global root and parameter lists, cached on
 * ActivityService.currentActivityState, shifted so the smallest top and left become 0, and
 * reordered around application windows. Windows are tried last to first with findTopViewAt, and
 * describeView climbs the hit view's ancestors to build a class path, a child index and a label
 * from text or a resource entry name.
 */
package app.recorder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import pro.userx.Bounds;
import pro.userx.model.ObjectTriple;
import pro.userx.model.ViewInfo;
import pro.userx.model.WindowInfo;
import pro.userx.server.model.request.DeviceScreenType;

public class ViewUtils {
  /**
   * Compared by exact fully qualified class name in describeView, so subclasses such as ListView
   * do not match AdapterView here.
   */
  public static final List<String> scrollableClassNames = new ArrayList<String>() {
    {
      add("android.support.v7.widget.RecyclerView");
      add("android.widget.AdapterView");
      add("androidx.recyclerview.widget.RecyclerView");
    }
  };

  /**
   * Depth-first hit test: children are tried from index 0 upward, and the first shown one whose
   * global visible rect contains the point wins, descending to the deepest hit. A group with no
   * hit child returns null, and its caller then returns that group itself; x and y must be in the
   * space of getGlobalVisibleRect.
   */
  public static View findTopViewAt(View parent, int x, int y) {
    if (!parent.isShown()) {
      return null;
    }

    if (parent instanceof ViewGroup) {
      ViewGroup parentViewGroup = (ViewGroup) parent;
      // for an open DrawerLayout only its last (topmost) child is searched
      int i = 0;
      if (parent.getClass().getName().equals("androidx.drawerlayout.widget.DrawerLayout")) {
        if (DeviceScreenObserver.currentScreen != null && DeviceScreenType.DRAWER_LAYOUT == DeviceScreenObserver.currentScreen.getType()) {
          i = parentViewGroup.getChildCount()-1;
        }
      }
      for ( ; i < parentViewGroup.getChildCount(); i++) {
        View child = parentViewGroup.getChildAt(i);
        if (child.isShown()) {
          Rect childFrame = new Rect();
          child.getGlobalVisibleRect(childFrame);
          if (childFrame.contains(x, y)) {
            View topView = findTopViewAt(child, x, y);
            if (topView != null && topView.isShown()) {
              return topView;
            } else {
              return child;
            }
          }
        }
      }
    } else {
      Rect parentFrame = new Rect();
      parent.getGlobalVisibleRect(parentFrame);
      if (parentFrame.contains(x, y)) {
        return parent;
      }
    }
    return null;
  }

  /**
   * Builds root-first dotted class paths of the ancestors: a clickable Button in a LinearLayout in
   * a FrameLayout yields "FrameLayout.LinearLayout.Button" in clickableClass, while targetClass
   * holds only "FrameLayout.LinearLayout" because the view's own name is not added to it. offset
   * shifts the visible rect into the caller's coordinates.
   */
  public static ViewInfo describeView(View view, Rect offset, boolean insaneMode) {
    try {
      if (view == null) return ViewInfo.empty();
      StringBuilder targetClass = new StringBuilder();
      StringBuilder clickableClass = new StringBuilder();
      // Becomes false as soon as any ancestor is clickable, which switches the returned class path
      // and index to the clickable branch.
      boolean targetNotClickable = !view.isClickable();
      String targetClassName = view.getClass().getSimpleName();
      if (!targetNotClickable) clickableClass.append(targetClassName);
      Rect viewFrame = new Rect();
      view.getGlobalVisibleRect(viewFrame);
      Bounds bounds = new Bounds(viewFrame.left + offset.left, viewFrame.top + offset.top,
          viewFrame.right + offset.left, viewFrame.bottom + offset.top);
      boolean captureClickable = !targetNotClickable;
      View currentView = view;
      View targetClickableView = null;
      boolean searchAncestors = true;
      boolean hasScrollableParent = false;
      boolean isTrackedViewInside = false;
      String label = "";
      int targetRootIndex = -1;
      int clickableRootIndex = -1;
      boolean notFirst = false;

      while (searchAncestors) {
        ViewParent parent = currentView.getParent();
        if (parent instanceof ViewGroup) {
          ViewGroup parentView = (ViewGroup) parent;
          currentView = parentView;

          if (isTrackedView(currentView)) {
            isTrackedViewInside = true;
          }

          String currentClassName = parent.getClass().getName();
          String currentName = parent.getClass().getSimpleName();
          targetClass.insert(0, currentName + (targetClass.length() == 0 ? "" : "."));

          if (scrollableClassNames.contains(currentClassName)) {
            hasScrollableParent = true;
          }

          // Runs for the direct parent only: targetRootIndex is the view's index in it, and so is
          // clickableRootIndex when the view itself is clickable.
          if (!notFirst) {
            notFirst = true;
            targetRootIndex = parentView.indexOfChild(view);
            if (!targetNotClickable) clickableRootIndex = targetRootIndex;
          }
          // Later clickable ancestors overwrite earlier ones, so targetClickableView ends as the
          // outermost clickable ancestor.
          if (parentView.isClickable()) {
            targetClickableView = currentView;
            captureClickable = true;
            targetNotClickable = false;
          }
          // When the view isn't clickable, ancestors below the first clickable one are left out: a
          // TextView in a clickable LinearLayout in a FrameLayout gives
          // "FrameLayout.LinearLayout". clickableRootIndex is then set once, to that ancestor's
          // index in its own parent.
          if (captureClickable) {
            clickableClass.insert(0, currentName + (clickableClass.length() == 0 ? "" : "."));
            if (clickableRootIndex == -1) {
              ViewParent grandparent = parentView.getParent();
              if (grandparent instanceof ViewGroup) {
                clickableRootIndex = ((ViewGroup) grandparent).indexOfChild(currentView);
              }
            }
          }
        } else {
          searchAncestors = false;
        }
      }

      boolean isTrackedView = isTrackedViewInside || isTrackedView(view) || isTrackedView(targetClickableView);
      // Skipped when the view or any ancestor is tracked, or in insaneMode; label then stays empty.
      if (!isTrackedView && !insaneMode) {
        String textContent = "";
        // For an EditText the getInputType result is discarded and textContent stays empty, so its
        // label can only come from a resource entry name.
        if (view instanceof EditText) {
          ((EditText) view).getInputType();
        } else if (view instanceof TextView) {
          CharSequence text = ((TextView) view).getText();
          textContent = (text != null ? text.toString() : "");
        }
        if (TextUtils.isEmpty(textContent)) {
          // no text: fall back to the resource entry name of the view or of its clickable ancestor
          Activity activity = null;
          int id = View.NO_ID;
          // The view's own id wins over the clickable ancestor's, and the activity is looked up
          // only when some id exists.
          if (view.getId() != View.NO_ID) {
            activity = ActivityService.findCurrentActivity();
            id = view.getId();
          } else if (targetClickableView != null && targetClickableView.getId() != View.NO_ID) {
            activity = ActivityService.findCurrentActivity();
            id = targetClickableView.getId();
          }
          if (id != View.NO_ID) {
            // Fails for ids with no resource entry or when no current activity is found; label then
            // stays empty.
            try {
              label = activity.getResources().getResourceEntryName(id);
            } catch (Throwable ignored) {}
          }
        } else {
          label = textContent;
        }
      }

      // Non-clickable results report targetClass and targetRootIndex, otherwise clickableClass and
      // clickableRootIndex; indices stay -1 when the view has no ViewGroup parent.
      return new ViewInfo(
          targetNotClickable ? targetClass.toString() : clickableClass.toString(), targetClassName,
          label, targetNotClickable, hasScrollableParent,
          bounds,
          targetNotClickable ? targetRootIndex : clickableRootIndex);
    } catch (Exception e) {
      UserXLog.logThrowable("ViewsUtils", e);
      return ViewInfo.empty();
    }
  }

  /**
   * Returns an empty list when the activity or its window manager is null, or when
   * ActivityService.currentActivityState holds no activity; the reflection reads the window
   * manager of that state's activity, not of the argument.
   */
  public static List<WindowInfo> getWindowRoots(Activity activity) {
    if (activity != null && activity.getWindowManager() != null) {
      ObjectTriple windowBridge = null;
      //getting (and caching) window manager internals info into bridge
      if (ActivityService.currentActivityState != null && ActivityService.currentActivityState.getActivity() != null) {
        windowBridge = ActivityService.currentActivityState.getExtra();
        // Rebuilt only when nothing is cached or the cached triple reports itself incomplete, so
        // later calls for the same state reuse it.
        if (windowBridge == null || windowBridge.isIncomplete()) {
          Object windowManagerGlobal = ClassLoaderUtils.getField("mGlobal", ActivityService.currentActivityState.getActivity().getWindowManager());
          Object roots = ClassLoaderUtils.getField("mRoots", windowManagerGlobal);
          Object params = ClassLoaderUtils.getField("mParams", windowManagerGlobal);
          windowBridge = new ObjectTriple(windowManagerGlobal, roots, params);
          ActivityService.currentActivityState.setExtra(windowBridge);
        }
      }
      //getting windowInfo
      List<WindowInfo> windowInfos = windowBridge == null ? Collections.emptyList() : new ArrayList<>();
      // With no bridge, the immutable empty list reaches the isEmpty check below unmodified and is
      // returned there.
      if (windowBridge != null) {
        Object roots = windowBridge.getSecond();
        Object params = windowBridge.getThird();
        Object[] rootsArray = ((List) roots).toArray();
        // Roots and params are paired by position i, taken from two separate snapshots.
        WindowManager.LayoutParams[] paramsArray = (WindowManager.LayoutParams[]) ((List) params).toArray(new WindowManager.LayoutParams[((List) params).size()]);
        for (int i = 0; i < rootsArray.length; i++) {
          Object root = rootsArray[i];
          View view = (View) ClassLoaderUtils.getField("mView", root);
          if (view == null) {
            UserXLog.logError("ViewsUtils", "null View stored as root in Global window manager, skipping");
            continue;
          }
          // Skipping still advances i, so each kept root stays paired with its own params.
          if (!view.isShown()) continue;
          Object attachInfo = ClassLoaderUtils.getField("mAttachInfo", root);
          Integer offsetTop = (Integer) ClassLoaderUtils.getField("mWindowTop", attachInfo);
          // Offsets come from the root's attach info; when a field is missing, the view's own top,
          // left, width or height is used.
          int top = offsetTop == null ? view.getTop() : offsetTop;
          Integer offsetLeft = (Integer) ClassLoaderUtils.getField("mWindowLeft", attachInfo);
          int left = offsetLeft == null ? view.getLeft() : offsetLeft;
          Rect winFrame = (Rect) ClassLoaderUtils.getField("mWinFrame", root);
          int width = winFrame == null ? view.getWidth() : winFrame.width();
          int height = winFrame == null ? view.getHeight() : winFrame.height();
          // use global bounds:
          Rect bounds = new Rect(left, top, left + width, top + height);
          // use view bounds as a temporary replacement:
          if (offsetTop == null) {
            // Without mWindowTop, the bounds come from the view's on-screen location and size,
            // discarding the left and size computed above.
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            bounds = new Rect(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight());
          }
          WindowManager.LayoutParams layoutParams = paramsArray[i];
          WindowInfo windowInfo = new WindowInfo(view, bounds, layoutParams);
          windowInfos.add(windowInfo);
        }
      }

      if (windowInfos.isEmpty()) return Collections.emptyList();

      // Normalizes so the smallest top and the smallest left become 0, possibly taken from
      // different windows: tops 63 and 200 become 0 and 137.
      int minTop = Integer.MAX_VALUE;
      int minLeft = Integer.MAX_VALUE;
      for (WindowInfo w : windowInfos) {
        if (w.getBounds().top < minTop) minTop = w.getBounds().top;
        if (w.getBounds().left < minLeft) minLeft = w.getBounds().left;
      }
      for (WindowInfo w : windowInfos) {
        w.getBounds().offset(-minLeft, -minTop);
      }

      //windowInfo ordering:
      if (windowInfos.size() > 1) { //ordering algorithm only for more than 1 window
        // For each application window except the last, the first later window reporting
        // isBaseApplication is moved just before it: [A, X, B] with A application and B base
        // becomes [B, A, X]. The index then advances onto A again, which may pull a further base
        // window forward.
        for (int windowIndex = 0; windowIndex < windowInfos.size() - 1; windowIndex++) {
          WindowInfo windowInfo = windowInfos.get(windowIndex);
          if (windowInfo.isApplication()) {
            // unwrap the window context down to its activity
            Context context = windowInfo.getContext();
            // Walks getBaseContext through ContextWrapper layers until an Activity is found,
            // stopping at an Application or a non-wrapper context.
            Activity baseActivity = null;
            while (context != null) {
              if (context instanceof Activity) {
                baseActivity = (Activity) context;
                break;
              }
              if (!(context instanceof ContextWrapper) || context instanceof Application) {
                break;
              }
              context = ((ContextWrapper) context).getBaseContext();
            }
            // Without an activity, the list is returned in its current order and no later window
            // is reordered.
            if (baseActivity == null) {
              return windowInfos;
            }
            for (int i = windowIndex + 1; i < windowInfos.size(); i++) {
              WindowInfo nextWindowInfo = windowInfos.get(i);
              if (nextWindowInfo.isBaseApplication()) {
                windowInfos.remove(nextWindowInfo);
                windowInfos.add(windowIndex, nextWindowInfo);
                break;
              }
            }
          }
        }
      }

      return windowInfos;
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Compares by identity against the weak references; a cleared reference yields null and cannot
   * match the non-null view.
   */
  public static boolean isTrackedView(View view) {
    if (view == null) {
      return false;
    }
    for (WeakReference v : UserXMain.trackedViews) {
      if (v.get() == view) {
        return true;
      }
    }

    return false;
  }

  public static boolean isPopupWindow(View view) {
    // Case-insensitive substring match on the fully qualified class name, so inner classes whose
    // names contain it also count.
    if (view.getClass().getName().toLowerCase().contains("PopupWindow".toLowerCase())) {
      return true;
    }
    return false;
  }

  /**
   * Concatenates the decimal hashCode of each root in list order and hashes that string, so
   * adding, removing or reordering roots usually changes the result; hashCodes 12 and 345 give
   * "12345".hashCode(). Unlike getWindowRoots, it reads the argument's window manager, uses no
   * cache and lets exceptions propagate.
   */
  public static long windowRootsHash(Activity activity) {
    if (activity == null || activity.getWindowManager() == null) {
      return 0;
    }
    Object windowManagerGlobal = ClassLoaderUtils.getField("mGlobal", activity.getWindowManager());
    Object roots = ClassLoaderUtils.getField("mRoots", windowManagerGlobal);
    Object[] rootsArray = ((List) roots).toArray();
    StringBuilder hash = new StringBuilder();
    for (Object root: rootsArray) {
      hash.append(root.hashCode());
    }
    return hash.toString().hashCode();
  }

  /**
   * Finds first child of the type specified inside
   * the given container
   */
  public static View findChildOfType(View view, Class<?> type) {
    // The view itself is checked first, so the given container can be returned; children follow
    // depth-first in index order.
    if (type.isInstance(view)) return view;
    if (false == (view instanceof ViewGroup)) return null;
    ViewGroup viewGroup = (ViewGroup) view;

    for (int i=0; i<viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);
      View result = findChildOfType(child, type);
      if (result != null) {
        return result;
      }
    }

    return null;
  }

  public static ViewInfo findViewAt(View view, int x, int y, boolean insaneMode) {
    try {
      if (view != null) {
        // With a given view the offset is zero, so x and y are used unchanged and bounds stay in
        // global visible coordinates.
        Rect offset = new Rect(0,0,0,0);
        return describeView(findTopViewAt(view, x - offset.left, y - offset.top), offset, insaneMode);
      }

      List<WindowInfo> windows = getWindowRoots(ActivityService.findCurrentActivity());

      //search backwards, because latest view added to windows list will be the top-most
      for (int i = windows.size() - 1; i >= 0; i--) {
        WindowInfo window = windows.get(i);
        Rect bounds = window.getBounds();
        // The point is shifted into the window's normalized space, and describeView adds the same
        // bounds back onto the hit view's rect.
        View topView = findTopViewAt(window.getView(), x - bounds.left, y - bounds.top);
        if (topView != null) {
          return describeView(topView, bounds, insaneMode);
        }
      }

      return ViewInfo.empty();
    } catch (Exception e) {
      UserXLog.logThrowable("ViewsUtils", e);
      return ViewInfo.empty();
    }
  }

  /**
   * Sums the hashCodes of non-empty TextView texts among all descendants, excluding the given view
   * itself. The sum ignores order, so swapping two texts leaves it unchanged, and addAndGet wraps
   * on int overflow.
   */
  public static void collectTextHash(View view, AtomicInteger textHash) {
    if (!(view instanceof ViewGroup)) return;
    ViewGroup viewGroup = (ViewGroup)view;
    for (int i=0; i<viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);
      if (child instanceof TextView) {
        CharSequence text = ((TextView) child).getText();
        if (!TextUtils.isEmpty(text)) {
          textHash.addAndGet(text.toString().hashCode());
        }
      }
      collectTextHash(child, textHash);
    }
  }
}
