/*
 * Connects a TextureView's SurfaceTexture lifecycle to a SurfaceController. It wraps each new
 * texture in a Surface, passes that Surface on, and releases it when the texture is destroyed.
 */
package app.player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

class SurfaceTextureHandler(
    val owner: SurfaceController
) : TextureView.SurfaceTextureListener {

    /**
     * The wrapper made in onSurfaceTextureAvailable. It is kept so a size change can resend the
     * same object and destruction can release it.
     */
    var surface: Surface? = null

    // --- TextureView.SurfaceTextureListener ---

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        this.surface = Surface(surface)
        owner.setSurface(this.surface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // No new Surface is made on resize. The owner gets the existing one again.
        owner.setSurface(this.surface)
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself, per the
     * Android contract.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // This releases only the Surface wrapper made here. The SurfaceTexture itself is left to
        // the TextureView.
        this.surface?.release()
        owner.setSurface(null)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // No-op
    }
}
