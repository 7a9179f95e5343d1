/*
 * Carries one FeatureType, fixed at construction, to the main screen's event handler.
 */
package events;

import app.util.CleanResultHolder;

/** Asks the main screen to open a feature (MainActivity.onEvent calls launchFunction). */
public class LaunchFunctionEvent {
    public final CleanResultHolder.FeatureType feature;

    public LaunchFunctionEvent(CleanResultHolder.FeatureType feature) {
        this.feature = feature;
    }
}
