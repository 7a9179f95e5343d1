/*
 * Keeps the AppManagerActivity in a final field; the adapter gets this object as its
 * ActionListener and reaches the screen through it.
 */
package listener;

import app.ui.AppManagerAdapter;

import com.pelletra.supercleanerpro.screen.appManager.AppManagerActivity;

/**
 * Gives the app manager adapter's row and uninstall taps the activity that owns the list.
 */
public final class AppManagerListener implements AppManagerAdapter.ActionListener {
    public final AppManagerActivity activity;

    public AppManagerListener(AppManagerActivity activity) {
        this.activity = activity;
    }
}
