/*
 * Stacks a frame preview, a time label and a title above the seek bar and slides them horizontally
 * to follow the playback position. Setting timelineImages fits the image into a 160×135 dp box, or
 * 135×160 for portrait frames, and shows or hides the image and time label. position and duration
 * are plain fields: applyState pushes them into the children while this view is visible. onLayout
 * stacks the visible children upward from the seek bar's top, then updateTranslations computes
 * their x offsets.
 */
package one.video.controls.view.seekpreview

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import databinding.SeekPreviewBinding
import dimension.DimensionConverter
import app.image.ImageLoader
import intervals.CurrentIntervalsItem
import kotlin.math.max
import kotlin.math.min
import layout.ViewPositioner
import one.video.controls.view.OptimizedTimeView
import preview.SeekBarListener
import preview.SeekPreview
import preview.TimelineImages
import ru.x5.foodru.R
import seekbar.ControlsView
import views.ViewLookup

/**
 * Превью перемотки: картинка кадра, время и заголовок над полосой перемотки
 */
class SeekPreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), SeekPreview {

    /**
     * Fixed sizes in dp, converted to pixels once.
     */
    companion object {
        private val previewWidth = DimensionConverter.toPx(TypedValue.COMPLEX_UNIT_DIP, 160).toInt()
        private val previewHeight = DimensionConverter.toPx(TypedValue.COMPLEX_UNIT_DIP, 135).toInt()
        private val titleSpacing = DimensionConverter.toPx(TypedValue.COMPLEX_UNIT_DIP, 4).toInt()
        private val imageSpacing = DimensionConverter.toPx(TypedValue.COMPLEX_UNIT_DIP, 8).toInt()
        private val timeSpacing = DimensionConverter.toPx(TypedValue.COMPLEX_UNIT_DIP, 16).toInt()
    }

    override val view: SeekPreviewLayout = this

    internal val binding: SeekPreviewBinding

    /**
     * The three children are looked up in order, and missingId tracks the current one so the
     * exception names the first missing view. All three start GONE.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.one_video_seek_preview_layout, this)
        // Запоминаем id, который ищем сейчас, чтобы сообщить о ненайденной view
        var missingId = R.id.seek_preview_image
        var views: SeekPreviewBinding? = null
        val seekPreviewImage = ViewLookup.findChildViewById(this, R.id.seek_preview_image) as SeekPreviewImageView?
        if (seekPreviewImage != null) {
            missingId = R.id.seek_preview_time
            val seekPreviewTime = ViewLookup.findChildViewById(this, R.id.seek_preview_time) as OptimizedTimeView?
            if (seekPreviewTime != null) {
                missingId = R.id.seek_preview_title
                val seekPreviewTitle = ViewLookup.findChildViewById(this, R.id.seek_preview_title) as AppCompatTextView?
                if (seekPreviewTitle != null) {
                    views = SeekPreviewBinding(this, seekPreviewImage, seekPreviewTime, seekPreviewTitle, 0)
                    seekPreviewImage.visibility = View.GONE
                    seekPreviewTitle.visibility = View.GONE
                    seekPreviewTime.visibility = View.GONE
                }
            }
        }
        binding = views
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    override var timelineImages: TimelineImages? = null
        set(value) {
            field = value

            binding.seekPreviewImage.timelineImages = value
            binding.seekPreviewImage.isVisible = value != null
            binding.seekPreviewTime.isVisible = value != null
            value?.let {
                val timelineSize = Size(it.framesWidthPx, it.framesHeightPx)
                val aspectRatio = timelineSize.width.toFloat() / timelineSize.height

                // Landscape frames (aspect > 1) use a 160×135 dp box, and other frames use the
                // same box rotated.
                val maxSize = if (aspectRatio > 1) {
                    Size(previewWidth, previewHeight)
                } else {
                    Size(previewHeight, previewWidth)
                }
                // For example, 320×180 frames have an aspect of 1.78, which is above 160/135 ≈
                // 1.19, giving 160×90 dp. Frames of 180×320 have an aspect of 0.5625, which is not
                // above 135/160, giving 90×160 dp.
                val newSize = if (aspectRatio > maxSize.width.toFloat() / maxSize.height) {
                    // Если соотношение сторон timelineSize больше maxSize
                    // То вписываем timelineSize в maxSize по ширине
                    Size(maxSize.width, (maxSize.width / aspectRatio).toInt())
                } else {
                    // Иначе вписываем timelineSize в maxSize по высоте
                    Size((maxSize.height * aspectRatio).toInt(), maxSize.height)
                }
                binding.seekPreviewImage.updateLayoutParams {
                    width = newSize.width
                    height = newSize.height
                }
            }

            // Sizes and visibility may have changed, so the vertical stack has to be laid out
            // again.
            requestLayout()
        }

    private val seekBarListener = SeekBarListener(this, 1)

    /**
     * -1 marks an unset value. onLayout and updateTranslations do nothing until both values are
     * set.
     */
    var position: Long = -1L
    var duration: Long = -1L

