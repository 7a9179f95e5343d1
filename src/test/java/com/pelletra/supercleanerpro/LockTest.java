/*
 * Robolectric tests of the app lock across its screens and its watching service. The helpers move
 * the flow along by hand. start() checks that an intent targets the expected screen and then
 * builds it, draw() and touch() send finger events to cell centres on a LockPatternView,
 * bringToFront() adds a usage event and advances the clock, and answer() fills in a security
 * question. Each screen's next step is taken from the shadow application's started intents and
 * services, so every test follows the same launch order the app uses. Results are read from the
 * screens' stages and tips, GesturePatternStore, LockStateManager and the running LockService.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.PopupMenu;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureCreateLockActivity;
import com.pelletra.supercleanerpro.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.pelletra.supercleanerpro.lock.activities.lock.GestureUnlockLockActivity;
import com.pelletra.supercleanerpro.lock.activities.main.MainLockActivity;
import com.pelletra.supercleanerpro.lock.activities.main.SplashLockActivity;
import com.pelletra.supercleanerpro.lock.activities.pwd.CreatePwdLockActivity;
import com.pelletra.supercleanerpro.lock.activities.setting.LockSettingLockActivity;
import com.pelletra.supercleanerpro.lock.activities.setting.SecuritySettingActivity;
import com.pelletra.supercleanerpro.lock.model.LockStage;
import com.pelletra.supercleanerpro.lock.service.LockService;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;
import com.pelletra.supercleanerpro.screen.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.lock.state.LockStateManager;
import app.lock.support.GesturePatternStore;

/** App lock: create a pattern, lock an app, unlock it over the app, self-unlock, reset, options. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private static final String APP = "com.example.locked";
    /**
     * Cell indexes are row × 3 + column, so this is the top row left to right and then the
     * middle-right cell, four cells in all.
     */
    private static final int[] PATTERN = {0, 1, 2, 5};
    private Application app;

    @Before
    public void setUp() {
        app = TestHost.start();
        // The store's static key file is cleared, so no test sees a file that another test's store
        // set.
        GesturePatternStore.keyFile = null;
    }

    /**
     * The assertion first checks that the intent really names the expected screen, so a wrong
     * navigation step fails at this point rather than later.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Draws the cells (row * 3 + column) on the view with one finger. */
    private static void draw(LockPatternView view, int... cells) {
        // The first cell is a press and the others are moves. The release below lands on the last
        // cell, and it is what completes the drawing.
        for (int i = 0; i < cells.length; i++) {
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        touch(view, MotionEvent.ACTION_UP, cells[cells.length - 1]);
        idle();
    }

    /** Sends one touch event at the centre of the cell (row * 3 + column). */
    private static void touch(LockPatternView view, int action, int cell) {
        // The grid is a 3 × 3 cut of the area inside the padding. For cell 5, column 5 % 3 = 2 and
        // row 5 / 3 = 1, so the touch lands at padding + 2.5 cell widths across and 1.5 cell
        // heights down. A view that is not laid out gives zero-size cells and puts every touch at
        // the padding corner.
        float cellWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float cellHeight = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getPaddingLeft() + (cell % 3 + 0.5f) * cellWidth,
                view.getPaddingTop() + (cell / 3 + 0.5f) * cellHeight, 0));
    }

    private static List<LockPatternView.Cell> cells(int... cells) {
        List<LockPatternView.Cell> list = new ArrayList<>();
        for (int cell : cells) {
            // The same row × 3 + column encoding as draw(), so cells(PATTERN) matches what
            // draw(view, PATTERN) traces.
            list.add(LockPatternView.Cell.of(cell / 3, cell % 3));
        }
        return list;
    }

    private void bringToFront(String pkg) {
        UsageStatsManager usageStats = app.getSystemService(UsageStatsManager.class);
        // The event is dated 100 ms ago, so a query up to the present includes it. The one-second
        // idle then runs any work posted on the main looper within that time, so the service can
        // react.
        shadowOf(usageStats).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis() - 100).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void answer(SecuritySettingActivity screen, int questionId, String answer) {
        // The question list is a PopupMenu. Calling its click listener with the item picks the
        // question without showing the menu.
        screen.questionAnchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(questionId));
        screen.answerInput.setText(answer);
        screen.findViewById(R.id.btn_security_confirm).performClick();
        idle();
    }

    @Test
    public void lockedAppInFrontShowsUnlockScreenAndOnlyTheRightPatternOpensIt() throws Exception {
        TestHost.installLauncherApp(APP);
        // With no saved pattern the splash sends the user to pattern creation first.
        Robolectric.buildActivity(SplashLockActivity.class).setup();
        CreatePwdLockActivity create = start(CreatePwdLockActivity.class, nextStarted());
        // The same pattern is drawn twice, once to choose it and once to confirm it, and then the
        // screen finishes.
        draw(create.patternView, PATTERN);
        draw(create.patternView, PATTERN);
        assertTrue(create.isFinishing());

        SecuritySettingActivity question = start(SecuritySettingActivity.class, nextStarted());
        answer(question, R.id.password_question_01, "rex");
        MainLockActivity main = start(MainLockActivity.class, nextStarted());
        // The only app listed is the one launcher app installed above.
        assertEquals(1, main.adapter.getItemCount());
        main.recyclerView.getChildAt(0).findViewById(R.id.sw_lock_app).performClick();
        assertTrue(new LockStateManager(app).needsUnlock(APP));

        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), serviceIntent.getComponent().getClassName());
        // Robolectric only records the start request, so the service is built by hand from that
        // intent to run its watching.
        LockService service = Robolectric.buildService(LockService.class, serviceIntent).create().get();
        bringToFront(APP);
        Intent shown = nextStarted();
        assertEquals(APP, shown.getStringExtra("lock_package_name"));
        GestureUnlockLockActivity unlock = start(GestureUnlockLockActivity.class, shown);

        // A different four-cell pattern keeps the screen open and shows the error tip.
        draw(unlock.patternView, 0, 4, 8, 7);
        assertFalse(unlock.isFinishing());
        assertEquals(app.getString(R.string.password_error_count), unlock.failTipView.getText().toString());
        draw(unlock.patternView, PATTERN);
        assertTrue(unlock.isFinishing());
        // The right pattern finishes the screen, opens the locked app and marks it unlocked in the
        // service.
        assertEquals(APP, nextStarted().getComponent().getPackageName());
        assertEquals(APP, service.unlockedPackage);
        assertFalse(service.lockStateManager.needsUnlock(APP));

        // Leaving the app locks it again.
        bringToFront("com.example.launcher");
        assertTrue(service.lockStateManager.needsUnlock(APP));
    }

    // After a restart the main screen starts the lock's watch once any app is locked.
    @Test
    public void mainScreenStartsTheLockServiceWhenAnAppIsLocked() {
        TestHost.installLauncherApp(APP);
        LockStateManager locks = new LockStateManager(app);
        locks.loadApps();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With nothing locked the main screen must not start the lock service.
        assertFalse(startedServices().contains(LockService.class.getName()));
        locks.updateLockState(APP, true);
        // This drains the services started so far, so the final check sees only those started by
        // the second main screen.
        startedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(startedServices().contains(LockService.class.getName()));
    }

    /** The class names of the services started so far. */
    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) names.add(next.getComponent().getClassName());
        return names;
    }

    @Test
    public void tooShortOrDifferentPatternIsNotSaved() {
        CreatePwdLockActivity create = start(CreatePwdLockActivity.class, new Intent(app, CreatePwdLockActivity.class));
        // Three cells is below the minimum length, while the four cells of PATTERN are accepted.
        draw(create.patternView, 0, 1, 2);
        assertEquals(LockStage.ChoiceTooShort, create.stage);
        assertEquals(app.getString(R.string.lock_stage_too_short), create.tipView.getText().toString());
        draw(create.patternView, PATTERN);
        // A different second drawing fails the confirm, and the empty key file shows that nothing
        // was saved.
        draw(create.patternView, 0, 3, 6, 7);
        assertEquals(LockStage.ConfirmWrong, create.stage);
        assertFalse(create.isFinishing());
        assertEquals(0, GesturePatternStore.keyFile.length());
    }

    // LOCK: a drawing started while a too-short one still shows is kept whole after that one's clear.
    @Test
    public void newDrawingOutlivesTheWrongPatternsClear() {
        GestureCreateLockActivity create = start(GestureCreateLockActivity.class, new Intent(app, GestureCreateLockActivity.class));
        draw(create.patternView, 0, 1, 2);
        assertEquals(LockStage.ChoiceTooShort, create.stage);
        // The second drawing starts while the too-short one is still shown. The two-second idle in
        // the middle of it lets that pattern's delayed clear run.
        touch(create.patternView, MotionEvent.ACTION_DOWN, 3);
        touch(create.patternView, MotionEvent.ACTION_MOVE, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(create.patternView, MotionEvent.ACTION_MOVE, 5);
        touch(create.patternView, MotionEvent.ACTION_MOVE, 8);
        touch(create.patternView, MotionEvent.ACTION_UP, 8);
        // All four cells 3, 4, 5 and 8 survived the clear, so the new pattern is long enough and
        // the screen waits for its confirmation.
        assertEquals(LockStage.NeedToConfirm, create.stage);
    }

    @Test
    public void selfUnlockOpensTheLockScreens() {
        // With a pattern already saved the splash opens the self-unlock screen, marked as coming
        // from the lock main screen, and not creation.
        new GesturePatternStore(app).savePattern(cells(PATTERN));
        Robolectric.buildActivity(SplashLockActivity.class).setup();
        Intent self = nextStarted();
        assertEquals("lock_from_lock_main_activity", self.getStringExtra("lock_from"));
        GestureSelfUnlockLockActivity screen = start(GestureSelfUnlockLockActivity.class, self);
        // A wrong pattern leaves the screen open. The right one finishes it and opens the main
        // lock screen.
        draw(screen.patternView, 8, 7, 6, 3);
        assertFalse(screen.isFinishing());
        draw(screen.patternView, PATTERN);
        assertTrue(screen.isFinishing());
        assertEquals(MainLockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void securityAnswerResetsAForgottenPattern() {
        new GesturePatternStore(app).savePattern(cells(PATTERN));
        // In SET_PASS mode the answer "blue" is stored for question 03. FORGOT_PASS mode then asks
        // for it back.
        Intent set = new Intent(app, SecuritySettingActivity.class).putExtra("setup_mode", SecuritySettingActivity.SetupMode.SET_PASS);
        SecuritySettingActivity setScreen = start(SecuritySettingActivity.class, set);
        answer(setScreen, R.id.password_question_03, "blue");
        assertTrue(setScreen.isFinishing());

        Intent forgot = new Intent(app, SecuritySettingActivity.class).putExtra("setup_mode", SecuritySettingActivity.SetupMode.FORGOT_PASS);
        SecuritySettingActivity forgotScreen = start(SecuritySettingActivity.class, forgot);
        // A wrong answer only shows a toast and keeps the screen open.
        answer(forgotScreen, R.id.password_question_03, "red");
        assertEquals(app.getString(R.string.answer_question_error), ShadowToast.getTextOfLatestToast());
        assertFalse(forgotScreen.isFinishing());
        answer(forgotScreen, R.id.password_question_03, "blue");
        assertTrue(forgotScreen.isFinishing());

        // The right answer opens pattern creation. It gets a too-short try, then the new pattern,
        // then its confirmation.
        GestureCreateLockActivity create = start(GestureCreateLockActivity.class, nextStarted());
        draw(create.patternView, 6, 7, 8);
        draw(create.patternView, 6, 7, 8, 5);
        draw(create.patternView, 6, 7, 8, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        GesturePatternStore store = new GesturePatternStore(app);
        // The reset replaces the old pattern: the new one verifies and the old one no longer does.
        assertTrue(store.verifyPattern(cells(6, 7, 8, 5)));
        assertFalse(store.verifyPattern(cells(PATTERN)));
    }

    @Test
    public void lockOptionsHideThePatternAndVibrate() throws Exception {
        TestHost.installLauncherApp(APP);
        LockSettingLockActivity options = start(LockSettingLockActivity.class, new Intent(app, LockSettingLockActivity.class));
        // Clicking each row toggles its checkbox. Vibration is saved in the default shared
        // preferences under "cbVibration".
        options.findViewById(R.id.row_hide_pattern).performClick();
        options.findViewById(R.id.row_vibration).performClick();
        assertTrue(options.hidePatternBox.isChecked());
        assertTrue(options.vibrationBox.isChecked());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("cbVibration", false));

        Intent unlock = new Intent(app, GestureUnlockLockActivity.class).putExtra("lock_package_name", APP)
                .putExtra("lock_from", "lock_from_finish");
        // With the hide option on, an unlock screen built afterwards starts its pattern view in
        // stealth mode.
        assertTrue(start(GestureUnlockLockActivity.class, unlock).patternView.inStealthMode);
    }
}
