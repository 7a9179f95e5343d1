/*
 * Adapts the junk-file activity to the expandable adapter's selection callback. It keeps the
 * activity in a final field set by the constructor.
 */
package app.junk;

import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;

import app.ui.JunkExpandableAdapter;

public class JunkFileListener implements JunkExpandableAdapter.SelectionCallback {
    public final JunkFileActivity activity;

    public JunkFileListener(JunkFileActivity activity) {
        this.activity = activity;
    }
}
