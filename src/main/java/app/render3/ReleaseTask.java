/*
 * Runnable on a TrackGroupSelection. The constructor taking a long creates kind 0, which only
 * checks the target with getClass. The one-argument constructor creates kind 1, which casts the
 * selection's controller to PlayerController and dispatches to its eventListeners, with the player
 * itself as the argument.
 */
package app.render3;

import app.camera.PlayerController;
import app.player.BasePlayer;
import playback.tracks.TrackGroupSelection;

public final class ReleaseTask implements Runnable {
    public final int kind;
    public final TrackGroupSelection target;

    public ReleaseTask(TrackGroupSelection processor, long self) {
        this.kind = 0;
        this.target = processor;
    }

    public ReleaseTask(TrackGroupSelection processor) {
        this.kind = 1;
        this.target = processor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                TrackGroupSelection selection = this.target;
                selection.getClass();
            }
            default -> {
                BasePlayer playerController = (PlayerController) this.target.controller;
                // getClass throws NullPointerException at once if the controller is null.
                playerController.getClass();
                playerController.eventListeners.dispatch(playerController);
            }
        }
    }
}
