/*
 * Adapts an Android Drawable to a Compose Painter tied to the composition lifecycle. While the
 * painter is remembered, the drawable's callback is a type-0 DrawableCallbackProxy, which
 * increments invalidateCount and refreshes drawableIntrinsicSize. onDraw reads invalidateCount, so
 * each drawable invalidation triggers a redraw. Alpha, color filter and layout direction go
 * straight onto the drawable. Forgetting or abandoning undoes onRemembered: animation stops, the
 * drawable is hidden and its callback is cleared.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] that draws an Android [Drawable].
 *
 * It handles setting the callbacks on the drawable to invalidate when needed and
 * also sets the layout direction.
 */
class DrawablePainter(val drawable: android.graphics.drawable.Drawable) :
    Painter(), RememberObserver {
    internal val invalidateCount: MutableState<Int> = mutableStateOf(0)

    /**
     * Lazy, so a single proxy is created and reused across every remember/forget cycle.
     */
    private val callback by lazy {
        DrawableCallbackProxy(0, this)
    }

    internal val drawableIntrinsicSize: MutableState<Size> = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        },
    )

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // These initial bounds match the intrinsic size, and onDraw replaces them with the
            // draw size, except on the pre-S AnimatedImageDrawable path.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? android.graphics.drawable.Animatable)?.start()
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 onto 0..255, for example 0.5 gives 127.5 and rounds to 128; out-of-range input
        // is clamped.
        val intAlpha: Int = (alpha * 255).roundToInt().coerceIn(0, 255)
        drawable.alpha = intAlpha
        return true
    }

    override fun onAbandoned() {
        // An abandoned remember gets the same teardown as a forgotten one.
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? android.graphics.drawable.Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDirection =
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        // The result is the drawable's own report of whether the direction change needs a redraw.
        return drawable.setLayoutDirection(layoutDirection)
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading: used to trigger invalidation
        invalidateCount.value
        canvas.withSave {
            // Scales by draw size over intrinsic size, so a 100×50 drawable drawn at 200×100
            // scales by 2 on each axis.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                drawable is android.graphics.drawable.AnimatedImageDrawable
            ) {
                // Below API 31 an AnimatedImageDrawable is scaled through the canvas
                // instead of through its bounds
                canvas.scale(
                    size.width / intrinsicSize.width,
                    size.height / intrinsicSize.height,
                )
            } else {
                val widthInt = size.width.roundToInt()
                val heightInt = size.height.roundToInt()
                // Bounds are rounded to whole pixels on each draw, so 10.6×20.4 gives 11×20.
                drawable.setBounds(0, 0, widthInt, heightInt)
            }
            drawable.draw(canvas.nativeCanvas)
        }
    }
}
