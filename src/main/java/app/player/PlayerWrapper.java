/*
 * Holds a single PlayerController in a final field; SurfaceController reaches the player through
 * it.
 */
package app.player;

import app.camera.PlayerController;

public final class PlayerWrapper {

    public final PlayerController player;

    public PlayerWrapper(PlayerController player) {
        this.player = player;
    }
}
