/*
 * Immutable holder that groups a PlayerController, a TrackGroupSelection and a Handler; it has no
 * behaviour of its own.
 */
package app.render3;

import android.os.Handler;

import app.camera.PlayerController;
import playback.tracks.TrackGroupSelection;

public final class SessionHandle {
    public final PlayerController session;
    public final TrackGroupSelection processor;
    public final Handler handler;

    public SessionHandle(PlayerController controller, TrackGroupSelection processor, Handler handler) {
        this.session = controller;
        this.processor = processor;
        this.handler = handler;
    }
}
