/*
 * Toggles one group of the junk list between expanded and collapsed, with animation, when its
 * header is clicked. It reads the current state from the activity's list view, reached through the
 * adapter's callback, which must be a JunkFileListener.
 */
package app.listeners;

import android.view.View;

import com.pelletra.supercleanerpro.widget.AnimatedExpandableListView;

import app.ui.JunkExpandableAdapter;
import app.junk.JunkFileListener;

public final class GroupToggleListener implements View.OnClickListener {
    public final JunkExpandableAdapter adapter;
    public final int groupPosition;

    public GroupToggleListener(JunkExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(final View view) {
        JunkFileListener listener = (JunkFileListener) adapter.callback;
        boolean groupExpanded = listener.activity.mRecyclerView.isGroupExpanded(groupPosition);
        AnimatedExpandableListView listView = listener.activity.mRecyclerView;
        // groupPosition was fixed when the adapter built this listener at bind time.
        if (groupExpanded) {
            listView.collapseGroupAnimated(groupPosition);
        } else {
            listView.expandGroupAnimated(groupPosition);
        }
    }
}
