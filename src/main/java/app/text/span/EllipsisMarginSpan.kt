/*
 * Shifts the drawing of an ellipsized final line sideways without reserving any margin. When
 * Layout draws the leading margin for a line, the span checks whether that line is the layout's
 * last and has ellipsized characters. If so, it adds the left and right ellipsis paddings from
 * AlphaUtils and translates the canvas horizontally by the sum.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import drawutils.AlphaUtils
import textlayout.LayoutThreadLocals

internal class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        if (layout != null && paint != null) {
            val lineNumber = layout.getLineForOffset(start)
            if (lineNumber == layout.lineCount - 1) {
                // The value is not used.
                LayoutThreadLocals.threadLocal
                if (layout.getEllipsisCount(lineNumber) > 0) {
                    var offset = AlphaUtils.ellipsizedLeftPadding(layout, lineNumber, paint)
                    offset += AlphaUtils.ellipsizedRightPadding(layout, lineNumber, paint)
                    if (offset != 0f) {
                        // Canvas is asserted non-null only here, when there is an offset to apply;
                        // a zero sum skips the translate.
                        canvas!!.translate(offset, 0f)
                    }
                }
            }
        }
    }

    /**
     * Zero width, so the span only moves drawing and never indents the text.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }
}
