/*
 * Builds the home tab's two feature lists, each FunctionAdapter reporting taps to onFunctionClick.
 * On every onResume it refreshes the memory and storage gauges through MemoryTask and StorageTask,
 * the latter reporting to HomeStorageListener. A DispatchCallback observes the first-launch value
 * from MainActivity, and onResume copies firstLaunch into tutorialMode. The overlay's tap goes to
 * a MultiClickListener, and state.pendingFeature names the feature it opens.
 */
package com.pelletra.supercleanerpro.screen.main.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media2.player.DispatchCallback;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.FunctionAdapter;
import com.pelletra.supercleanerpro.screen.BaseFragment;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.widget.circularprogressindicator.CircularProgressIndicator;

import java.util.Arrays;

import app.listeners.MultiClickListener;
import app.task.MemoryTask;
import app.task.StorageTask;
import app.util.CleanResultHolder;
import home.HomeStorageListener;

/**
 * The home tab: memory and storage gauges, the cleaning features in a row and the other tools in
 * a list, and on the first launch an overlay whose tap opens the junk cleaner with an automatic
 * scan (MultiClickListener kind 5).
 */
public class FragmentHome extends BaseFragment implements MemoryTask.MemoryListener, FunctionAdapter.FunctionItemListener {
    @BindView(R.id.rcv_home_horizontal) public RecyclerView rcvHorizontal;
    @BindView(R.id.rcv_home_vertical) public RecyclerView rcvVertical;
    @BindView(R.id.prg_storage_used) public CircularProgressIndicator prgStorageUsed;
    @BindView(R.id.prg_memory_used) public CircularProgressIndicator prgMemoryUsed;
    @BindView(R.id.tv_memory_used) public TextView tvMemoryUsed;
    @BindView(R.id.tv_storage_used) public TextView tvStorageUsed;
    @BindView(R.id.pb_storage) public ProgressBar pbStorage;
    @BindView(R.id.pb_ram) public ProgressBar pbRam;
    @BindView(R.id.rlIcon) public RelativeLayout headerShieldIcon;

    /** Set by the first-launch observer (DispatchCallback tag 3): the overlay is showing. */
    public boolean firstLaunch;
    /** The overlay's tap asks the opened feature to start its scan at once. */
    public boolean tutorialMode;
    public final State state = new State();

    /** What the first-launch overlay's tap opens. */
    public static class State {
        public CleanResultHolder.FeatureType pendingFeature;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        ButterKnife.bind(this, view);
        // CLEAN_FEATURES fill the horizontal list and TOOL_FEATURES the vertical one; both send
        // taps to this fragment.
        FunctionAdapter cleanAdapter = new FunctionAdapter(Arrays.asList(CleanResultHolder.CLEAN_FEATURES), 1);
        cleanAdapter.listener = this;
        rcvHorizontal.setAdapter(cleanAdapter);
        FunctionAdapter toolAdapter = new FunctionAdapter(Arrays.asList(CleanResultHolder.TOOL_FEATURES), 0);
        toolAdapter.listener = this;
        rcvVertical.setAdapter(toolAdapter);
        // The overlay points at the junk cleaner.
        state.pendingFeature = CleanResultHolder.FeatureType.JUNK_FILES;
        view.findViewById(R.id.blurFragment).setOnClickListener(new MultiClickListener(this));
        ((MainActivity) getActivity()).firstLaunchData.observe(getViewLifecycleOwner(), new DispatchCallback(this, view));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first-launch value has reached DispatchCallback by now (it is delivered on start).
        tutorialMode = firstLaunch;
        // Both tasks run on the shared pool, so the two gauges load side by side, and both run
        // again on each resume.
        new MemoryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new StorageTask(new HomeStorageListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onMemoryUpdate(long used, long total) {
        // The percentage is an integer and truncates: 3 GB used of 8 GB gives 37. A total of 0
        // gives 0 instead of dividing by zero.
        int percent = total > 0 ? (int) (used * 100 / total) : 0;
        // When tvMemoryUsed is null, none of the three gauges is updated.
        if (tvMemoryUsed != null) {
            tvMemoryUsed.setText(String.valueOf(percent));
            pbRam.setProgress(percent);
            prgMemoryUsed.setCurrentProgress(percent);
        }
    }

    @Override
    public void onFunctionClick(CleanResultHolder.FeatureType feature) {
        // Taps from either list open the feature with false as the second argument.
        openFeature(feature, false);
    }
}
