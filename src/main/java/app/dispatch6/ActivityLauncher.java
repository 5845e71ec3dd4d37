package app.dispatch6;

import android.app.Activity;

/**
 * Handles activity launches based on an action.
 */
public interface ActivityLauncher {
    /**
     * The action decides what gets launched. The store is passed along with it.
     */
    void launch(Activity activity, ProfilePrivateStore store, ProfilePrivateAction action);
}
