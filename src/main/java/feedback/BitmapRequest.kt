/*
 * Request subclass that, given a URL and a coroutine continuation, resumes that continuation with
 * the Bitmap handed to b.
 */
package feedback

import android.graphics.Bitmap
import eq.m
import kotlin.coroutines.resume

private class BitmapRequest(
    url: String,
    private val continuation: m<Bitmap>
): zb.d_2(url, ContinuationListener(continuation, 1)) {
    private val monitor = Any()

    // Resumes the waiting coroutine with the loaded bitmap.
    override fun b(o: Any?) {
        // Throws ClassCastException if b receives anything but a Bitmap.
        val bitmap = o as Bitmap
        val target = synchronized(monitor) {
            continuation
        }
        target.resume(bitmap)
    }
}
