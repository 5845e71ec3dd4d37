/*
 * Draws two scrim drawables over its area, one over the top half and one over the bottom half,
 * both at partial opacity. Only the top one can be switched off, and onDraw sets bounds from the
 * current size each frame.
 */
package one.video.vk.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import ru.x5.foodru.R

class ScrimInsetsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val topDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.one_video_scrim_top)!!
    private val bottomDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.one_video_scrim_bottom)!!
    private var drawTop = true

    init {
        // Drawable alpha runs 0..255, so 128 is about half opacity.
        topDrawable.alpha = 128
        bottomDrawable.alpha = 128
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height
        // Integer split: a height of 301 gives ch 150, so top covers 0..150 and bottom 150..301.
        val ch = h / 2
        if (drawTop) {
            topDrawable.setBounds(0, 0, w, ch)
            topDrawable.draw(canvas)
        }
        bottomDrawable.setBounds(0, ch, w, h)
        bottomDrawable.draw(canvas)
    }

    /**
     * Redraws only when the flag actually changes.
     */
    fun setDrawTop(isDraw: Boolean) {
        if (drawTop != isDraw) {
            drawTop = isDraw
            invalidate()
        }
    }
}
