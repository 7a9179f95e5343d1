/*
 * Tracks which screen the user is on (an activity, an open drawer, a popup menu, a dialog or a
 * fragment) and pushes a ScreenEvent when it changes. observeScreens runs once per capture cycle.
 * It collects the window roots, lets detectPopup look for menus and dialogs when modal tracking is
 * on, and restores the background screen when a menu or dialog goes away. Otherwise it checks for
 * an open DrawerLayout, then the fragment host (navigation destination, ViewPager page, or first
 * visible fragment). onActivityResumed records activity screens marked as manual. All paths share
 * the static currentScreen, and reported changes go through notifyScreenChanged after isSameScreen
 * sets the replace-with-previous flag.
 */
package app.recorder;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.model.DeviceScreenHolder;
import pro.userx.model.WindowInfo;
import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.streaming.events.ScreenEvent;

public class DeviceScreenObserver {

    /**
     * Simple class names that are never reported as navigation or fragment screens; a synchronized
     * set because it is shared through a public static field.
     */
    public static final Set<String> ignoredClasses = Collections.synchronizedSet(new HashSet<>());

    /**
     * Last recorded screen, null until the first one; identifier comparisons and background
     * lookups in every method start from it.
     */
    public static DeviceScreenHolder currentScreen = null;
    /**
     * Wall-clock time in ms when a popup window was first seen; null means no popup is being
     * timed, and it is reset to null only when at most one window is present.
     */
    public static AtomicLong lastPopupTime = null;
    /**
     * Last class logged as ignored, so the log line appears once per new ignored class rather than
     * on every cycle.
     */
    public static String lastIgnoredClass = null;
    /**
     * Off by default; while off, detectPopup is not called and isModalOrMenuShown always returns
     * false, which disables the dismissal and blocking checks in observeScreens.
     */
    public static final AtomicBoolean modalTrackingEnabled = new AtomicBoolean(false);
    /**
     * On by default; gates both the drawer check and the fragment checks.
     */
    public static final AtomicBoolean fragmentTrackingEnabled = new AtomicBoolean(true);

    public static String lastScreenName = null;

