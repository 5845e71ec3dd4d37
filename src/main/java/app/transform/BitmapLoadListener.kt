/*
 * Hands the result of an image load to an ImageLoadCallback on the main thread, through the
 * MainThreadHandler in index.second: a success passes its bitmap, a failure its error.
 */
package app.transform

import android.graphics.Bitmap
import app.image.ImageLoadCallback
import app.onboarding.ActionLambda
import app.support.TaggedInstallationHandler
import ec.w_2
import mainthread.MainThreadHandler
import uc.f_2
import vc.a_2

class BitmapLoadListener(
    val index: TaggedInstallationHandler,
    val bitmapLoadCallback: ImageLoadCallback,
) : f_2 {

    override fun e(dataSource: Int, resource: Any?, model: Any) {
        // A null resource is forwarded as null; anything other than a Bitmap throws.
        val data = resource as Bitmap?
        (index.second as MainThreadHandler).runOnMainThread(ActionLambda(21, bitmapLoadCallback, data))
    }

    override fun h(error: w_2?, target: a_2) {
        (index.second as MainThreadHandler).runOnMainThread(ActionLambda(20, bitmapLoadCallback, error))
    }
}
