/*
 * Shows a cover image that imitates the video CROP and FIT modes by building its own image matrix.
 * updateMatrix recomputes that matrix whenever the size, the image or the scale mode changes.
 * applyScaleType can first animate the view's own scale and switch the mode when the animation
 * ends, with animator marking the running animation.
 */
package one.video.vk.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import buffers.SizeBuffer
import scale.VideoScaleType

// defStyle is not passed on; the default style attribute is always 0
class VideoCoverImage(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
) : AppCompatImageView(context, attrs, 0) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Image size used when no drawable is set.
     */
    var defaultWidth: Int = 0
    var defaultHeight: Int = 0
    /**
     * Non-null while an animated switch runs; further animated calls are ignored until it ends.
     */
    var animator: ViewPropertyAnimator? = null

    private var contentScale: VideoScaleType = VideoScaleType.CROP

    private val imageMatrix = Matrix()

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    fun getContentScaleType(): VideoScaleType = contentScale

    /**
     * Example, view 1080x1920, image 1280x720: ratios 0.5625 and 1.777. CROP takes 1920/720 =
     * 2.667, size 3413x1920, tx -1166.5, ty 0. FIT takes 1080/1280 = 0.84375, size 1080x607, tx 0,
     * ty 656.5.
     */
    fun updateMatrix() {
        val values = FloatArray(8)
        val type = contentScale
        val w = width
        val h = height
        val imageWidth = (drawable?.intrinsicWidth ?: defaultWidth).toFloat()
        val imageHeight = (drawable?.intrinsicHeight ?: defaultHeight).toFloat()
        // Shared buffer; it keeps its previous contents for scale types other than CROP and FIT
        val size = SizeBuffer.size
        val fittedRatio = imageHeight / imageWidth
        val imageViewRatio = h.toFloat() / w
        val scale = when (type) {
            // CROP uses the larger factor so the image fills the view; FIT uses the smaller so it
            // fits inside.
            VideoScaleType.CROP -> if (fittedRatio < imageViewRatio) h / imageHeight else w / imageWidth
            VideoScaleType.FIT -> if (h / imageHeight > w / imageWidth) w / imageWidth else h / imageHeight
            else -> null
        }
        if (scale != null) {
            size[1] = (imageHeight * scale).toInt() // Size of fitted image.
            size[0] = (imageWidth * scale).toInt()
        }

        // Recomputed from the truncated integer sizes. CROP uses one axis for both scales to keep
        // the aspect, while FIT scales each axis separately, so they can differ slightly.
        val scaleX = when (type) {
            VideoScaleType.CROP -> {
                if (fittedRatio < imageViewRatio)
                    size[1] / imageHeight
                else
                    size[0] / imageWidth
            }
            VideoScaleType.FIT -> {
                size[0] / imageWidth
            }
            else -> {
                // Other modes draw unscaled, with sizes taken from whatever the buffer last held.
                Log.w("VIDEO_RESIZER", "incorrect type!")
                1f
            }
        }

        val scaleY = when (type) {
            VideoScaleType.CROP -> {
                if (fittedRatio < imageViewRatio)
                    size[1] / imageHeight
                else
                    size[0] / imageWidth
            }
            VideoScaleType.FIT -> {
                size[1] / imageHeight
            }
            else -> 1f
        }

        // Centres the image; negative offsets split the CROP overflow evenly on both sides.
        val tx = (w - size[0]) / 2f
        val ty = (h - size[1]) / 2f

        values[0] = scaleX
        values[1] = scaleY
        values[2] = tx
        values[3] = ty
        values[4] = size[0].toFloat()
        values[5] = size[1].toFloat()
        values[6] = tx
        values[7] = ty
        // Scale first, then translate, so the offsets stay in view pixels and are not scaled.
        imageMatrix.setScale(scaleX, scaleY)
        imageMatrix.postTranslate(values[2], values[3])
        setImageMatrix(imageMatrix)
        invalidate()
    }

    /**
     * width and height are read only when animating. The factor is parent width over width, for
     * example 1080/720 = 1.5; if that is 1, parent height over height is used; if that is also 1,
     * the mode switches at once.
     */
    fun applyScaleType(newScaleType: VideoScaleType, animate: Boolean, width: Int, height: Int) {
        if (animate && animator != null) {
            return
        }
        if (animate && newScaleType != contentScale) {
            // Without a View parent, the animated call changes nothing.
            val parentViewWidth = (parent as? View)?.width ?: return
            val parentViewHeight = (parent as? View)?.height ?: return
            val scale = (parentViewWidth.toFloat() / width).let { sX ->
                if (sX == 1f) {
                    parentViewHeight.toFloat() / height
                } else {
                    sX
                }
            }.let { scale ->
                if (scale == 1f) {
                    contentScale = newScaleType
                    updateMatrix()
                    return
                } else {
                    scale
                }
            }
            animator = animate().scaleX(scale)
                    .scaleY(scale)
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter() {
                        // Switches the mode, then resets the view scale to 1 so only the new
                        // matrix remains, and clears animator to allow the next switch.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            contentScale = newScaleType
                            updateMatrix()
                            scaleX = 1f
                            scaleY = 1f
                            animator = null
                        }
                    }).also {
                        it.start()
                    }
            return
        }
        contentScale = newScaleType
        updateMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    /**
     * Never animates, so the zero sizes are never divided by.
     */
    fun setContentScaleType(scaleType: VideoScaleType) {
        applyScaleType(scaleType, false, 0, 0)
    }

    /**
     * Each image setter recomputes the matrix because the intrinsic size may have changed.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        updateMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateMatrix()
    }
}
