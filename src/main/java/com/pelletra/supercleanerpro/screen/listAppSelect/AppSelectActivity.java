/*
 * Lets the user edit one of three saved package lists, chosen by the SelectMode that openSelect
 * puts in the intent. onCreate sets the texts for the mode and starts a LauncherAppsTask. Its
 * onAppsLoaded marks each app selected when savedPackages already holds it. Switch changes reach
 * onItemToggled, and clickBack merges the entries' selected flags into the saved list and stores
 * it for the mode.
 */
package com.pelletra.supercleanerpro.screen.listAppSelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.AppSelectAdapter;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import app.task.LauncherAppsTask;
import app.util.AppPreferences;
import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks apps for one of three lists (the mode comes in the extra "select mode"): the antivirus
 * whitelist, the boost ignore list or the games. It lists the launcher apps that are not system
 * apps with a switch each; the toolbar's check button saves the list where its readers read it
 * and closes the screen.
 */
public class AppSelectActivity extends BaseActivity implements AppSelectAdapter.Listener, LauncherAppsTask.AppListListener {
    /** The three lists the picker edits. */
    public enum SelectMode {
        WHILE_LIST_VIRUS,
        IGNORE,
        GAME_BOOST
    }

    public ImageView imBack;
    public ImageView imActionToolbar;
    public TextView tvToolbar;
    public TextView tvContent;
    public RecyclerView rcvApp;
    public ProgressBar mGoogleProgressBar;
    public ViewGroup toolbar;

    public SelectMode mode;
    public final List<AppEntry> apps = new ArrayList<>();
    public AppSelectAdapter adapter;
    private Unbinder unbinder;

    public static void openSelect(Activity activity, SelectMode mode) {
        Intent intent = new Intent(activity, AppSelectActivity.class);
        // The key must match the one onCreate reads, and the enum travels as a Serializable.
        intent.putExtra("select mode", mode);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_select);
        unbinder = ButterKnife.bind(this);
        // The cast depends on the extra having been put by openSelect.
        mode = (SelectMode) getIntent().getSerializableExtra("select mode");
        switch (mode) {
            case WHILE_LIST_VIRUS:
                tvToolbar.setText(R.string.select_title_virus_whitelist);
                tvContent.setText(R.string.select_content_virus_whitelist);
                break;
            case GAME_BOOST:
                tvToolbar.setText(R.string.select_title_games);
                tvContent.setText(R.string.select_content_games);
                break;
            // The default case covers IGNORE.
            default:
                tvToolbar.setText(R.string.select_title_ignore);
                tvContent.setText(R.string.select_content_ignore);
                break;
        }
        // The adapter gets the mode as its position in the enum: 0, 1 or 2 in declaration order.
        adapter = new AppSelectAdapter(this, apps, mode.ordinal(), this);
        rcvApp.setLayoutManager(new LinearLayoutManager(this));
        rcvApp.setAdapter(adapter);
        // Stays visible until onAppsLoaded hides it.
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        new LauncherAppsTask(this, this).execute();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /** The stored list this mode edits. */
    public List<String> savedPackages() {
        switch (mode) {
            case WHILE_LIST_VIRUS:
                return AppPreferences.getWhitelist();
            case GAME_BOOST:
                return AppPreferences.getBlockList();
            default:
                return AppPreferences.getWhitelistedPackages();
        }
    }

    @Override
    public void onAppsLoaded(List<AppEntry> loaded) {
        List<String> saved = savedPackages();
        for (AppEntry app : loaded) {
            // Matches by package name against the list saved for this mode.
            app.selected = saved.contains(app.appInfo.packageName);
        }
        // The apps list the adapter holds is refilled in place rather than replaced, and the
        // adapter is then told of the change.
        apps.clear();
        apps.addAll(loaded);
        mGoogleProgressBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // The switch already shows the new state.
    }

    @Override
    public void onItemToggled(int position) {
        // Redraws only the toggled row.
        adapter.notifyItemChanged(position);
    }

    /** Saves the selected packages into this mode's list and closes the screen. */
    public void clickBack(View view) {
        // Packages that are not listed here (not loaded yet, or no launcher icon) stay as saved.
        List<String> packages = savedPackages();
        // Each listed app is first removed, then re-added only if selected, so a selected app
        // moves to the end and an unselected one drops out. Saved [a, b] with a and c selected and
        // b not listed gives [b, a, c].
        for (AppEntry app : apps) {
            packages.remove(app.appInfo.packageName);
            if (app.selected) {
                packages.add(app.appInfo.packageName);
            }
        }
        switch (mode) {
            case WHILE_LIST_VIRUS:
                AppPreferences.setVirusWhitelist(packages);
                break;
            case GAME_BOOST:
                AppPreferences.setBlockList(packages);
                break;
            default:
                AppPreferences.setWhitelist(packages);
                break;
        }
        // Closes only after the list for the mode has been stored.
        finish();
    }
}
