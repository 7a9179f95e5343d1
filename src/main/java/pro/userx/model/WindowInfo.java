/*
 * Wraps a window's root View, its on-screen bounds and its WindowManager layout parameters, and
 * classifies the window by the type field of those parameters.
 */
package pro.userx.model;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public class WindowInfo {
    private final View view;
    private final Rect bounds;
    private final WindowManager.LayoutParams params;

    public WindowInfo(View view, Rect bounds, WindowManager.LayoutParams params) {
        this.view = view;
        this.bounds = bounds;
        this.params = params;
    }

    /**
     * Read from the view each time rather than stored.
     */
    public Context getContext() {
        return view.getContext();
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    public View getView() {
        return view;
    }

    public Rect getBounds() {
        return bounds;
    }

    /*Base window of the application.*/
    public boolean isBaseApplication() {
        // Both checks read params.type, so params must be non-null; a window of any other type
        // returns false from both.
        return params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
    }

    /*Normal application window.*/
    public boolean isApplication() {
        return params.type == WindowManager.LayoutParams.TYPE_APPLICATION;
    }
}
