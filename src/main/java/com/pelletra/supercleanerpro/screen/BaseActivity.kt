/*
 * Shared base for the app's screens: it keeps each live instance in CleanMasterApp.screenStack,
 * wires the toolbar back button, and turns a CleanResultHolder.FeatureType into either a new
 * screen or a permission gate. Each gate first stores its follow-up callable in pendingActions. It
 * then either calls the callable at once when the permission is already held, or shows
 * DialogAskPermission and starts watching for the grant. A grant seen by the app-op watcher or by
 * a 500 ms poll restarts MainActivity in a fresh task with the feature id, while a grant reported
 * through onActivityResult or onRequestPermissionsResult runs the stored callables.
 */
package com.pelletra.supercleanerpro.screen

import app.ui.actions.FlagAction
import app.ui.actions.FunctionAction
import app.ui.actions.PermissionGrantedAction
import app.ui.actions.ScreenOpenAction
import app.events.AppEvents
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.pelletra.supercleanerpro.CleanMasterApp
import com.pelletra.supercleanerpro.R
import com.pelletra.supercleanerpro.dialog.DialogAskPermission
import com.pelletra.supercleanerpro.screen.appManager.AppManagerActivity
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanActivity
import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity
import com.pelletra.supercleanerpro.screen.main.MainActivity
import com.pelletra.supercleanerpro.screen.paywall.PaywallActivity
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity
import com.pelletra.supercleanerpro.screen.smartCharger.SmartChargerActivity
import helpers.AppActionHelper
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listeners.MultiClickListener
import app.util.AppPreferences
import app.util.CleanResultHolder
import app.util.PermissionChecker

