/*
 * Connects a surface and a surface view to a player. setSurface stores the surface and forwards it
 * to the wrapped PlayerController: a non-null surface is attached, and null detaches it through
 * the GlRenderer when one is present, or otherwise through the MediaPlayerCore. applySurfaceSize
 * sets a fixed size on the hosted SurfaceView only when the size differs from the current frame.
 */
package app.player;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

import app.camera.PlayerController;
import app.media.MediaPlayerCore;
import app.render3.GlRenderer;
import app.surface.SurfaceHost;

public final class SurfaceController {

    public PlayerWrapper playerRef;
    public SurfaceHost view;

    public Surface surface;

    public volatile Size surfaceSize;

    public final void setSurface(Surface surface) {
        // The surface is saved before the player check, so it is kept even while no player is set.
        this.surface = surface;
        PlayerWrapper wr = playerRef;
        if (wr != null) {
            PlayerController controller = wr.player;
            if (surface == null) {
                new Exception();
                GlRenderer renderer = controller.renderer;
                if (renderer != null) {
                    renderer.updateSurface(controller, null);
                    return;
                }
                // No renderer attached: detach the surface from the player directly.
                MediaPlayerCore p = controller.mediaPlayer;
                p.checkThread();
                p.releaseSurfaceCallbacks();
                p.setOutput(null);
                p.updateSurfaceSize(0, 0);
                return;
            }
            controller.attachSurface(surface);
        }
    }

    public final void applySurfaceSize(Size size) {
        SurfaceHost host = view;
        if (host != null) {
            SurfaceView surfaceView = (SurfaceView) host.view;
            boolean valid = true;
            // A null size, or one with a zero width or height, is ignored, so 0x0 never becomes a
            // fixed size.
            if (size == null || size.getWidth() == 0 || size.getHeight() == 0) {
                valid = false;
            }
            if (valid) {
                Rect rect = surfaceView.getHolder().getSurfaceFrame();
                // setFixedSize is skipped when the frame already matches, for example a 1280x720
                // request on a 1280x720 frame.
                if (!size.equals(new Size(rect.width(), rect.height()))) {
                    surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                }
            }
        }
    }
}
