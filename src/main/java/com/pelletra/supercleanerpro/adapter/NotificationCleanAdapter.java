/*
 * Reads each NotificationData when its row is bound. The icon and app label come from the data
 * object, the title and text come from the posted notification's extras, and the time comes from
 * its post time as formatted by AppUtils.formatRelativeTime. itemViews tracks the row views that
 * are currently bound: a view joins on bind and leaves when RecyclerView recycles its holder, so
 * an animation over it touches only rows that are on screen.
 */
package com.pelletra.supercleanerpro.adapter;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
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

import app.listeners.ActionClickListener;
import app.util.AppUtils;
import model.NotificationData;
import listener.NotificationCleanListener;

/**
 * Rows of the notifications the cleaner collected: app icon and label, the notification's title
 * and text, and when it was posted. A tap goes through ActionClickListener (kind 3), which opens
 * the notification and drops it from the list. itemViews holds the rows on screen, for the
 * clean-all animation.
 */
public class NotificationCleanAdapter extends RecyclerView.Adapter<NotificationCleanAdapter.ViewHolder> {
    public final Context context;
    public final List<NotificationData> notifications;
    public final NotificationCleanListener listener;
    public final List<View> itemViews = new ArrayList<>();

    public NotificationCleanAdapter(Context context, List<NotificationData> notifications, NotificationCleanListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification_clean, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationData data = notifications.get(position);
        holder.imIcon.setImageDrawable(data.icon);
        holder.tvAppName.setText(data.title);
        Bundle extras = data.notification.getNotification().extras;
        // The extras may lack a title or a text. The title then falls back to data.title, and the
        // text falls back to an empty string.
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        holder.tvTitle.setText(title != null ? title : data.title);
        holder.tvContent.setText(text != null ? text : "");
        // The time is relative to now, so the text is only current as of the last bind.
        holder.tvTime.setText(AppUtils.formatRelativeTime(context, data.notification.getPostTime()));
        // A holder rebound to another position reuses a view that is already listed. This check
        // stops that view from being added twice.
        if (!itemViews.contains(holder.itemView)) {
            itemViews.add(holder.itemView);
        }
        // Rebuilt on each bind, so a tap opens and removes the notification this row now shows.
        holder.itemView.setOnClickListener(new ActionClickListener(holder, data));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Keeps itemViews limited to views on screen. List.remove(Object) removes one equal
        // element and does nothing if the view is absent.
        itemViews.remove(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /** One notification row; outer gives the click listener its adapter. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final NotificationCleanAdapter outer;
        public final ImageView imIcon;
        public final TextView tvAppName;
        public final TextView tvTitle;
        public final TextView tvContent;
        public final TextView tvTime;

        public ViewHolder(NotificationCleanAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            this.imIcon = itemView.findViewById(R.id.im_icon);
            this.tvAppName = itemView.findViewById(R.id.tv_app_name);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            this.tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