/**
 * Open so each screen inherits the registration, back-button wiring and permission helpers;
 * subclasses that override onCreate, onDestroy or setContentView must call super to keep them.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Set by setContentView and stays null when the layout has no toolbar back button.
     */
    var backButton: ImageView? = null
    var paddingLayout: View? = null

    @JvmField
    var permissionTask: Job? = null
    /**
     * Handle of the notification-access poll, kept so a repeated request cancels the older poll
     * before starting a new one.
     */
    var notificationJob: Job? = null
    /**
     * Same role for the overlay-permission poll.
     */
    var drawOverlayJob: Job? = null

    /**
     * Follow-up actions for a granted permission; each request method here clears it and adds its
     * single callable, so only the latest request's action is kept. A null entry throws when
     * called, which the runners catch and print.
     */
    @JvmField
    val pendingActions: MutableList<Callable<*>?> = ArrayList<Callable<*>?>()

    // The usage-access watcher of the latest request, stopped by the next request or at destroy.
    var usageAccessWatcher: AppOpsManager.OnOpChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super so the instance is fully created; onDestroy removes it again.
        CleanMasterApp.screenStack.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CleanMasterApp.screenStack.remove(this)
        // Stops the latest usage-access watcher so the app-op service no longer calls into a
        // destroyed screen.
        usageAccessWatcher?.let { (getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(it) }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Views are looked up after inflation; both stay null when the layout lacks these ids,
        // hence the null check before wiring the back button.
        this.backButton = this.findViewById<ImageView?>(R.id.im_back_toolbar)
        this.paddingLayout = this.findViewById<View?>(R.id.layout_padding)
        if (this.backButton != null) {
            this.backButton!!.setOnClickListener(MultiClickListener(this))
        }
    }

    /**
     * Adds the fragment into R.id.layout_fragment, which the current layout must contain, with
     * slide animations given in enter, exit, pop-enter, pop-exit order.
     */
    fun addFragment(fragment: Fragment, tag: String?) {
        val fragmentManager: FragmentManager = this.supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right)
        // An unnamed back-stack entry makes Back undo the add and play the two pop animations.
        transaction.addToBackStack(null)
        transaction.add(R.id.layout_fragment, fragment, tag)
        // A plain commit throws IllegalStateException if called after the activity has saved its
        // state.
        transaction.commit()
    }

    fun launchFunction(feature: CleanResultHolder.FeatureType) {
        Log.d("!!!BA", "Launching function: " + feature.name)
        // Failures while asking for a permission are silently ignored
        when (feature.ordinal) {
            // Ordinals 1, 2 and 4 pass the incoming feature both to the usage-access gate and into
            // the FunctionAction that runs once access is held.
            1, 2, 4 -> try {
                requestUsageAccess(feature, FunctionAction(feature, this, 1))
            } catch (e: Exception) {
            }

            3 -> try {
                requestStoragePermission(ScreenOpenAction(this, 2))
            } catch (e: Exception) {
            }

            // Ordinals 5 and 11 both open the game boost screen with no permission gate.
            5, 11 -> this.startActivity(
                Intent(
                    this,
                    GameBoostActivity::class.java
                )
            )

            // Opens a fixed web page in a Custom Tab built with default settings.
            6 -> {
                val builder = CustomTabsIntent.Builder()

                // Build a CustomTabsIntent from the builder
                val customTabsIntent = builder.build()

                customTabsIntent.launchUrl(this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"))
            }

            // Ordinal 7 gates on usage access but records APP_LOCK as the feature MainActivity
            // reopens on.
            7 -> try {
                requestUsageAccess(
                    CleanResultHolder.FeatureType.APP_LOCK,
                    ScreenOpenAction(this, 1)
                )
            } catch (e: Exception) {
            }

            // On API 23 and above, while writing system settings is not allowed, this goes through
            // the usage-access gate with SMART_CHARGE; otherwise, including below API 23, the
            // smart charger screen opens directly.
            8 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) try {
                this.requestUsageAccess(
                    CleanResultHolder.FeatureType.SMART_CHARGE,
                    ScreenOpenAction(this, 0)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else this.startActivity(
                Intent(
                    this,
                    SmartChargerActivity::class.java
                )
            )

            9 -> {
                val featureType: CleanResultHolder.FeatureType =
                    CleanResultHolder.FeatureType.DEEP_CLEAN
                try {
                    this.requestUsageAccess(featureType, FunctionAction(this, featureType))
                } catch (e: Exception) {
                }
            }

            // Ordinal 0 gates on storage with a FlagAction carrying false.
            0 -> try {
                this.requestStoragePermission(FlagAction(this, false))
            } catch (e: Exception) {
            }

            13 -> this.startActivity(
                Intent(
                    this,
                    PaywallActivity::class.java
                )
            )

            10 -> this.startActivity(
                Intent(
                    this,
                    AppManagerActivity::class.java
                )
            )

            12 -> this.startActivity(
                Intent(
                    this,
                    NotificationCleanActivity::class.java
                )
            )

            14 -> AppActionHelper.openRateApp(this)
            15 -> AppActionHelper.shareAppFeature(this)
            else -> {}
        }
    }

    /**
     * Throws whatever the callable throws when it runs immediately, and a NullPointerException
     * when no prompt is needed and callable is null.
     */
    @Throws(Exception::class)
    fun requestStoragePermission(callable: Callable<*>?) {
        this.pendingActions.clear()
        this.pendingActions.add(callable)
        // Below API 23 there are no runtime permissions, so the action runs at once; otherwise
        // both storage permissions must be granted to skip the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(
                this,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // The dialog receives only the read permission name, although a missing write
            // permission alone also leads here.
            val dialog = DialogAskPermission.newInstance(
                "android.permission.READ_EXTERNAL_STORAGE", PermissionGrantedAction(
                    this, 2
                )
            )
            dialog.show(this.supportFragmentManager, DialogAskPermission::class.java.getName())
            // Returns without running the callable; it stays in pendingActions until
            // onRequestPermissionsResult or runPendingActions runs it.
            return
        }
        callable!!.call()
    }

    @Throws(Exception::class)
    fun requestUsageAccess(feature: CleanResultHolder.FeatureType?, callable: Callable<*>?) {
        this.pendingActions.clear()
        this.pendingActions.add(callable)
        if (!PermissionChecker.hasUsageStatsPermission(this)) {
            val appOpsManager =
                this.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Return to the main screen as soon as usage access changes
            usageAccessWatcher?.let { appOpsManager.stopWatchingMode(it) }
            // Fires on any change of the op for the package, without rechecking whether access was
            // granted, and stops itself on the first call so it acts once.
            val watcher = object : AppOpsManager.OnOpChangedListener {
                    override fun onOpChanged(op: String, packageName: String) {
                        // Closes a screen this activity started for result with request code 112,
                        // the same code onActivityResult checks for usage access.
                        this@BaseActivity.finishActivity(112)
                        appOpsManager.stopWatchingMode(this)
                        val intent =
                            Intent(
                                this@BaseActivity,
                                MainActivity::class.java
                            )
                        // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one
                        // included, so MainActivity starts alone and reads the feature id from the
                        // extra.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // A null feature passed to requestUsageAccess throws here, when the op
                        // changes, not when the request is made.
                        intent.putExtra("data open function", feature!!.id)
                        this@BaseActivity.startActivity(intent)
                    }
                }
            // Stored so the next request or onDestroy can stop it if it never fires.
            usageAccessWatcher = watcher
            appOpsManager.startWatchingMode("android:get_usage_stats", "com.pelletra.supercleanerpro", watcher)
            DialogAskPermission.newInstance(
                "android.settings.USAGE_ACCESS_SETTINGS",
                PermissionGrantedAction(this, 0)
            )
                .show(this.supportFragmentManager, DialogAskPermission::class.java.getName())
            return
        }
        callable!!.call()
    }

    /**
     * Runs each stored action in order, printing and skipping any that throws so one failure does
     * not stop the rest; the list is left as is until the next request method clears it.
     */
    fun runPendingActions() {
        for (callable in this.pendingActions) {
            try {
                callable!!.call()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as startResultActivity with firstFeature false.
     */
    fun showResult(feature: CleanResultHolder.FeatureType?) {
        this.startResultActivity(feature)
    }

    /**
     * JvmOverloads also gives Java callers a one-argument form with firstFeature false.
     */
    @JvmOverloads
    fun startResultActivity(feature: CleanResultHolder.FeatureType?, firstFeature: Boolean = false) {
        val intent =
            Intent(this, ResultAcitvity::class.java)
        intent.putExtra("FIRST_FEATURE", firstFeature)
        // A null feature opens the result screen with only the FIRST_FEATURE flag and adds nothing
        // to trackedItems.
        if (feature != null) {
            intent.putExtra("data open result screen", feature.id)
            CleanMasterApp.trackedItems.add(feature)
        }
        this.startActivity(intent)
    }

    /** The result screen under the name the junk cleaner uses. */
    fun openResult(feature: CleanResultHolder.FeatureType?, firstFeature: Boolean) {
        this.startResultActivity(feature, firstFeature)
    }

    /**
     * The request codes match those the watcher and polls close with finishActivity: 112 usage
     * access, 113 overlay, 114 notification listener, 115 write settings. The grant is decided by
     * querying the permission again, not by resultCode, which is only logged; a return with
     * RESULT_CANCELED after the user enabled usage access still reports the grant and runs the
     * pending actions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode != RESULT_OK) {
            Log.d("EventProviderDebugTag", "Permission denied")
        }
        if (requestCode == 112) {
            if (PermissionChecker.hasUsageStatsPermission(this)) {
                AppEvents.reportPermissionGranted("USAGE_ACCESS")
                this.runPendingActions()
                return
            }
            AppEvents.reportPermissionDenied("USAGE_ACCESS")
        } else if (requestCode == 113) {
            // Below API 23 this check is false, so code 113 reports a denial there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                AppEvents.reportPermissionGranted("DRAW_OVERLAY_APPLICATIONS")
                this.runPendingActions()
                return
            }
            AppEvents.reportPermissionDenied("DRAW_OVERLAY_APPLICATIONS")
        } else if (requestCode == 114) {
            if (PermissionChecker.isNotificationListenerEnabled(this)) {
                AppEvents.reportPermissionGranted("NOTIFICATION_LISTENER")
                this.runPendingActions()
                return
            }
            AppEvents.reportPermissionDenied("NOTIFICATION_LISTENER")
        } else if (requestCode == 115) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                AppEvents.reportPermissionGranted("WRITE_SETTINGS")
                this.runPendingActions()
                return
            }
            AppEvents.reportPermissionDenied("WRITE_SETTINGS")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Codes 111 and 118 are both treated as the storage request, and only the first grant
        // result decides the outcome.
        if (requestCode == 111 || requestCode == 118) {
            // Every stored action runs, failures printed and skipped, then the list is cleared so
            // none runs twice.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppEvents.reportPermissionGranted("STORAGE")
                for (callable in this.pendingActions) {
                    try {
                        callable!!.call()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                this.pendingActions.clear()
                return
            }
            // An empty grantResults, as for an interrupted request, reports neither grant nor
            // denial.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                AppEvents.reportPermissionDenied("STORAGE")
            }
        }
    }

    /**
     * openSettings decides what MainActivity receives after the grant: the open_settings flag
     * instead of the feature id.
     */
    @Throws(Exception::class)
    fun requestDrawOverlayPermission(
        feature: CleanResultHolder.FeatureType?,
        openSettings: Boolean,
        callable: Callable<*>?
    ) {
        this.pendingActions.clear()
        this.pendingActions.add(callable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // Cancelling the older poll leaves only one loop able to restart MainActivity.
            this.drawOverlayJob?.cancel()
            // Poll every 500 ms until the overlay permission is granted
            this.drawOverlayJob = lifecycleScope.launch {
                while (true) {
                    delay(500L)
                    if (Settings.canDrawOverlays(this@BaseActivity)) {
                        this@BaseActivity.finishActivity(113)
                        val intent = Intent(this@BaseActivity, MainActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        if (openSettings) {
                            intent.putExtra("open_settings", true)
                        } else {
                            if (feature != null) {
                                intent.putExtra("data open function", feature.id)
                            }
                        }
                        this@BaseActivity.startActivity(intent)
                        // Cancels the poll's own coroutine; the loop then throws
                        // CancellationException at the next delay, so MainActivity is started only
                        // once.
                        cancel()
                    }
                }
            }

            DialogAskPermission.newInstance(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                PermissionGrantedAction(this, 4)
            )
                .show(this.supportFragmentManager, DialogAskPermission::class.java.getName())
            // The callable now runs only through a result callback; if permission is already held,
            // or below API 23, it runs at once below.
            return
        }
        callable!!.call()
    }

    /**
     * Polls every 500 ms until writing system settings is allowed, then closes the settings screen
     * (request 115) and reopens MainActivity on smart charge, as the overlay poll does.
     */
    fun launchWriteSettingsPoll(): Job {
        // The Job is returned, not stored, so cancelling an earlier write-settings poll is up to
        // the caller.
        return lifecycleScope.launch {
            while (true) {
                delay(500L)
                if (Settings.System.canWrite(this@BaseActivity)) {
                    this@BaseActivity.finishActivity(115)
                    val intent = Intent(this@BaseActivity, MainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("data open function", CleanResultHolder.FeatureType.SMART_CHARGE.id)
                    this@BaseActivity.startActivity(intent)
                    cancel()
                }
            }
        }
    }

    @Throws(Exception::class)
    fun askNotificationPermission(feature: CleanResultHolder.FeatureType?, callable: Callable<*>?) {
        this.pendingActions.clear()
        this.pendingActions.add(callable)
        // Notification-listener access is checked from API 22; below that the callable runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !PermissionChecker.isNotificationListenerEnabled(this)) {
            this.notificationJob?.cancel()
            // Poll every 500 ms until notification access is granted
            this.notificationJob = lifecycleScope.launch {
                while (true) {
                    delay(500L)
                    if (PermissionChecker.isNotificationListenerEnabled(this@BaseActivity)) {
                        this@BaseActivity.finishActivity(114)
                        // The grant is recorded in AppPreferences before MainActivity restarts.
                        AppPreferences.setNotificationAccessGranted(true)
                        val intent = Intent(this@BaseActivity, MainActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // A null feature throws here inside the poll once access is granted.
                        intent.putExtra("data open function", feature!!.id)
                        this@BaseActivity.startActivity(intent)
                        cancel()
                    }
                }
            }

            DialogAskPermission.newInstance(
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                PermissionGrantedAction(this, 1)
            )
                .show(this.supportFragmentManager, DialogAskPermission::class.java.getName())
            return
        }
        callable!!.call()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
