/*
 * Each FeatureType carries its own icon, title, description and action resources, and the adapter
 * only copies them into views. ViewHolder is an inner class, so every holder reaches its adapter,
 * and through it listener, activity and context, without these being passed in.
 */
package com.pelletra.supercleanerpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;

import java.util.List;

import app.listeners.ActionClickListener;
import app.util.CleanResultHolder;

/**
 * A list of features: type 0 draws rows with description and action (the home list and the
 * result screen's suggestions), any other type draws grid tiles (icon and title). A tap goes
 * through ActionClickListener kind 2 to {@link #listener}; {@link #activity} is set only by the
 * result screen, which then closes once the feature can open.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {
    public final List<CleanResultHolder.FeatureType> functions;
    public final int type;
    /**
     * The constructor does not set this, so it is null until the owning screen assigns it.
     */
    public FunctionItemListener listener;
    /**
     * This stays null unless a screen assigns it, and the class notes that only the result screen
     * does.
     */
    public ResultAcitvity activity;
    /**
     * Filled lazily from the first parent view in onCreateViewHolder, so it is null until the list
     * has created a row.
     */
    public Context context;

    public interface FunctionItemListener {
        void onFunctionClick(CleanResultHolder.FeatureType feature);
    }

    public FunctionAdapter(List<CleanResultHolder.FeatureType> functions, int type) {
        this.functions = functions;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Type 0 picks the row layout, and every other value, not just 1, picks the grid layout.
        int layout = type == 0 ? R.layout.item_function_row : R.layout.item_function_grid;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CleanResultHolder.FeatureType feature = functions.get(position);
        holder.icon.setImageResource(feature.icon);
        holder.title.setText(feature.titleRes);
        // When the inflated layout has no such view, findViewById returned null and this step is
        // skipped. The class notes that grid tiles show only an icon and a title.
        if (holder.description != null) {
            holder.description.setText(feature.description);
        }
        if (holder.action != null) {
            holder.action.setText(feature.action);
        }
        holder.itemView.setOnClickListener(new ActionClickListener(holder, feature));
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    /** One feature's view; {@code outer} is the adapter it belongs to. */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final FunctionAdapter outer = FunctionAdapter.this;
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final TextView action;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_function_icon);
            title = itemView.findViewById(R.id.tv_function_title);
            description = itemView.findViewById(R.id.tv_function_description);
            action = itemView.findViewById(R.id.tv_function_action);
        }
    }
}
