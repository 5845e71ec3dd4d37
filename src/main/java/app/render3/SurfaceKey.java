/*
 * Pairs a PlayerController with a Surface, but equality and hashing use only the controller. Two
 * keys with the same controller and different surfaces are therefore equal.
 */
package app.render3;

import android.view.Surface;

import app.camera.PlayerController;

public final class SurfaceKey {
    public final PlayerController session;
    public final Surface surface;

    public SurfaceKey(PlayerController controller, Surface surface) {
        this.session = controller;
        this.surface = surface;
    }

    @Override
    public final boolean equals(Object other) {
        // Throws NullPointerException if this key's session is null.
        return (other instanceof SurfaceKey) && this.session.equals(((SurfaceKey) other).session);
    }

    @Override
    public final int hashCode() {
        return this.session.hashCode();
    }
}
