/*
 * Draws a rounded placeholder that a light diagonal band sweeps across in a loop. The gradient is
 * built whenever the size changes, and its local matrix moves on every animator frame. Each frame
 * also invalidates, so onDraw repaints the clipped base fill and the shimmer layer. The animator
 * runs only while the view is attached: attaching starts a new one, and detaching cancels it and
 * drops the reference.
 */
package ru.x5.core_ui.common_views.views.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import colors.ShimmerColors
import kotlin.math.tan

class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val baseColor by lazy { context.getColor(ShimmerColors.BASE) }
    private val shimmerColor by lazy { context.getColor(ShimmerColors.SHIMMER) }
    private val shimmerPaint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = baseColor
        style = Paint.Style.FILL
    }
    private var animator: ValueAnimator? = null
    private val matrix: Matrix = Matrix()
    private val rect = RectF()
    private val clipPath = Path()
    private val skew = tan(Math.toRadians(20.0)).toFloat()
    private var angle = 20f
    /**
     * 16 dp converted to pixels, for example 32 px at density 2, and used as both corner radii of
     * the clip path.
     */
    private val cornerRadius = dp(16f)

    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    private fun startAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            // Each frame moves the shader matrix and requests a redraw; no other code triggers
            // repaints while the animation runs.
            addUpdateListener { anim ->
                val progress = anim.animatedValue as Float
                applyShaderMatrix(progress)
                invalidate()
            }
            start()
        }
    }

    private fun updateGradient(width: Int) {
        // The gradient spans x from -1.5 × width to 0, going base, shimmer, base. For a 200 px
        // view the bright line sits at -150 before translation. CLAMP paints the base colour
        // beyond both ends, so only the band stands out.
        shimmerPaint.shader = LinearGradient(
            -width * 1.5f,
            0f,
            0f,
            0f,
            intArrayOf(baseColor, shimmerColor, baseColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    // Moves the gradient from one and a half widths left of the view to one and a half widths past its right edge.
    private fun applyShaderMatrix(progress: Float) {
        // Example with width 200 and progress 0.5: start is -300 and end is 500, so translate is
        // 100. Shift is about 72.8, so the gradient moves 100 right and about 36 up.
        val start = -width * 1.5f
        val end = width + width * 1.5f
        val translate = start + (end - start) * progress
        val shift = width * skew

        matrix.reset()
        // The rotation turns the band by angle about the view centre. The vertical translate uses
        // half of width × tan 20°, the same angle as the rotation.
        matrix.setRotate(angle, width / 2f, height / 2f)
        matrix.postTranslate(translate, -shift / 2f)

        // This does nothing until onSizeChanged has set a shader.
        shimmerPaint.shader?.setLocalMatrix(matrix)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        // Restoring in finally removes the clip even if a draw call throws, so the parent's later
        // drawing is not clipped.
        val count: Int = canvas.save()
        try {
            canvas.clipPath(clipPath)
            canvas.drawRect(rect, basePaint)
            canvas.drawRect(rect, shimmerPaint)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The gradient depends only on width, so a change in height alone rebuilds it with the
        // same geometry.
        updateGradient(w)
    }
}
