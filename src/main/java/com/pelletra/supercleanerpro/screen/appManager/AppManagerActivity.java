/*
 * onCreate binds the views and creates the adapter over the still-empty appGroups list. It then
 * shows the progress bar and starts LaunchableAppsLoader on a new thread, so the groups are filled
 * later, not here. onActivityResult relies on selectedGroup and selectedChild naming the row whose
 * uninstall was started, and drops just that one row. handler carries the posted loading work, and
 * onDestroy clears it so nothing posted runs after the activity is gone.
 */
package com.pelletra.supercleanerpro.screen.appManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media2.player.OwnerAppsCallback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.widget.AnimatedExpandableListView;

import app.ui.AppManagerAdapter;
import app.task.AppListHolder;
import app.task.LaunchableAppsLoader;
import app.util.CleanResultHolder;
import model.AppGroup;
import listener.AppManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app manager: LaunchableAppsLoader reads the apps with a launcher entry on a worker thread,
 * then DispatchRunnable (opcode 0, on handler) splits them into the user and system groups. A row
 * opens the app's system details; a user app's uninstall button starts the system uninstaller
 * (request code 1), and its row is removed when that reports RESULT_OK.
 */
public class AppManagerActivity extends BaseActivity {
    /** The request code of the uninstall screen. */
    public static final int REQUEST_UNINSTALL = 1;

    public AnimatedExpandableListView mRecyclerView;
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public ProgressBar mGoogleProgressBar;

    /** The user group (type 0) and the system group (type 1), once loaded. */
    public final List<AppGroup> appGroups = new ArrayList<>();
    public AppManagerAdapter adapter;
    /** The row whose uninstall was started last. */
    public int selectedGroup;
    /**
     * Index of the app inside appGroups.get(selectedGroup).apps; it only has meaning together with
     * selectedGroup.
     */
    public int selectedChild;
    public DispatchRunnable dispatchRunnable;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        unbinder = ButterKnife.bind(this);
        tvToolbar.setText(CleanResultHolder.FeatureType.APP_UNINSTALL.titleRes);
        // The adapter holds the appGroups list object itself, so filling that list later and
        // notifying the adapter is enough to show the groups.
        adapter = new AppManagerAdapter(this, appGroups, new AppManagerListener(this));
        mRecyclerView.setAdapter(adapter);
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        // Reading the installed apps runs off the main thread, while the progress bar stays
        // visible.
        new Thread(new LaunchableAppsLoader(new AppListHolder(), this, new OwnerAppsCallback(this))).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNINSTALL && resultCode == RESULT_OK) {
            // Any other result, such as a cancelled uninstall, leaves the rows as they are.
            // List.remove(int) removes by index: group 0 with child 2 drops the third user app.
            AppGroup group = appGroups.get(selectedGroup);
            group.apps.remove(selectedChild);
            // count is a separate field, so it is decremented by hand to match the removed row.
            group.count--;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroy();
    }
}
