/*
 * Declares the recorder's public operations. Map and map-view arguments are typed Object, so the
 * compiler accepts any object in those places and leaves checking the real type to the
 * implementing class.
 */
package app.recorder;

import android.view.View;

import java.util.HashMap;

/**
 * Public calls of the recorder (implemented by UserXMain): maps to snapshot, views to mask,
 * screen titles, manual video stop, video timestamps and custom events.
 */
public interface UserXApi {
    void setGoogleMap(int containerId, Object googleMap, long milliseconds);

    void removeTrackedView(View view);

    void setGoogleMapView(Object googleMapView, long milliseconds);

    void setYandexMapView(Object mapView, long milliseconds, boolean isTopView);

    void setGoogleMapFragment(Object supportMapFragment, Object googleMap, long milliseconds);

    void setVideoTimestamp(long milliseconds);

    void setScreenTitle(String title);

    void stopScreenRecording(boolean isTouchEvent);

    void addMapParams(String key, HashMap<String, String> params);

    void addStringParams(String key, String paramName, String paramValue);

    /**
     * Because it takes varargs, removeViews can be called with no views or with a View array.
     */
    void removeViews(View... views);

    void trackView(View view);
}
