/*
 * Feeds an AnimatedExpandableListView from a list of GroupItem groups, each holding JunkEntry
 * children, and builds their rows. Group headers show a name, a formatted size and a checkbox, and
 * child rows add an icon chosen by the entry's type. Row views are recycled through holders stored
 * as view tags. Every bind attaches new click listeners that carry this adapter and the row's
 * current positions. ChildCheckListener uses them to edit the activity's data and refresh the
 * list, and GroupToggleListener uses them to expand or collapse the group.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.model.GroupItem;
import com.pelletra.supercleanerpro.widget.AnimatedExpandableListView;

import app.listeners.CheckableClickListener;
import app.listeners.ChildCheckListener;
import app.listeners.GroupToggleListener;
import app.util.AppUtils;
import model.JunkEntry;

import java.util.List;

public class JunkExpandableAdapter extends AnimatedExpandableListView.AnimatedAdapter {

    /**
     * Declares no methods; the listeners cast the stored callback to JunkFileListener, so any
     * other implementation makes those casts throw.
     */
    public interface SelectionCallback {
    }

    public final SelectionCallback callback;

    public final LayoutInflater inflater;

    /**
     * Stored by reference, not copied, so changes the caller makes to the list show up after the
     * next refresh.
     */
    public final List<GroupItem> groups;

    public final Context context;

    public JunkExpandableAdapter(Context context, List<GroupItem> groups, JunkExpandableAdapter.SelectionCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = groups;
        this.callback = callback;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildItemCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    /**
     * Caches one child row's views so that a recycled row skips the findViewById lookups.
     */
    public static class ChildViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public RelativeLayout iconFrame;
        public TextView sizeView;
        public CheckBox checkBox;
        public ImageView fileIcon;
    }

    @Override
    public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        JunkEntry child = groups.get(groupPosition).children.get(childPosition);
        JunkExpandableAdapter.ChildViewHolder childViewHolder;

        // A null convertView means no recycled row is available, so a new one is inflated; passing
        // false as attachToRoot leaves adding it to parent to the list view.
        if (convertView == null) {

            childViewHolder = new JunkExpandableAdapter.ChildViewHolder();

            convertView = inflater.inflate(R.layout.item_junk,
                    parent, false);

            childViewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            // Selection is set only at inflation, and since binding never resets it, recycled rows
            // keep it.
            childViewHolder.nameView.setSelected(true);


            childViewHolder.sizeView = (TextView) convertView.findViewById(R.id.tvSize);
            childViewHolder.iconView = (ImageView) convertView.findViewById(R.id.imgIconApp);
            childViewHolder.iconFrame = (RelativeLayout) convertView.findViewById(R.id.viewIconFile);
            childViewHolder.fileIcon = (ImageView) convertView.findViewById(R.id.imgFileApk);
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ckItem);

            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (JunkExpandableAdapter.ChildViewHolder) convertView.getTag();
        }

        childViewHolder.nameView.setText(child.name);
        childViewHolder.sizeView.setText(AppUtils.formatSize(child.size));
        // The checkbox has a click listener rather than a checked-change listener, so setting the
        // stored state here fires nothing.
        childViewHolder.checkBox.setChecked(child.checked);
        // A new listener is made on each bind because a recycled row can show a different group
        // and child position.
        childViewHolder.checkBox.setOnClickListener(new ChildCheckListener(
                this, groupPosition, childPosition, childViewHolder));

        Drawable icon;
        // Types 0, 2 and 3 show a fixed drawable in fileIcon and hide iconView. Type 1 shows the
        // entry's own icon in iconView and makes fileIcon INVISIBLE, which keeps its space.
        switch (child.type) {
            case 0:
                childViewHolder.iconFrame.setVisibility(View.VISIBLE);
                childViewHolder.iconView.setVisibility(View.GONE);
                childViewHolder.fileIcon.setVisibility(View.VISIBLE);
                icon = ContextCompat.getDrawable(context, R.drawable.ic_android_white_24dp);
                childViewHolder.fileIcon.setImageDrawable(icon);
                break;
            case 3:
                childViewHolder.iconFrame.setVisibility(View.VISIBLE);
                childViewHolder.iconView.setVisibility(View.GONE);
                childViewHolder.fileIcon.setVisibility(View.VISIBLE);
                icon = ContextCompat.getDrawable(context, R.drawable.ic_description_white_24dp);
                childViewHolder.fileIcon.setImageDrawable(icon);
                break;
            case 1:
                childViewHolder.iconFrame.setVisibility(View.VISIBLE);
                childViewHolder.fileIcon.setVisibility(View.INVISIBLE);
                childViewHolder.iconView.setVisibility(View.VISIBLE);
                childViewHolder.iconView.setImageDrawable(child.icon);
                break;
            case 2:
                childViewHolder.iconFrame.setVisibility(View.VISIBLE);
                childViewHolder.iconView.setVisibility(View.GONE);
                childViewHolder.fileIcon.setVisibility(View.VISIBLE);
                icon = ContextCompat.getDrawable(context, R.drawable.ic_file_download_white_24dp);
                childViewHolder.fileIcon.setImageDrawable(icon);
                break;
            // Any other type returns early, so the icon views and the checkbox keep whatever
            // visibility the layout or the row's last bind left them.
            default:
                return convertView;
        }

        childViewHolder.checkBox.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public static class GroupViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public CheckBox checkBox;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupItem item = groups.get(groupPosition);
        JunkExpandableAdapter.GroupViewHolder holder;
        if (convertView == null) {
            holder = new JunkExpandableAdapter.GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_junk_header, parent,
                    false);
            holder.sizeView = (TextView) convertView
                    .findViewById(R.id.tvHeaderSize);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.item_header_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckHeader);

            convertView.setTag(holder);
        } else {
            holder = (JunkExpandableAdapter.GroupViewHolder) convertView.getTag();
        }
        // Header clicks expand or collapse the group through GroupToggleListener; both listeners
        // are replaced on each bind so they carry the current groupPosition.
        convertView.setOnClickListener(new GroupToggleListener(
                JunkExpandableAdapter.this, groupPosition));
        // The header checkbox has its own click listener, so it takes its own taps and they don't
        // also toggle expansion.
        holder.checkBox.setOnClickListener(new CheckableClickListener(
                JunkExpandableAdapter.this, groupPosition, holder));
        holder.nameView.setText(item.name);
        holder.sizeView.setText(AppUtils.formatSize(item.size));
        holder.checkBox.setChecked(item.checked);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list treat every child row as clickable and selectable.
        return true;
    }
}
