/*
 * Binds a two-level expandable list of app groups, where each model.AppGroup gives a header title,
 * a count and a list of ApplicationInfo. Child rows show the app label, the size of its APK file,
 * its icon, and an uninstall button that is visible only in groups of type 0. Child clicks cast
 * the listener to AppManagerListener and act through its AppManagerActivity. They look apps up in
 * activity.appGroups, not in this adapter's groups list, so the two must hold the same apps at the
 * same positions.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletra.supercleanerpro.CleanMasterApp;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.appManager.AppManagerActivity;
import com.pelletra.supercleanerpro.widget.AnimatedExpandableListView;

import app.util.AppUtils;

import listener.AppManagerListener;

import java.io.File;
import java.util.List;

public class AppManagerAdapter extends AnimatedExpandableListView.AnimatedAdapter {
    public final LayoutInflater inflater;
    public final List<model.AppGroup> groups;
    public final ActionListener listener;
    public final PackageManager packageManager;

    public AppManagerAdapter(Context context, List<model.AppGroup> groups, ActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.listener = listener;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildItemCount(int groupPosition) {
        return groups.get(groupPosition).apps.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).apps.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so child ids 0, 1, … repeat in every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View view;
        // Rows are recycled: a new view caches its holder in its tag, and a reused view gets the
        // holder back from that tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            view = inflater.inflate(R.layout.item_header_app_manager, parent, false);
            holder.nameView = view.findViewById(R.id.tvNameHeaderAppManager);
            holder.sizeView = view.findViewById(R.id.tvHeaderSizeAppManager);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }

        model.AppGroup group = groups.get(groupPosition);
        holder.nameView.setText(group.title);
        // The header shows group.count, not apps.size(), so the two can differ if they are not
        // kept in step.
        holder.sizeView.setText(String.valueOf(group.count));

        return view;
    }

    @Override
    public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        View view;

        final ApplicationInfo applicationInfo = groups.get(groupPosition).apps.get(childPosition);

        if (convertView == null) {
            holder = new ChildViewHolder();
            view = inflater.inflate(R.layout.item_app_manager, parent, false);
            holder.nameView = view.findViewById(R.id.tvName);
            // A selected TextView is what lets a marquee ellipsize, if the layout sets one, keep
            // scrolling.
            holder.nameView.setSelected(true);
            holder.sizeView = view.findViewById(R.id.tvSize);
            holder.iconView = view.findViewById(R.id.imgIconApp);
            holder.uninstallButton = view.findViewById(R.id.btnUninstall);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }

        holder.nameView.setText(applicationInfo.loadLabel(packageManager));

        // Only the base APK file at publicSourceDir is measured; data and cache are not counted,
        // and a missing file gives a length of 0.
        File file = new File(applicationInfo.publicSourceDir);
        holder.sizeView.setText(AppUtils.formatSize(file.length()));

        holder.iconView.setImageDrawable(applicationInfo.loadIcon(packageManager));

        // The uninstall button is visible only for type 0 groups, but its click handler is
        // attached for every row.
        int type = groups.get(groupPosition).type;
        if (type == 0) {
            holder.uninstallButton.setVisibility(View.VISIBLE);
        } else {
            holder.uninstallButton.setVisibility(View.GONE);
        }
        // A new handler is attached on every bind and captures that bind's positions, so a
        // recycled view always acts on the row it now shows.
        holder.uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManagerListener appManagerListener = (AppManagerListener) listener;
                // The shared counter goes up before the uninstall screen is launched.
                CleanMasterApp.counters.externalLaunches.incrementAndGet();
                AppManagerActivity activity = appManagerListener.activity;
                // Records on the activity which row started the uninstall.
                activity.selectedGroup = groupPosition;
                activity.selectedChild = childPosition;
                ApplicationInfo info = activity.appGroups.get(groupPosition).apps.get(childPosition);
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                intent.setData(Uri.parse("package:" + info.packageName));
                // RETURN_RESULT asks the system uninstaller to report its outcome back, which
                // arrives under request code 1.
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                appManagerListener.activity.startActivityForResult(intent, 1);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManagerListener appManagerListener = (AppManagerListener) listener;
                // Rows whose package name is null do nothing when clicked.
                if (appManagerListener.activity.appGroups.get(groupPosition).apps.get(childPosition).packageName != null) {
                    // Open the system app details screen
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:"
                            + appManagerListener.activity.appGroups.get(groupPosition).apps.get(childPosition).packageName));
                    appManagerListener.activity.startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders are kept in view tags so recycled rows skip the findViewById calls.
     */
    public static class GroupViewHolder {
        public TextView nameView;
        public TextView sizeView;
    }

    public static class ChildViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView uninstallButton;
        public ImageView iconView;
    }

    /**
     * Has no methods; the click handlers cast it to AppManagerListener, so any other
     * implementation throws ClassCastException.
     */
    public interface ActionListener {
    }
}
