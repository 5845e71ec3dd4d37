/*
 * Immutable pair of a PlayerController and a Size, with no behaviour of its own.
 */
package app.render3;

import android.util.Size;

import app.camera.PlayerController;

public final class SizedSession {
    public final PlayerController session;
    public final Size size;

    public SizedSession(PlayerController controller, Size size) {
        this.session = controller;
        this.size = size;
    }
}
