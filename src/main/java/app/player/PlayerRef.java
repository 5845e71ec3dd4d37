/*
 * Holds one PlayerController in a final field, set once by the constructor.
 */
package app.player;

import app.camera.PlayerController;

public final class PlayerRef {

    public final PlayerController player;

    public PlayerRef(PlayerController player) {
        this.player = player;
    }
}
