/*
 * Splits each animation between the list and its adapter. Opening marks the group in the adapter's
 * opening set for ANIMATION_DURATION, and every child row built by getChildView during that window
 * starts transparent and fades in. Closing works on the rows already on screen: it fades them,
 * keeps the group in the closing set so that repeated calls do nothing, and collapses the group
 * after the same delay. Both rely on setAdapter having received an AnimatedAdapter.
 */
package com.pelletra.supercleanerpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups open and close with an animation: the rows of an opening
 * group fade in, and the rows of a closing group fade out before the group closes. Its adapter
 * must extend AnimatedAdapter, which gives the child rows through getChildItemCount and
 * getChildItemView.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /** Length of the open and close animations, ms. */
    public static final long ANIMATION_DURATION = 300L;

    private AnimatedAdapter adapter;
    /** Groups whose close animation is running; a second close waits for it. */
    private final SparseBooleanArray closing = new SparseBooleanArray();

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type throws ClassCastException here, after super.setAdapter has
        // already taken it.
        this.adapter = (AnimatedAdapter) adapter;
    }

    /** Opens the group; its rows fade in as they are laid out. */
    public boolean expandGroupAnimated(final int groupPos) {
        // Rows built after the 300 ms window, for example on a later scroll, appear without a
        // fade.
        adapter.opening.put(groupPos, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.opening.delete(groupPos);
            }
        }, ANIMATION_DURATION);
        // Returns ExpandableListView's result; the mark is set even when the group was already
        // open.
        return expandGroup(groupPos);
    }

    /** Fades out the group's rows on screen, then closes the group (at once if none shows). */
    public boolean collapseGroupAnimated(final int groupPos) {
        // While a close is running, a second call returns false and does nothing.
        if (closing.get(groupPos)) {
            return false;
        }
        final List<View> rows = visibleChildRows(groupPos);
        if (rows.isEmpty()) {
            // When no row is on screen to fade, for example because the group is scrolled away,
            // the group closes at once.
            return collapseGroup(groupPos);
        }
        closing.put(groupPos, true);
        for (View row : rows) {
            row.animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                closing.delete(groupPos);
                collapseGroup(groupPos);
                // The row views are recycled, so they get their opacity back.
                for (View row : rows) {
                    row.animate().cancel();
                    row.setAlpha(1f);
                }
            }
        }, ANIMATION_DURATION);
        return true;
    }

    /** The child rows of the group that are on screen now. */
    private List<View> visibleChildRows(int groupPos) {
        List<View> rows = new ArrayList<>();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // Child i of the ViewGroup sits at list position first + i. The packed position tells
            // whether that row is a group or a child and which group it belongs to.
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                rows.add(getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * The adapter of this list: subclasses give the child rows through getChildItemCount and
     * getChildItemView, and this class adds the fade-in of an opening group.
     */
    public static abstract class AnimatedAdapter extends BaseExpandableListAdapter {
        final SparseBooleanArray opening = new SparseBooleanArray();

        /** The number of child rows of the group. */
        public abstract int getChildItemCount(int groupPosition);

        /** The view of one child row, as BaseExpandableListAdapter.getChildView. */
        public abstract View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getChildItemCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent);
            // Only groups marked by expandGroupAnimated fade in; rows built at other times are
            // returned as the subclass made them.
            if (opening.get(groupPosition)) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
            }
            return view;
        }
    }
}
