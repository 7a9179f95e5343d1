/*
 * Keeps an app row's selection switch in step with its model.AppEntry. On a selectable row, a
 * press by the user flips the stored flag and reports the row position to the adapter's listener.
 * On a row that isn't selectable, the switch is forced back to the stored value.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.pelletra.supercleanerpro.adapter.AppSelectAdapter;

public final class AppSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppSelectAdapter.ViewHolder holder;
    public final model.AppEntry state;

    public AppSelectCheckListener(AppSelectAdapter.ViewHolder holder, model.AppEntry state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (state.selectable) {
            // only react to changes made by the user
            if (button.isPressed()) {
                // The flag is flipped rather than copied from isChecked, so flag and switch stay
                // matched only while both start equal.
                state.selected = !state.selected;
                AppSelectAdapter.Listener listener = holder.outer.listener;
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        } else {
            // not selectable: put the switch back to the stored state
            holder.swSelect.setChecked(state.selected);
        }
    }
}
