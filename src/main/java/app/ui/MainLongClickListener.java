/*
 * A shared listener with no state that returns false, so it never consumes a long press.
 */
package app.ui;

import android.view.View;

public final class MainLongClickListener implements View.OnLongClickListener {
    public static final MainLongClickListener INSTANCE = new MainLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
