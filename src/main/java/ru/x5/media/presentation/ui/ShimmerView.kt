/*
 * Draws a rounded rectangle in a base colour and sweeps a tilted, lighter gradient band across it
 * from top-left to bottom-right in an endless linear animation. The animator writes a 0..1
 * progress and invalidates. onDraw rebuilds the gradient when it is flagged dirty, then places it
 * with a rotate-and-translate matrix. The sweep starts on attach, show or turning visible,
 * re-posting until the view has a size. It stops with progress reset on detach, hide or turning
 * hidden.
 */
package ru.x5.media.presentation.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt

import kotlin.math.max

class ShimmerView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : View(context, set) {

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        visibility = VISIBLE
    }

    // --- Публичные настройки ---
    @get:ColorInt
    var bgColor: Int
        get() = baseColor
        set(value) { baseColor = value }

    /**
     * Alias of highlightColor, so it goes through that setter's dirty flag and redraw.
     */
    @get:ColorInt
    var shimmerColor: Int
        get() = highlightColor
        set(value) { highlightColor = value }

    /**
     * Colours are baked into the LinearGradient when it is built, so each change marks it dirty
     * for a rebuild on the next draw.
     */
    var baseColor: Int = Color.parseColor("#9E9E9E") // основной цвет
        set(value) { field = value; gradientDirty = true; invalidate() }

    var highlightColor: Int = Color.parseColor("#BDBDBD") // блик
        set(value) { field = value; gradientDirty = true; invalidate() }

    /**
     * A new duration takes effect at once only while running: the animator is dropped and a fresh
     * one starts from 0. Otherwise the next startShimmer picks it up.
     */
    var durationMs: Long = 1300
        set(value) { field = value; if (animator?.isRunning == true) { animator?.cancel(); animator = null; startShimmer() } }

    /** Угол наклона блика в градусах (0 — горизонталь). По умолчанию 28°. */
    var angleDeg: Float = 28f

    /**
     * Ширина полосы блика как доля от большей стороны view.
     */
    var bandWidthFactor: Float = 0.45f
        set(value) { field = value; gradientDirty = true; invalidate() }

    /**
     * Доля ширины полосы, занимаемая ярким ядром блика (0..1).
     */
    var highlightCenterFraction: Float = 0.32f
        set(value) { field = value; gradientDirty = true; invalidate() }

    var gapFactor: Float = 1.6f

    /**
     * Resetting the pixel radius to -1 makes onDraw convert it again from density.
     */
    var cornerRadiusDp: Float = 12f
        set(value) { field = value; cornerRadiusPx = -1f; invalidate() }

    // --- Рисование ---
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        isFilterBitmap = true
    }
    private val bounds = RectF()
    private val matrix = Matrix()

    // Градиент: base -> highlight -> base
    private val gradientColors = IntArray(5)
    private val gradientStops = FloatArray(5)
    private var gradient: LinearGradient? = null

    // Кадр 0..1
    private var progress = 0f
    private var animator: ValueAnimator? = null

    // Геометрия полосы
    private var cornerRadiusPx = -1f
    private var gradientLength = 0f
    private var bandSize = 0f

    /**
     * Set by colour, band and size changes. It is cleared only once a gradient has been built with
     * a non-zero size.
     */
    private var gradientDirty = true

    // Публичное API
    fun show() {
        if (visibility != VISIBLE) visibility = VISIBLE
        startShimmer()
    }

    fun hide() {
        if (visibility != GONE) visibility = GONE
        animator?.cancel(); animator = null
        progress = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before layout the size is still zero, so the start is deferred to a later message-loop
        // turn.
        if (width > 0 && height > 0) startShimmer() else post { startShimmer() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel(); animator = null
        progress = 0f
    }

    private fun startShimmer() {
        if (animator?.isRunning == true) return
        // Keeps re-posting itself until the view has a size.
        if (width == 0 || height == 0) { post { startShimmer() }; return }

        val anim = animator ?: ValueAnimator.ofFloat(0f, 1f).also { animator = it }
        // Cancel and reset the values so a reused animator restarts from 0.
        anim.cancel()
        anim.setFloatValues(0f, 1f)
        anim.duration = durationMs
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = ValueAnimator.INFINITE
        anim.addUpdateListener { au ->
            progress = au.animatedValue as Float
            invalidate()
        }
        anim.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return

        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // Converted lazily on first draw: 12dp at density 2.0 gives 24px.
        if (cornerRadiusPx < 0f) cornerRadiusPx = cornerRadiusDp * resources.displayMetrics.density

        // 1) Фон
        paint.shader = null
        paint.color = baseColor
        canvas.drawRoundRect(bounds, cornerRadiusPx, cornerRadiusPx, paint)

        // Hidden states get only the flat background, without the band.
        if (visibility != VISIBLE) return

        // 2) Пересборка градиента при изменении размеров/цветов
        if (gradientDirty || gradient == null) {
            val w = width
            val h = height
            if (w > 0 && h > 0) {
                // Ширина полосы: от большей стороны, с минимальным порогом в px
                bandSize = max(8f, maxOf(w, h) * bandWidthFactor)

                // Длина «трека» вдоль направления — 3*band.
                gradientLength = 3f * bandSize

                // Симметричные доли для 5 стопов вокруг центра трека: base — highlight — base.
                val sideFraction = bandSize / (gradientLength * 2f)               // где «base» до/после яркого блика по градиенту
                val highlightFraction = (bandSize * highlightCenterFraction) / (gradientLength * 2f)
                // Example for a 200×100 view with defaults: band = max(8, 90) = 90, length 270,
                // side 0.1667, highlight 0.0533. So the stops are 0, 0.333, 0.447, 0.553 and
                // 0.667, the base-to-base band spans 90px and its bright core spans 28.8px, which
                // is 0.32 of the band.
                val baseLeft = 0.5f - sideFraction
                val centerLeft = 0.5f - highlightFraction
                val centerRight = 0.5f + highlightFraction
                val baseRight = 0.5f + sideFraction

                gradientStops[0] = 0f
                gradientStops[1] = baseLeft.coerceIn(0f, 1f)
                gradientStops[2] = centerLeft.coerceIn(0f, 1f)
                gradientStops[3] = centerRight.coerceIn(0f, 1f)
                gradientStops[4] = baseRight.coerceIn(0f, 1f)

                gradientColors[0] = baseColor        // края трека — base
                gradientColors[1] = baseColor
                gradientColors[2] = highlightColor   // слева от пика — highlight
                gradientColors[3] = highlightColor   // справа от пика — highlight
                gradientColors[4] = baseColor

                // CLAMP extends the edge base colour beyond the track, so areas the shifted
                // gradient doesn't reach stay base-coloured.
                gradient = LinearGradient(
                    0f, 0f, gradientLength, 0f,
                    gradientColors, gradientStops, Shader.TileMode.CLAMP
                )
                gradientDirty = false
            }
        }

        // 3) Перемещение по диагонали слева-сверху направо-вниз.
        // Градиент двигается матрицей: старт в (-band, -band), финиш в (w+band, h+band).
        gradient?.let { grad ->
            val w = width.toFloat()
            val h = height.toFloat()
            // The track's midpoint is the rotation pivot, so the band tilts about its own centre.
            val center = gradientLength * 0.5f

            val startX = -bandSize
            val startY = -bandSize
            val endX = w + bandSize
            val endY = h + bandSize

            val dx = endX - startX
            val dy = endY - startY

            // Progress 0.5 in the 200×100 example gives tx = -90 + 380·0.5 = 100 and ty = -90 +
            // 280·0.5 = 50.
            val tx = startX + dx * progress
            val ty = startY + dy * progress

            matrix.reset()
            // setRotate replaces the reset matrix, and postTranslate applies after the rotation,
            // so the shift is in view coordinates rather than along the tilted axis.
            matrix.setRotate(angleDeg, center, 0f)      // поворачиваем вокруг центра полосы
            matrix.postTranslate(tx, ty)                // двигаем градиент

            grad.setLocalMatrix(matrix)
            paint.shader = grad
            canvas.drawRoundRect(bounds, cornerRadiusPx, cornerRadiusPx, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Размер изменился — нужно пересчитать геометрию полосы/градиента.
        gradientDirty = true
        if (visibility == VISIBLE) invalidate()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires for ancestors, and only this view's own visibility drives
        // the animation.
        if (changedView !== this) return
        if (visibility == VISIBLE) {
            if (width > 0 && height > 0) startShimmer() else post { startShimmer() }
        } else {
            animator?.cancel(); animator = null
            progress = 0f
        }
    }
}
