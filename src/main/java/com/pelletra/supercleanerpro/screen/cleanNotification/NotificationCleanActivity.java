/*
 * Shares its data with NotificationListener. When that service is running, notificationList is the
 * service's own notificationItems object, so the adapter, refreshList and onCleaned all see and
 * change the same list. The activity registers with ActivityRegistry for NotificationsEvent and
 * redraws on the UI thread, and onDestroy unregisters it. adapter doubles as a flag: it stays null
 * when onCreate redirects to the guide, and onResume, onStop and onEvent then skip their work.
 * clean() animates the rows, then onCleaned empties the list and opens the result.
 */
package com.pelletra.supercleanerpro.screen.cleanNotification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.NotificationCleanAdapter;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.service.NotificationListener;
import com.pelletra.supercleanerpro.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import app.events.AppEvents;
import app.lock.support.DispatchRunnable;
import app.notification.NotificationHelper;
import app.util.AppPreferences;
import app.util.CleanResultHolder;
import app.util.PermissionChecker;
import events.NotificationsEvent;
import handlers.EventHandler;
import model.NotificationData;
import listener.NotificationCleanListener;
import registry.ActivityRegistry;

/**
 * The notification cleaner: lists the notifications NotificationListener collected; a row opens
 * its notification, "clean" clears them all and shows the result. Until the cleaner is on and has
 * notification access, the guide screen is shown instead. On leaving with notifications left, the
 * spam summary is posted again (DispatchRunnable kind 2).
 */
public class NotificationCleanActivity extends BaseActivity implements EventHandler {
    public ImageView imBackToolbar;
    public ImageView imActionToolbar;
    public TextView tvToolbar;
    public TextView tvClean;
    public TextView tvEmpty;
    public RecyclerView rcvNotification;
    public View llEmpty;

    public List<NotificationData> notificationList = new ArrayList<>();
    public NotificationCleanAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either missing condition sends the user to the guide. Returning before setContentView
        // leaves every view and the adapter null, which the later null checks on adapter account
        // for.
        if (!AppPreferences.isNotificationCleanerEnabled() || !PermissionChecker.isNotificationListenerEnabled(this)) {
            startActivity(new Intent(this, NotificationCleanGuildActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_notification_clean);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.notification_manager);

        // Without the service, the list stays the empty local one, so the screen shows the empty
        // message.
        if (NotificationListener.instance != null) {
            notificationList = NotificationListener.instance.notificationItems;
        }
        adapter = new NotificationCleanAdapter(this, notificationList, new NotificationCleanListener(this));
        rcvNotification.setLayoutManager(new LinearLayoutManager(this));
        rcvNotification.setAdapter(adapter);
        // Registering lets onEvent receive NotificationsEvent; onDestroy removes the entry again
        // so the registry does not keep this activity.
        ActivityRegistry.getInstance().listeners.add(this);
        // The summary stands for this list; while the list is on screen it is not needed.
        NotificationHelper.getInstance().cancelNotification(10002);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Refreshed on every resume because the shared list may have changed while the screen
            // was hidden.
            refreshList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            // Posted on the main looper so it runs after onStop returns. It is skipped when
            // onCreate redirected to the guide.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this));
        }
    }

    @Override
    public void onDestroy() {
        ActivityRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof NotificationsEvent && adapter != null) {
            // The redraw is moved to the UI thread so it runs there whatever thread delivers the
            // event.
            runOnUiThread(this::refreshList);
        }
    }

    /** Shows the list, or the empty message when nothing is collected. */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        boolean empty = notificationList.isEmpty();
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rcvNotification.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setText(R.string.notification_clean_empty);
        // The clean button carries the current size as its format argument; for example, 4
        // collected notifications give 4.
        tvClean.setText(getString(R.string.notification_clean_all, notificationList.size()));
    }

    /** Slides the rows out one after another, then clears them all and opens the result. */
    public void clean() {
        // Disabled first so a second tap cannot start another animation and a second onCleaned.
        tvClean.setEnabled(false);
        // The adapter's row views are copied so the loop works on a fixed list.
        List<View> rows = new ArrayList<>(adapter.itemViews);
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i);
            // Each row starts 80 ms after the one above it and slides out over 300 ms. For
            // example, the third row (i = 2) starts at 160 ms and ends at 460 ms.
            row.animate().translationX(row.getWidth()).alpha(0f).setStartDelay(i * 80L).setDuration(300L).start();
        }
        // The wait is 300 ms plus 80 ms per row. For example, 5 rows give 700 ms, while the last
        // row starts at 320 and ends at 620. With no rows, onCleaned runs after 300 ms.
        rcvNotification.postDelayed(this::onCleaned, 300L + rows.size() * 80L);
    }

    private void onCleaned() {
        // When the list is the service's own object, clearing it also clears the service's items.
        notificationList.clear();
        if (NotificationListener.instance != null) {
            // The service's count is a separate field, so it is reset to 0 here as well.
            NotificationListener.instance.notificationCount = 0;
        }
        if (ServiceManager.instance != null) {
            // The foreground notification is started again after the count has been reset.
            ServiceManager.instance.startForegroundNotification();
        }
        // Cancelled again, as in onCreate, because the summary could have been posted while the
        // screen was open.
        NotificationHelper.getInstance().cancelNotification(10002);
        AppEvents.reportFeatureReady("NOTIFICATION_MANAGER");
        showResult(CleanResultHolder.FeatureType.NOTIFICATION_MANAGER);
        // finish runs after showResult returns, so back from the result does not reopen this list.
        finish();
    }

    public void openSettings(View view) {
        startActivity(new Intent(this, NotificationCleanSettingActivity.class));
    }
}
