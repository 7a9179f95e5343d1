/*
 * Binds each AppEntry in apps to a row showing the icon from the entry's own packageManager, its
 * label and a detail line. The detail line shows virusName when that is non-empty, and otherwise
 * the entry's permission names joined by commas. An uninstall tap goes straight to the listener
 * given at construction, and the adapter does not remove the row itself.
 */
package com.pelletra.supercleanerpro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;

import java.util.ArrayList;
import java.util.List;

import app.util.CleanResultHolder;
import model.AppEntry;

/**
 * The antivirus lists: one row per app found, with the signature it matched or the dangerous
 * permissions it holds, and an uninstall button.
 */
public class AppIssueAdapter extends RecyclerView.Adapter<AppIssueAdapter.ViewHolder> {
    /** Told when a row's uninstall button is tapped. */
    public interface Listener {
        void onUninstall(AppEntry app);
    }

    public final Context context;
    public final List<AppEntry> apps;
    public final Listener listener;

    public AppIssueAdapter(Context context, List<AppEntry> apps, Listener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_issue, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppEntry app = apps.get(position);
        holder.imIcon.setImageDrawable(app.packageManager.getApplicationIcon(app.appInfo));
        holder.tvName.setText(app.getLabel());
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls through to
        // the permission list.
        if (!TextUtils.isEmpty(app.virusName)) {
            holder.tvDetail.setText(app.virusName);
        } else {
            List<String> names = new ArrayList<>();
            for (CleanResultHolder.PermissionType permission : app.permissions) {
                // Collects each permission's name(). For example, permissions named X and Y show
                // as "X, Y", and an empty set leaves the line blank.
                names.add(permission.name());
            }
            holder.tvDetail.setText(TextUtils.join(", ", names));
        }
        // A new listener is made on each bind and captures this position's entry, so a recycled
        // row uninstalls the app it now shows.
        holder.tvUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUninstall(app);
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
        public final TextView tvDetail;
        public final TextView tvUninstall;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imIcon = itemView.findViewById(R.id.im_icon);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvDetail = itemView.findViewById(R.id.tv_detail);
            this.tvUninstall = itemView.findViewById(R.id.tv_uninstall);
        }
    }
}
