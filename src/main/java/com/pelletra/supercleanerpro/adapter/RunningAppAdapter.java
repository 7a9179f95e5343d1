/*
 * Binds each AppEntry in apps to a row whose check box mirrors AppEntry.selected. The adapter
 * writes the flag itself and then calls onSelectionChanged, so the listener has to read the
 * selection from the entries rather than from the event. Both click handlers are rebuilt on each
 * bind and capture this position's holder and entry.
 */
package com.pelletra.supercleanerpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;

import java.util.List;

import app.util.AppUtils;
import model.AppEntry;

/**
 * The running apps of the boost screen: icon, label, memory held (when known) and a check box
 * bound to AppEntry.selected. A tap on the row or the box flips it and tells the listener.
 */
public class RunningAppAdapter extends RecyclerView.Adapter<RunningAppAdapter.ViewHolder> {
    /** Told after an app's selected flag has changed. */
    public interface Listener {
        void onSelectionChanged();
    }

    public final Context context;
    public final List<AppEntry> apps;
    public final Listener listener;

    public RunningAppAdapter(Context context, List<AppEntry> apps, Listener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_running, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final AppEntry app = apps.get(position);
        holder.imIcon.setImageDrawable(app.packageManager.getApplicationIcon(app.appInfo));
        holder.tvName.setText(app.getLabel());
        holder.tvSize.setText(AppUtils.formatSize(app.memoryBytes));
        holder.cbSelect.setChecked(app.selected);
        // A click listener is used rather than a checked-change listener, so setChecked during
        // bind never fires it. By the time onClick runs the box has already toggled, so isChecked
        // returns the new value.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.selected = holder.cbSelect.isChecked();
                listener.onSelectionChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap flips the flag first and then pushes it to the box, so the two agree.
                // The setChecked call here does not trigger the box's click listener.
                app.selected = !app.selected;
                holder.cbSelect.setChecked(app.selected);
                listener.onSelectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imIcon;
        public final TextView tvName;
        public final TextView tvSize;
        public final CheckBox cbSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imIcon = itemView.findViewById(R.id.im_icon);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvSize = itemView.findViewById(R.id.tv_size);
            this.cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
