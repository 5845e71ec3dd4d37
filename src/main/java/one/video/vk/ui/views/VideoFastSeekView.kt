/*
 * Shows seek feedback over a video as two groups of three arrows, one at a fifth and one at four
 * fifths of the width, with a text label under the arrows and an optional time layout beside them.
 * Running an ArrowAnimator sets isSeeking, stamps lastSeekTime and fades its side's arrows in
 * turn. isRecentlySeeked compares that stamp against a 700 ms window to decide whether onDraw
 * shows the label. totalTime ends a seek: it clears pending runnables, schedules onSeekFinished
 * unless paused, fades the view out and clears the cached draw positions. onLayout sets centerY
 * and both column centers, which onDraw relies on.
 */
package one.video.vk.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import drawable.FastSeekBackgroundDrawable
import ext.dp
import ext.fadeOut

import kotlin.math.min

import ru.x5.foodru.R

internal class VideoFastSeekView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs, 0) {

    companion object {
        const val STATE_HIDDEN = 4
        const val STATE_PAUSED = 3

        private val ARROW_SIZE = dp(16)
        private val ARROW_SPACING = dp(2)

        private val LABEL_OFFSET = dp(20).toFloat()

        init {
            dp(160)
        }

        private val LABEL_GAP = dp(32)

        /**
         * Delay in milliseconds passed to postDelayed before updateRunnable reports the end of a
         * seek.
         */
        private const val SEEK_INTERVAL = 500L
    }

    // Bound to the main looper, so posted runnables run on the UI thread that owns this view's
    // state.
    private val handler = Handler(Looper.getMainLooper())

    var state: Int = STATE_HIDDEN
    // Returns to STATE_HIDDEN and clears the seeking flag; totalTime removes any pending post of
    // it.
    private val hideRunnable = Runnable { state = STATE_HIDDEN; isSeeking = false }
    // Posted by totalTime; tells the callback, if one is set, that seeking finished.
    private val updateRunnable = Runnable {
        callback?.onSeekFinished()
    }

    // Left arrows are laid out First, Middle, Last from left to right, and right arrows the same
    // way.
    private val leftArrowLast = ImageView(context)
    private val leftArrowMiddle = ImageView(context)
    private val leftArrowFirst = ImageView(context)
    private val rightArrowFirst = ImageView(context)
    private val rightArrowMiddle = ImageView(context)
    private val rightArrowLast = ImageView(context)

    private val labelPaint: TextPaint
    private val backgroundDrawable: FastSeekBackgroundDrawable

    private var centerY = 0
    private var leftCenterX = 0
    private var rightCenterX = 0
    private var isSeeking = false
    var callback: SeekCallback? = null

    init {
        // Every arrow starts fully transparent and becomes visible only while an ArrowAnimator
        // fades it.
        leftArrowLast.alpha = 0f
        leftArrowMiddle.alpha = 0f
        leftArrowFirst.alpha = 0f

        rightArrowFirst.alpha = 0f
        rightArrowMiddle.alpha = 0f
        rightArrowLast.alpha = 0f

        // The left group is turned 180 degrees so it points the opposite way from the right group.
        leftArrowLast.rotation = 180f
        leftArrowMiddle.rotation = 180f
        leftArrowFirst.rotation = 180f

        val color = ContextCompat.getColor(context, android.R.color.white)

        // One mutated drawable is tinted white and shared by all six arrows; mutate keeps the tint
        // off other users of the resource. A null result leaves the arrows empty.
        val tintedDrawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_fast_forward_arrow)?.also {
                DrawableCompat.setTint(
                    it.mutate(),
                    color
                )
            }

        leftArrowLast.setImageDrawable(tintedDrawable)
        leftArrowMiddle.setImageDrawable(tintedDrawable)
        leftArrowFirst.setImageDrawable(tintedDrawable)

        rightArrowFirst.setImageDrawable(tintedDrawable)
        rightArrowMiddle.setImageDrawable(tintedDrawable)
        rightArrowLast.setImageDrawable(tintedDrawable)

        addView(leftArrowLast, ARROW_SIZE, ARROW_SIZE)
        addView(leftArrowMiddle, ARROW_SIZE, ARROW_SIZE)
        addView(leftArrowFirst, ARROW_SIZE, ARROW_SIZE)

