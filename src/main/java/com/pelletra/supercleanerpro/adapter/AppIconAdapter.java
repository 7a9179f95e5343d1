/*
 * Binds each package name in packageNames to a tile, reading the icon and label from the
 * PackageManager at bind time. The list is held by reference, so a caller that changes it must
 * notify the adapter. Each ViewHolder carries its adapter in outer, and every bind sets a new
 * ActionClickListener built from the holder and the package name.
 */
package com.pelletra.supercleanerpro.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;

import java.util.List;

import app.listeners.ActionClickListener;

/**
 * Grid of app icons with their labels, one per package name. A null package name is the "add"
 * tile. A tap goes through ActionClickListener to the listener's screen.
 */
public class AppIconAdapter extends RecyclerView.Adapter<AppIconAdapter.ViewHolder> {
    /** Marks the screen that handles the taps (see ActionClickListener kind 0). */
    public interface Listener {
    }

    public final Context context;
    public final List<String> packageNames;
    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    public Listener listener;

    public AppIconAdapter(Context context, List<String> packageNames) {
        this.context = context;
        this.packageNames = packageNames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_icon, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String packageName = packageNames.get(position);
        // A null entry is the add tile: it gets a fixed icon and text, and its click listener
        // receives null as the package name.
        if (packageName == null) {
            holder.imIcon.setImageResource(R.drawable.ic_gameboost_add);
            holder.tvName.setText(R.string.gameboost_add_game);
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                // Flags 0 asks only for the basic ApplicationInfo, which is enough for the icon
                // and label.
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                holder.imIcon.setImageDrawable(pm.getApplicationIcon(info));
                holder.tvName.setText(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                holder.imIcon.setImageResource(R.drawable.ic_gameboost_add);
                holder.tvName.setText(packageName);
            }
        }
        // This is set on every bind because a recycled holder would otherwise keep the previous
        // position's package name.
        holder.itemView.setOnClickListener(new ActionClickListener(holder, packageName));
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    /** One icon tile; outer gives the click listener its adapter. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppIconAdapter outer;
        public final ImageView imIcon;
        public final TextView tvName;

        public ViewHolder(AppIconAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            this.imIcon = itemView.findViewById(R.id.im_icon);
            this.tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
