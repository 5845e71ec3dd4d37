/*
 * A text span that switches a TextPaint between fill and stroke according to its style value.
 * h_2.a selects fill, while an i_2 sets the stroke width, miter, join and cap from its fields and
 * clears the path effect.
 */
package app.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import g2.f_2
import g2.h_2
import g2.i_2

class DrawStyleSpan(
    val style: f_2
) : CharacterStyle(), UpdateAppearance {
    /**
     * A null paint is left untouched.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.run {
            // The qualified name is needed because inside run, style would mean the paint's own
            // style.
            when (val drawStyle = this@DrawStyleSpan.style) {
                h_2.a -> {
                    this.style = Paint.Style.FILL
                }
                is i_2 -> {
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = drawStyle.a
                    this.strokeMiter = drawStyle.b
                    // Codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code, such as
                    // 7, gives MITER.
                    this.strokeJoin =
                        when (drawStyle.d) {
                            0 -> Paint.Join.MITER
                            1 -> Paint.Join.ROUND
                            2 -> Paint.Join.BEVEL
                            else -> Paint.Join.MITER
                        }
                    // Codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, and any other code gives
                    // BUTT.
                    this.strokeCap =
                        when (drawStyle.c) {
                            0 -> Paint.Cap.BUTT
                            1 -> Paint.Cap.ROUND
                            2 -> Paint.Cap.SQUARE
                            else -> Paint.Cap.BUTT
                        }
                    // Clears any effect left on the paint so it does not alter the stroke.
                    this.pathEffect = null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