        addView(rightArrowFirst, ARROW_SIZE, ARROW_SIZE)
        addView(rightArrowMiddle, ARROW_SIZE, ARROW_SIZE)
        addView(rightArrowLast, ARROW_SIZE, ARROW_SIZE)

        labelPaint = TextPaint().apply {
            this.color = color
            isAntiAlias = true
            // 16 dip from the system display metrics, truncated to whole pixels by toInt.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat()
        }

        // A ViewGroup skips onDraw by default, and the label and time layout are drawn there.
        setWillNotDraw(false)

        setLayerType(LAYER_TYPE_HARDWARE, null)
        backgroundDrawable = FastSeekBackgroundDrawable(context)
        background = backgroundDrawable
    }

    // Ends a seek gesture and resets the overlay for the next one.
    fun totalTime() {
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(updateRunnable)
        // While paused, onSeekFinished is not scheduled, so the callback hears nothing.
        if (state != STATE_PAUSED) {
            handler.postDelayed(updateRunnable, SEEK_INTERVAL)
        }

        fadeOut(gone = true)

        // The background is animated back to 0 only once, while it is still active.
        if (backgroundDrawable.isActive) {
            backgroundDrawable.isActive = false
            backgroundDrawable.animateProgress(0f)
        }

        // Clearing the cached positions makes onDraw recompute them for the next label and layout.
        timeLayout = null
        layoutX = null
        labelX = null
        seekOffset = 0
    }

    var seekOffset = 0

    var timeLayout: StaticLayout? = null

    private var layoutX: Float? = null
    private var labelX: Float? = null

    var label: String? = null

    // Callers set this after changing label, so the next draw measures the text again.
    var labelChanged = false

    var labelWidth = 0f

    var isRewind = false

    var rewindAnimation: ArrowAnimator? = null
    var forwardAnimation: ArrowAnimator? = null

    override fun onDraw(canvas: Canvas) {
        // 0x99 alpha dims the frame to about 60 percent black, but only while a time layout is
        // shown.
        if (timeLayout != null) {
            canvas.drawColor(0x99000000.toInt())
        }

        label?.let { label ->
            if (isRecentlySeeked()) {
                // The text is measured again when flagged or never measured, and labelX is dropped
                // so it is placed again.
                if (labelChanged || labelWidth == 0f) {
                    labelChanged = false
                    labelWidth = labelPaint.measureText(label, 0, label.length)
                    labelX = null
                }

                // The label sits below the arrow row: arrow centre line plus LABEL_OFFSET plus
                // half an arrow height.
                val labelY = centerY + LABEL_OFFSET + (rightArrowFirst.height / 2)
                if (labelX == null) {
                    // With rewind the label goes under the right group and is clamped to stay
                    // LABEL_OFFSET from the right edge. For example, with width 1000, rightCenterX
                    // 800, labelWidth 300 and a 60 px offset, min(650, 640) gives 640.
                    labelX = if (isRewind) {
                        min(
                            rightCenterX - labelWidth / 2,
                            canvas.width - labelWidth - LABEL_OFFSET
                        )
                    } else {
                        leftCenterX - labelWidth / 2
                    }
                }
                canvas.drawText(label, 0, label.length, labelX!!, labelY, labelPaint)
            }
        }

        timeLayout?.let {
            canvas.save()
            val y = centerY - it.height / 2f
            // The layout sits LABEL_GAP beyond the label's outer edge: left of the right label
            // when rewinding, right of the left label otherwise. labelWidth is 0 if no label has
            // been measured.
            if (layoutX == null) {
                layoutX = if (isRewind) {
                    rightCenterX - labelWidth / 2 - LABEL_GAP - it.width
                } else {
                    leftCenterX + labelWidth / 2 + LABEL_GAP
                }
            }
            canvas.translate(
                layoutX!!,
                y
            )
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        centerY = (b - t) / 2
        val width = r - l
        // For a width of 1000, leftCenterX is 200 and rightCenterX is 800; integer division
        // truncates.
        leftCenterX = width / 5
        rightCenterX = leftCenterX * 4

        // Uses measured sizes, which onMeasure sets to ARROW_SIZE.
        val offset = rightArrowFirst.measuredWidth / 2
        val offsetY = rightArrowFirst.measuredHeight / 2

        // Adjacent arrows are centred ARROW_SIZE plus ARROW_SPACING apart, leaving ARROW_SPACING
        // between them.
        val innerOffset = ARROW_SPACING + ARROW_SIZE

        leftArrowFirst.layout(
            leftCenterX - offset - innerOffset,
            centerY - offsetY,
            leftCenterX + offset - innerOffset,
            centerY + offsetY
        )

        leftArrowMiddle.layout(
            leftCenterX - offset,
            centerY - offsetY,
            leftCenterX + offset,
            centerY + offsetY
        )

        leftArrowLast.layout(
            leftCenterX - offset + innerOffset,
            centerY - offsetY,
            leftCenterX + offset + innerOffset,
            centerY + offsetY
        )

        rightArrowFirst.layout(
            rightCenterX - offset - innerOffset,
            centerY - offsetY,
            rightCenterX + offset - innerOffset,
            centerY + offsetY
        )

        rightArrowMiddle.layout(
            rightCenterX - offset,
            centerY - offsetY,
            rightCenterX + offset,
            centerY + offsetY
        )

        rightArrowLast.layout(
            rightCenterX - offset + innerOffset,
            centerY - offsetY,
            rightCenterX + offset + innerOffset,
            centerY + offsetY
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The overlay takes the size the parent offers, and every arrow is then forced to an exact
        // ARROW_SIZE square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val spec = MeasureSpec.makeMeasureSpec(ARROW_SIZE, MeasureSpec.EXACTLY)
        leftArrowLast.measure(spec, spec)
        leftArrowMiddle.measure(spec, spec)
        leftArrowFirst.measure(spec, spec)
        rightArrowFirst.measure(spec, spec)
        rightArrowMiddle.measure(spec, spec)
        rightArrowLast.measure(spec, spec)
    }

    fun isRecentlySeeked(): Boolean {
        // lastSeekTime starts at 0 and elapsedRealtime counts from boot, so this is false until an
        // ArrowAnimator has run.
        return SystemClock.elapsedRealtime() - lastSeekTime < 700
    }

    fun isSeekActive(): Boolean {
        return isSeeking && isRecentlySeeked()
    }

    fun interface SeekCallback {
        fun onSeekFinished()
    }

    private var lastSeekTime = 0L

    // Plays a three-step arrow wave on one side; as a Runnable it can be posted or run directly on
    // each tap.
    inner class ArrowAnimator(private val isRight: Boolean) : Runnable {
        private val animatorSet = AnimatorSet()

        /**
         * Each arrow fades in over 100 ms after its delay, waits 200 ms, then fades out over 200
         * ms.
         */
        private fun createArrowAnimation(arrow: ImageView, delay: Long): AnimatorSet {
            val startAnim = ObjectAnimator.ofFloat(arrow, View.ALPHA, 0f, 1f).apply {
                setDuration(100)
                startDelay = delay
            }

            val endAnim = ObjectAnimator.ofFloat(arrow, View.ALPHA, 1f, 0f).apply {
                setDuration(200)
                startDelay = 200
            }

            return AnimatorSet().apply {
                playSequentially(startAnim, endAnim)
            }
        }

        /**
         * Delays of 0, 200 and 400 ms make the wave move outward. On the right it runs left to
         * right; on the left it runs right to left, from Last to First.
         */
        init {
            animatorSet.playTogether(
                createArrowAnimation(
                    if (isRight) {
                        rightArrowFirst
                    } else {
                        leftArrowLast
                    }, 0
                ),
                createArrowAnimation(
                    if (isRight) {
                        rightArrowMiddle
                    } else {
                        leftArrowMiddle
                    }, 200
                ),
                createArrowAnimation(
                    if (isRight) {
                        rightArrowLast
                    } else {
                        leftArrowFirst
                    }, 400
                )
            )
        }

        fun cancelAndHide() {
            // Cancelling can leave arrows partly visible, so the alphas are set back to 0.
            animatorSet.cancel()
            (if (isRight) rightArrowFirst else leftArrowLast).alpha = 0f
            (if (isRight) rightArrowMiddle else leftArrowMiddle).alpha = 0f
            (if (isRight) rightArrowLast else leftArrowFirst).alpha = 0f
        }

        /**
         * Every run refreshes the seek time, but the wave starts again only after the previous one
         * has ended. Quick repeated taps therefore keep the label visible without restarting the
         * animation.
         */
        override fun run() {
            isSeeking = true; lastSeekTime = SystemClock.elapsedRealtime()
            if (!animatorSet.isStarted) {
                animatorSet.start()
            }
        }
    }
}
