/*
 * Handles a tap on one junk file's checkbox. It adds that file's size to the activity's running
 * selected total, or takes it away, and stores the new check on the entry. It then recomputes the
 * group's check from its children and refreshes the list and the size display. Both positions
 * index the activity's groupItems, which is reached through the adapter's callback.
 */
package app.listeners;

import android.view.View;

import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;

import model.JunkEntry;
import app.ui.JunkExpandableAdapter;
import app.junk.JunkFileListener;

public final class ChildCheckListener implements View.OnClickListener {
    public final JunkExpandableAdapter adapter;
    public final int groupPosition;
    public final int childPosition;
    public final JunkExpandableAdapter.ChildViewHolder holder;

    public ChildCheckListener(JunkExpandableAdapter adapter, int groupPosition, int childPosition, JunkExpandableAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // The click has already toggled the box, so this reads the new state.
        boolean checked = holder.checkBox.isChecked();
        JunkFileActivity activity = ((JunkFileListener) adapter.callback).activity;
        long size = activity.groupItems.get(groupPosition).children.get(childPosition).size;
        long selectedSize = activity.selectedSize;
        // With 300 already selected and a file of size 100, checking gives 400 and unchecking
        // gives 200.
        activity.selectedSize = checked ? selectedSize + size : selectedSize - size;
        activity.groupItems.get(groupPosition).children.get(childPosition).checked = checked;
        // the group stays checked only while all of its children are
        boolean allChecked = false;
        // The loop stops at the first unchecked child, and an empty child list leaves the group
        // unchecked.
        for (JunkEntry entry : activity.groupItems.get(groupPosition).children) {
            allChecked = entry.checked;
            if (!allChecked) {
                break;
            }
        }
        activity.groupItems.get(groupPosition).checked = allChecked;
        activity.adapter.notifyDataSetChanged();
        activity.updateSelectedSize();
    }
}
