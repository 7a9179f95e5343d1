/*
 * Holds the GameBoostActivity in a final field; the icon adapter gets this object as its Listener,
 * so clicks can reach that screen.
 */
package listener;

import com.pelletra.supercleanerpro.adapter.AppIconAdapter;
import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;

/**
 * Ties the game icon list to its screen: ActionClickListener reads the activity from here to add
 * a game or boost and launch the tapped one.
 */
public final class GameBoostIconListener implements AppIconAdapter.Listener {
    public final GameBoostActivity activity;

    public GameBoostIconListener(GameBoostActivity activity) {
        this.activity = activity;
    }
}