    /**
     * Ignores the item: it hides the title and shows the time only when timeline images exist.
     */
    private fun setCurrentIntervalsItem(item: CurrentIntervalsItem) {
        binding.seekPreviewTitle.isVisible = false
        binding.seekPreviewTime.isVisible = timelineImages != null
        requestLayout()
    }

    /**
     * Changes made while not VISIBLE are not forwarded. onVisibilityChanged calls this again
     * later.
     */
    fun applyState() {
        if (visibility != View.VISIBLE) return

        if (position != -1L) {
            binding.seekPreviewImage.position = position
            // Integer division truncates, so 61500 becomes 61.
            binding.seekPreviewTime.setTime((position / 1000).toInt())
        }
        // Duration is forwarded only when it changes, because each assignment triggers updateFrame
        // on the image.
        if (duration != -1L && duration != binding.seekPreviewImage.duration) {
            binding.seekPreviewImage.duration = duration
        }
        if (null != binding.seekPreviewTitle.text) {
            binding.seekPreviewTitle.text = null
        }
    }

    /**
     * Centres the label under the visible image: imageX 100, image 160 and label 60 give 100 + 80
     * − 30 = 150, clamped to the padded area. Without an image, the label centres on the position
     * instead.
     */
    fun computeClampedX(view: View, position: Float, imageX: Int): Int {
        return if (binding.seekPreviewImage.isVisible) {
            val left = imageX + binding.seekPreviewImage.measuredWidth / 2 - view.measuredWidth / 2
            min(max(paddingLeft, left), width - view.measuredWidth - paddingRight)
        } else
            computeCenteredX(view, position)
    }

    /**
     * The duration checks also guard the division below against zero.
     */
    fun updateTranslations() {
        if (visibility != View.VISIBLE ||
            position == -1L || duration == -1L || duration == 0L
        ) return

        val position = position.toFloat() / duration

        // The image x is computed first because the labels align to its centre.
        val imageX = computeCenteredX(binding.seekPreviewImage, position)
        if (binding.seekPreviewTime.isVisible)
            binding.seekPreviewTime.translationX = computeClampedX(binding.seekPreviewTime, position, imageX).toFloat()
        if (binding.seekPreviewTitle.isVisible)
            binding.seekPreviewTitle.translationX = computeClampedX(binding.seekPreviewTitle, position, imageX).toFloat()
        if (binding.seekPreviewImage.isVisible)
            binding.seekPreviewImage.translationX = imageX.toFloat()
    }

    /**
     * For example, width 1000, no padding, position 0.5 and a 160 px view give 420. Position 0 is
     * clamped from −80 up to 0, and position 1 from 920 down to 840. If the view is wider than the
     * padded area, min wins and the result can fall left of paddingLeft.
     */
    fun computeCenteredX(view: View, position: Float): Int {
        val unclampedX =
            (paddingLeft + (width - paddingLeft - paddingRight) * position - view.measuredWidth / 2).toInt()
        return min(max(paddingLeft, unclampedX), width - view.measuredWidth - paddingRight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are not placed until position and duration are both set.
        if (position == -1L || duration == -1L || duration == 0L) return

        val seekBarView = seekBarView?.view
        // Stacking starts at the seek bar's top, or at this view's bottom without one. Each
        // visible child moves y up by its height plus spacing: a top of 900, a 40 px time label
        // and 16 px spacing give 844.
        var y = seekBarView?.top ?: measuredHeight

        with(binding) {
            if (seekPreviewTime.isVisible) {
                y -= (seekPreviewTime.measuredHeight + timeSpacing)
                ViewPositioner.placeAtTop(seekPreviewTime, y)
            }
            if (seekPreviewTitle.isVisible) {
                y -= (seekPreviewTitle.measuredHeight + titleSpacing)
                ViewPositioner.placeAtTop(seekPreviewTitle, y)
            }
            if (seekPreviewImage.isVisible) {
                y -= (seekPreviewImage.measuredHeight + imageSpacing)
                ViewPositioner.placeAtTop(seekPreviewImage, y)
            }
        }

        // Horizontal offsets come last, after measured sizes and visibility are settled.
        updateTranslations()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // measureChildren skips GONE children, so hidden ones keep their old measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * This fires for ancestor visibility changes too, and applyState checks this view's own
     * visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        applyState()
    }

    /**
     * onLayout reads this view's top as the bottom of the preview stack.
     */
    var seekBarView: ControlsView? = null
        set(value) {
            field?.removeListener(seekBarListener)
            value?.addListener(seekBarListener)
            field = value
        }

    fun setImageLoader(imageLoader: ImageLoader) {
        binding.seekPreviewImage.imageLoader = imageLoader
    }
}
