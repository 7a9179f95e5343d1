/*
 * Every kind closes the guide in the same way, by finishing the activity passed in; both fields
 * are fixed at construction.
 */
package guide;

import android.view.View;

import com.pelletra.supercleanerpro.screen.guildPermission.GuidePermissionActivity;

/**
 * Closes the permission guide: kind 0 is the close icon, kind 1 the padding layout around it.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final GuidePermissionActivity activity;
    public final int kind;

    public GuideClickListener(GuidePermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
