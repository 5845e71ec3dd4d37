/*
 * A replacement span that draws nothing and only reports its size during layout. getSize marks the
 * span laid out and captures the paint's font metrics. It rejects metrics whose descent does not
 * exceed the ascent. It computes a width and height of zero and copies the metrics into the
 * caller's, extending the ascent upward to cover the span height.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan

internal class PlaceholderSpan : ReplacementSpan() {
    lateinit var fontMetrics: FontMetricsInt
    private var height = 0
    var width = 0
    private var isLaidOut = false
    /**
     * Throws IllegalStateException until getSize has run at least once.
     */
    fun getHeight(): Int {
        if (!isLaidOut) {
            error("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Nothing to draw.
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: FontMetricsInt?): Int {
        isLaidOut = true
        paint.textSize
        fontMetrics = paint.getFontMetricsInt()
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        width = Math.ceil(0.0f.toDouble()).toFloat().toInt()
        height = Math.ceil(0.0f.toDouble()).toFloat().toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // Example: with ascent -20 and height 0, the check is -20 > 0, which is false, so the
            // ascent stays -20. The top then takes the smaller of the paint's top and that ascent.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            fm.top = Math.min(fontMetrics.top, fm.ascent)
            fm.bottom = Math.max(fontMetrics.bottom, fm.descent)
        }
        if (!isLaidOut) {
            error("PlaceholderSpan is not laid out yet.")
        }
        return width
    }
}
