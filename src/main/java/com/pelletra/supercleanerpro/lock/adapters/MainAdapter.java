/*
 * RecyclerView adapter for the lock list: onCreateViewHolder inflates a row, and onBindViewHolder
 * fills it from the CommLockInfo at that position and gives its switch a fresh ActionClickListener
 * tied to that holder and entry. The list is kept as passed in, so whoever changes it must notify
 * the adapter. Each holder reaches the adapter, and through it lockInfoManager, via outer.
 */
package com.pelletra.supercleanerpro.lock.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.model.CommLockInfo;

import java.util.List;

import app.listeners.ActionClickListener;
import app.lock.state.LockStateManager;

/**
 * Rows of the lock list: icon, name and a lock switch whose taps ActionClickListener stores
 * through lockInfoManager.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.LockViewHolder> {
    public final Context context;
    public final List<CommLockInfo> apps;
    public final LockStateManager lockInfoManager;
    public final PackageManager packageManager;

    public MainAdapter(Context context, List<CommLockInfo> apps, LockStateManager lockInfoManager) {
        this.context = context;
        this.apps = apps;
        this.lockInfoManager = lockInfoManager;
        // Fetched once here and reused for every row's icon lookup.
        this.packageManager = context.getPackageManager();
    }

    @Override
    public LockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lock_app, parent, false);
        return new LockViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(LockViewHolder holder, int position) {
        CommLockInfo info = apps.get(position);
        holder.appName.setText(info.getAppName());
        try {
            holder.appIcon.setImageDrawable(packageManager.getApplicationIcon(info.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.appIcon.setImageResource(R.drawable.ic_lock_app);
        }
        // setChecked runs before the listener is set and does not fire an OnClickListener, so
        // binding a recycled row stores nothing.
        holder.lockSwitch.setChecked(info.isLocked());
        // A new listener on every bind, because a recycled holder would otherwise keep the
        // previous row's entry.
        holder.lockSwitch.setOnClickListener(new ActionClickListener(holder, info));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /** One row; outer is the adapter it belongs to. */
    public static class LockViewHolder extends RecyclerView.ViewHolder {
        public final MainAdapter outer;
        public final ImageView appIcon;
        public final TextView appName;
        public final CompoundButton lockSwitch;

        public LockViewHolder(MainAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            appIcon = itemView.findViewById(R.id.img_lock_app_icon);
            appName = itemView.findViewById(R.id.tv_lock_app_name);
            lockSwitch = itemView.findViewById(R.id.sw_lock_app);
        }

        /** RecyclerView 1.1 has no getAbsoluteAdapterPosition; with one adapter it is the adapter position. */
        public int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }
    }
}
