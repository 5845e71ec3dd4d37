/*
 * Keeps the owner's surface in step with a SurfaceView holder. Creation and changes both pass the
 * holder's current surface, and destruction clears it to null.
 */
package app.player

import android.view.SurfaceHolder

class SurfaceHolderCallback(
    val owner: SurfaceController
) : SurfaceHolder.Callback {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val surface = holder.surface
        owner.setSurface(surface)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val surface = holder.surface
        owner.setSurface(surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        owner.setSurface(null)
    }
}
