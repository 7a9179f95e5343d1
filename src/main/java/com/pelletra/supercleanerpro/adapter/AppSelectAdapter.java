/*
 * Binds each AppEntry in apps to a selectable row and hands taps to listener classes that reach
 * back to the adapter and its listener through ViewHolder.outer. Every bind puts the switch back
 * in step with AppEntry.selected. The type field is kept for those listener classes to read, and
 * listener may be replaced after construction.
 */
package com.pelletra.supercleanerpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;

import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.AppSelectCheckListener;
import app.listeners.MultiClickListener;
import model.AppEntry;

/**
 * The app picker's rows: icon, label and a switch showing AppEntry.selected. The switch goes
 * through AppSelectCheckListener (then onItemClick), a row tap through ActionClickListener kind 1
 * (then onItemToggled), an icon tap through MultiClickListener kind 0.
 */
public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.ViewHolder> {
    /** Told after a row's selected flag has flipped. */
    public interface Listener {
        void onItemClick(int position);

        void onItemToggled(int position);
    }

    /** A row's check box changed. */
    public interface CheckboxListener {
        void onCheckboxChanged(int position);
    }

    public final Context context;
    public final List<AppEntry> apps;
    /** The picker's mode (SelectMode ordinal); only type 3 passes icon taps on. */
    public final int type;
    public Listener listener;

    public AppSelectAdapter(Context context, List<AppEntry> apps, int type, Listener listener) {
        this.context = context;
        this.apps = apps;
        this.type = type;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_select, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppEntry app = apps.get(position);
        holder.imIcon.setImageDrawable(app.packageManager.getApplicationIcon(app.appInfo));
        holder.tvName.setText(app.getLabel());
        // The old listener is detached before setChecked. Otherwise, restoring a recycled row's
        // state would fire the previous row's AppSelectCheckListener and flip the wrong entry.
        holder.swSelect.setOnCheckedChangeListener(null);
        holder.swSelect.setChecked(app.selected);
        // This is attached only after the state is set, so the bind itself fires nothing.
        holder.swSelect.setOnCheckedChangeListener(new AppSelectCheckListener(holder, app));
        // The row and icon listeners are rebuilt on each bind, so each one holds the entry or
        // holder that the row now shows.
        holder.itemView.setOnClickListener(new ActionClickListener(holder, app));
        holder.imIcon.setOnClickListener(new MultiClickListener(holder));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /** One row; outer gives the listeners their adapter. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppSelectAdapter outer;
        public final ImageView imIcon;
        public final TextView tvName;
        public final CompoundButton swSelect;

        public ViewHolder(AppSelectAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            this.imIcon = itemView.findViewById(R.id.im_icon);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.swSelect = itemView.findViewById(R.id.sw_select);
        }
    }
}