    /**
     * The caller's list receives the window roots found here, so the caller can capture the same
     * windows afterwards; ScreenCaptureTask clears it before each call.
     */
    public static void observeScreens(final Activity activity, final List<WindowInfo> allWindowViews) {
        if (!UserXMain.isRecordingAllowed()) {
            return;
        }
        final List<WindowInfo> activeWindows = ViewUtils.getWindowRoots(activity);
        // detectPopup scans this whole list, so any entries already in it are scanned too.
        allWindowViews.addAll(activeWindows);
        DeviceScreenHolder backgroundScreen = null;
        // Taken before detectPopup because detectPopup may replace currentScreen; comparing this
        // with the value after it tells whether a menu or dialog just disappeared.
        final boolean isModalDetected = isModalOrMenuShown();
        if (currentScreen != null) {
            // Read before detectPopup runs, so this is the background of the screen that was
            // current before any popup restore.
            backgroundScreen = currentScreen.getBackgroundScreen();
        }
        if (modalTrackingEnabled.get()) {
            // Failures in the reflective popup inspection are swallowed so drawer and fragment
            // detection still run.
            try {
                detectPopup(allWindowViews);
            } catch (Exception e) {
            }
        }
        final boolean isModalDetectedAfter = isModalOrMenuShown();
        final boolean modalDismissed = isModalDetected && !isModalDetectedAfter;
        // Example: a dialog over MainActivity is current, and the next cycle finds one window;
        // detectPopup restores MainActivity without notifying, isModalOrMenuShown turns false, and
        // this branch reports the restored screen with a fresh tick.
        if (modalDismissed && backgroundScreen != null) {
            final String backgroundIdentifier = backgroundScreen.getIdentifier();
            final String backgroundTitle = backgroundScreen.getTitle();
            final String backgroundClassName = backgroundScreen.getClassName();
            final DeviceScreenType backgroundType = backgroundScreen.getType();
            final long systemTick = SystemClock.elapsedRealtime();
            final DeviceScreenHolder restoredScreen = new DeviceScreenHolder(backgroundIdentifier, backgroundTitle, backgroundClassName, backgroundType, systemTick);
            currentScreen = restoredScreen;
            notifyScreenChanged(restoredScreen);
            return;
        }
        // While a menu or dialog is still the current screen, drawers and fragments underneath are
        // not reported.
        if (isModalDetectedAfter) {
            return;
        }
        if (fragmentTrackingEnabled.get() && !activeWindows.isEmpty()) {
            // Loaded by name so nothing here depends on the androidx library at compile time; a
            // null result skips drawer detection.
            final Class<?> drawerLayoutClass = ClassLoaderUtils.forName("androidx.drawerlayout.widget.DrawerLayout");
            if (drawerLayoutClass != null) {
                // Only the first window root is searched for a DrawerLayout.
                final View rootView = activeWindows.get(0).getView();
                final View drawerView = ViewUtils.findChildOfType(rootView, drawerLayoutClass);
                if (drawerView != null) {
                    // Called reflectively; a null or false result falls through to the fragment
                    // checks.
                    final Object hasVisibleDrawer = ClassLoaderUtils.invokeMethod(drawerView, "hasVisibleDrawer");
                    if (hasVisibleDrawer != null && (boolean) hasVisibleDrawer) {
                        final String className = drawerLayoutClass.getSimpleName();
                        // Example: a drawer view with id 7 gives "DrawerLayout_7".
                        final String identifier = className + "_" + drawerView.getId();
                        DeviceScreenHolder drawerScreen;
                        if (currentScreen == null) {
                            drawerScreen = new DeviceScreenHolder(identifier, null, className, DeviceScreenType.DRAWER_LAYOUT, SystemClock.elapsedRealtime());
                            currentScreen = drawerScreen;
                            notifyScreenChanged(drawerScreen);
                        } else if (!currentScreen.getIdentifier().equals(identifier)) {
                            drawerScreen = new DeviceScreenHolder(identifier, null, className, DeviceScreenType.DRAWER_LAYOUT, SystemClock.elapsedRealtime());
                            // Compared against the previous screen before currentScreen is
                            // overwritten.
                            final boolean isSame = isSameScreen(currentScreen, drawerScreen);
                            drawerScreen.setReplaceWithPrevious(isSame);
                            currentScreen = drawerScreen;
                            notifyScreenChanged(drawerScreen);
                        }
                        return;
                    }
                }
            }
        }
        if (fragmentTrackingEnabled.get() && FragmentTracker.activeFragmentHost != null) {
            final Object fragmentsObject = ClassLoaderUtils.invokeMethod(FragmentTracker.activeFragmentHost, "getFragments");
            if (fragmentsObject instanceof List && !((List<?>) fragmentsObject).isEmpty()) {
                final List<?> fragments = (List<?>) fragmentsObject;
                // The last fragment in the host's list is treated as the top one.
                final Object topFragment = fragments.get(fragments.size() - 1);
                // A mNavController field on the top fragment marks a navigation host; its current
                // destination's class name names the screen.
                final Object navController = ClassLoaderUtils.getField("mNavController", topFragment);
                if (navController != null) {
                    final Object currentDestination = ClassLoaderUtils.invokeMethod(navController, "getCurrentDestination");
                    if (currentDestination != null) {
                        final Object className = ClassLoaderUtils.getField("mClassName", currentDestination);
                        if (className != null) {
                            String simpleClassName = (String) className;
                            if (simpleClassName.contains(".")) {
                                // Example: "a.b.HomeFragment" becomes "HomeFragment".
                                simpleClassName = simpleClassName.substring(simpleClassName.lastIndexOf('.') + 1);
                            }
                            // An ignored destination does not return, so the ViewPager and
                            // visible-fragment checks below still run.
                            if (!isIgnoredClass(simpleClassName)) {
                                final Object destinationId = ClassLoaderUtils.getField("mId", currentDestination);
                                final Object destinationLabel = ClassLoaderUtils.getField("mLabel", currentDestination);
                                // Example: destination id 12 gives
                                // "NavHostFragment_HomeFragment12"; a null id adds no suffix.
                                final String identifier = "NavHostFragment_" + simpleClassName + (destinationId == null ? "" : (int) destinationId);
                                final String title = destinationLabel != null ? (String) destinationLabel : null;
                                final DeviceScreenHolder navScreen = new DeviceScreenHolder(identifier, title, simpleClassName, DeviceScreenType.FRAGMENT, SystemClock.elapsedRealtime());
                                // updateScreen reports only when this identifier differs from the
                                // current one.
                                updateScreen(navScreen);
                                return;
                            }
                        }
                    }
                }
                // Reached when the top fragment has no usable navigation destination or its
                // destination class is ignored.
                Object visibleFragment = null;
                boolean viewPagerDetected = false;
                // The top fragment's mContainer is treated as a ViewPager only when it has an
                // mCurItem field.
                final Object viewPager = ClassLoaderUtils.getField("mContainer", topFragment);
                final Object currentItemObject = viewPager != null ? ClassLoaderUtils.getField("mCurItem", viewPager) : null;
                if (currentItemObject != null) {
                    // Inside a ViewPager only the fragment of the current page counts
                    viewPagerDetected = true;
                    final int currentItem = (Integer) currentItemObject;
                    final Object itemsObject = ClassLoaderUtils.getField("mItems", viewPager);
                    if (itemsObject != null && itemsObject instanceof List) {
                        // The entry whose position equals the current item supplies the page
                        // fragment; the loop stops at that entry even if its object is null,
                        // leaving visibleFragment null.
                        for (final Object item : (List<?>) itemsObject) {
                            final Object positionObject = ClassLoaderUtils.getField("position", item);
                            if (positionObject != null && currentItem == (int) positionObject) {
                                final Object fragment = ClassLoaderUtils.getField("object", item);
                                if (fragment != null) {
                                    visibleFragment = fragment;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    visibleFragment = topFragment;
                }
                // Without a ViewPager, the first fragment whose isVisible() is true replaces the
                // top fragment. Example: [A hidden, B visible, C] gives B; if none is visible, C
                // stays.
                if (!viewPagerDetected && fragments.size() > 0) {
                    for (final Object fragment : fragments) {
                        final Object isVisibleObject = ClassLoaderUtils.invokeMethod(fragment, "isVisible");
                        if (isVisibleObject != null && (boolean) isVisibleObject) {
                            visibleFragment = fragment;
                            break;
                        }
                    }
                }
                if (visibleFragment != null && !isIgnoredClass(visibleFragment.getClass().getSimpleName())) {
                    // The identifier is whatever the fragment's toString() returns, so that method
                    // decides when updateScreen sees a new screen.
                    final String identifier = visibleFragment.toString();
                    final String className = visibleFragment.getClass().getSimpleName();
                    final DeviceScreenHolder fragmentScreen = new DeviceScreenHolder(identifier, null, className, DeviceScreenType.FRAGMENT, SystemClock.elapsedRealtime());
                    updateScreen(fragmentScreen);
                }
            }
        }
    }

    /**
     * Runs only with more than one window. Windows whose left or top edge is at 0 or less are
     * skipped. A popup window stops the scan whether or not it is due; otherwise a root view with
     * a mWindow field is treated as a dialog titled by its first TextView.
     */
    public static void detectPopup(final List<WindowInfo> windows) {
        if (windows.size() > 1) {
            boolean isPopupWindow = false;
            DeviceScreenType type = null;
            String title = null;
            AtomicInteger textHash = null;
            for (final WindowInfo windowInfo : windows) {
                final Rect bounds = windowInfo.getBounds();
                if (bounds.left > 0 && bounds.top > 0) {
                    final View rootView = windowInfo.getView();
                    if (ViewUtils.isPopupWindow(rootView)) {
                        final long currentTime = System.currentTimeMillis();
                        // A popup is reported only once it has been shown for more than 100 ms
                        if (lastPopupTime == null) {
                            lastPopupTime = new AtomicLong(currentTime);
                        } else if (currentTime - lastPopupTime.get() > 100L) {
                            isPopupWindow = true;
                        }
                        if (isPopupWindow) {
                            type = DeviceScreenType.MENU;
                            title = "PopupMenu";
                            textHash = new AtomicInteger(0);
                            // The hash of the popup's texts becomes part of its identifier.
                            ViewUtils.collectTextHash(rootView, textHash);
                        }
                        break;
                    } else {
                        // Root views without a mWindow field are not dialogs and are skipped.
                        final Object windowObject = ClassLoaderUtils.getField("mWindow", rootView);
                        if (windowObject == null) {
                            continue;
                        }
                        final View view = ((Window) windowObject).getDecorView();
                        if (view == null) {
                            continue;
                        }
                        // A window with no TextView is passed over and the scan continues.
                        final View titleView = ViewUtils.findChildOfType(view, TextView.class);
                        if (titleView != null) {
                            type = DeviceScreenType.MODAL;
                            title = ((TextView) titleView).getText().toString();
                            textHash = new AtomicInteger(0);
                            ViewUtils.collectTextHash(view, textHash);
                            break;
                        }
                    }
                }
            }
            // A hash of 0 is treated as no usable content, and nothing is reported.
            if (textHash != null && textHash.get() == 0) {
                return;
            }
            // title is set only alongside type and textHash, so textHash is non-null from here on.
            if (title != null) {
                String identifier;
                if (DeviceScreenType.MODAL == type) {
                    identifier = "AlertDialog_";
                } else {
                    identifier = "Popup_";
                }
                // Example: hash 12345 gives "AlertDialog_12345" for a dialog or "Popup_12345" for
                // a menu; the identifier also serves as the class name.
                identifier += textHash.get();
                DeviceScreenHolder popupScreen;
                if (currentScreen == null) {
                    popupScreen = new DeviceScreenHolder(identifier, title, identifier, type, SystemClock.elapsedRealtime());
                } else if (currentScreen.getIdentifier().equals(identifier)) {
                    return;
                } else {
                    DeviceScreenHolder backgroundScreen = null;
                    // A popup over a popup keeps the existing background instead of nesting.
                    // Example: activity A, then dialog D with background A, then menu M also gets
                    // background A.
                    if (currentScreen.getBackgroundScreen() != null) {
                        backgroundScreen = currentScreen.getBackgroundScreen();
                    } else {
                        backgroundScreen = currentScreen;
                    }
                    popupScreen = new DeviceScreenHolder(identifier, title, identifier, type, backgroundScreen, SystemClock.elapsedRealtime());
                    final boolean isSame = isSameScreen(currentScreen, popupScreen);
                    popupScreen.setReplaceWithPrevious(isSame);
                }
                currentScreen = popupScreen;
                notifyScreenChanged(popupScreen);
            }
        } else {
            // With one window any popup timing is dropped; the background screen is restored here
            // without an event, and observeScreens reports it through its dismissal check.
            lastPopupTime = null;
            if (currentScreen != null && currentScreen.getBackgroundScreen() != null) {
                final DeviceScreenHolder bg = currentScreen.getBackgroundScreen();
                // A background without a type is restored as an ACTIVITY screen.
                final DeviceScreenType backgroundType =
                        bg.getType() == null ?
                        DeviceScreenType.ACTIVITY :
                        bg.getType();
                currentScreen =
                        new DeviceScreenHolder(
                                bg.getIdentifier(),
                                bg.getTitle(),
                                bg.getClassName(),
                                backgroundType,
                                SystemClock.elapsedRealtime()
                        );
            }
        }
    }

    public static void notifyScreenChanged(final DeviceScreenHolder screenHolder) {
        // Only class name, title, type and manual flag reach the ScreenEvent; the identifier and
        // the replace flag are logged through toString but not sent.
        UserXLog.logInfo("DeviceScreenObserverService", "screen changed: " + screenHolder.toString());
        StreamingService.pushEvent(
                new ScreenEvent(
                        screenHolder.getClassName(),
                        screenHolder.getTitle(),
                        screenHolder.getType(),
                        screenHolder.isManual()
                )
        );
    }

    /**
     * The name serves as identifier, title and class name. Only the first screen gets ACTIVITY;
     * later ones carry over the current type and background screen. Unlike updateScreen, it
     * reports even when the identifier is unchanged.
     */
    public static void onActivityResumed(final String name) {
        if (!UserXMain.isRecordingAllowed()) {
            return;
        }
        final DeviceScreenHolder newScreen;
        if (currentScreen == null) {
            newScreen = new DeviceScreenHolder(name, name, name, DeviceScreenType.ACTIVITY, SystemClock.elapsedRealtime());
        } else {
            newScreen = new DeviceScreenHolder(name, name, name, currentScreen.getType(), currentScreen.getBackgroundScreen(), SystemClock.elapsedRealtime());
        }
        newScreen.setManual(true);
        // Both screens being manual makes isSameScreen compare class names.
        final boolean isSame = isSameScreen(currentScreen, newScreen);
        newScreen.setReplaceWithPrevious(isSame);
        currentScreen = newScreen;
        notifyScreenChanged(newScreen);
    }

    /**
     * With no current screen, currentIdentifier is null, the equals check fails, and the new
     * screen is always reported.
     */
    public static void updateScreen(final DeviceScreenHolder newScreen) {
        final String currentIdentifier =
                currentScreen != null ?
                currentScreen.getIdentifier() :
                null;
        if (!newScreen.getIdentifier().equals(currentIdentifier)) {
            final boolean isSame = isSameScreen(currentScreen, newScreen);
            newScreen.setReplaceWithPrevious(isSame);
            currentScreen = newScreen;
            notifyScreenChanged(newScreen);
        }
    }

    /**
     * A null previous screen gives false. The time rule applies only when the previous screen is
     * not manual, because the two flags cover every manual case. Example: a fragment at tick 1000
     * and a drawer at 1300 are 300 ms apart, so they are compared by overlay kind and are not the
     * same; two fragments of different classes 200 ms apart count as the same.
     */
    public static boolean isSameScreen(DeviceScreenHolder previous, final DeviceScreenHolder current) {
        if (previous != null) {
            final boolean isAutomatic = previous.isManual() && !current.isManual();
            final boolean bothManual = previous.isManual() && current.isManual();
            // Quick successive changes are compared by overlay kind, all others by class name
            if (!isAutomatic && !bothManual
                    && Math.abs(current.getSystemTick() - previous.getSystemTick()) <= 500L) {
                return isOverlayScreen(previous) == isOverlayScreen(current);
            }
            return AppInfo.isEqual(previous.getClassName(), current.getClassName());
        }
        return false;
    }

    /**
     * Logs only when the ignored class differs from the last one logged.
     */
    public static boolean isIgnoredClass(final String className) {
        final boolean isIgnored = ignoredClasses.contains(className);
        if (isIgnored && !AppInfo.isEqual(lastIgnoredClass, className)) {
            lastIgnoredClass = className;
            UserXLog.logInfo("DeviceScreenObserverService", "Ignore screen with class: " + className);
        }
        return isIgnored;
    }

    /**
     * Drawers, menus and dialogs count as overlays over an underlying screen.
     */
    public static boolean isOverlayScreen(final DeviceScreenHolder screenHolder) {
        final DeviceScreenType type = screenHolder.getType();
        return DeviceScreenType.DRAWER_LAYOUT == type || DeviceScreenType.MENU == type || DeviceScreenType.MODAL == type;
    }

    public static boolean isModalOrMenuShown() {
        if (modalTrackingEnabled.get()) {
            return currentScreen != null &&
                    (DeviceScreenType.MODAL == currentScreen.getType() ||
                     DeviceScreenType.MENU == currentScreen.getType());
        } else {
            return false;
        }
    }
}
