/*
 * Toolbar click handler whose fixed mode picks the action: 0 finishes the activity directly, while
 * any other mode calls onBackPressed so the activity's own back handling runs.
 */
package app.toolbar;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;

    public ToolbarClickListener(ToolbarActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }

    public final int mode;
}
