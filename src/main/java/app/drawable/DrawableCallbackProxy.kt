/*
 * Forwards Drawable callbacks to one of two targets chosen by type. For type 0 the target is a
 * DrawablePainter: each invalidation bumps its invalidateCount state and recomputes its intrinsic
 * size, and scheduling goes through mainHandler. For any other type the target is a Drawable, and
 * invalidateSelf, scheduleSelf and unscheduleSelf pass the requests on to it. The who argument is
 * never read.
 */
package app.drawable

import androidx.compose.ui.geometry.Size
import android.graphics.drawable.Drawable

/**
 * A type of 0 means target is a DrawablePainter, and any other value means a Drawable. A
 * wrong pairing throws ClassCastException on the first callback.
 */
internal class DrawableCallbackProxy(
    val type: Int,
    val target: Any,
) : android.graphics.drawable.Drawable.Callback {

    override fun invalidateDrawable(who: android.graphics.drawable.Drawable) {
        when (type) {
            0 -> {
                val target = target as DrawablePainter
                // Changing this state, which DrawablePainter.onDraw reads, makes Compose redraw
                // the painter.
                target.invalidateCount.value += 1
                val drawable = target.drawable
                // A negative dimension means the drawable has no intrinsic size, so a width of -1
                // with a height of 24 still gives Size.Unspecified.
                val isEmpty = drawable.intrinsicWidth < 0 || drawable.intrinsicHeight < 0
                target.drawableIntrinsicSize.value =
                    if (isEmpty) {
                        Size.Unspecified
                    } else {
                        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
                    }
            }
            else -> {
                val target = target as Drawable
                target.invalidateSelf()
            }
        }
    }

    override fun scheduleDrawable(
        who: android.graphics.drawable.Drawable,
        what: Runnable,
        `when`: Long,
    ) {
        when (type) {
            0 -> {
                mainHandler.postAtTime(what, `when`)
            }
            else -> {
                val target = target as Drawable
                target.scheduleSelf(what, `when`)
            }
        }
    }

    override fun unscheduleDrawable(
        who: android.graphics.drawable.Drawable,
        what: Runnable,
    ) {
        when (type) {
            0 -> {
                mainHandler.removeCallbacks(what)
            }
            else -> {
                val target = target as Drawable
                target.unscheduleSelf(what)
            }
        }
    }
}
