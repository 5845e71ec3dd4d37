/*
 * Shows one frame of a timeline whose frames are packed as grids across several sheet images,
 * picked from position and duration. updateFrame maps the position to the nearest frame and to the
 * sheet that holds it. When the sheet changes, it starts an ImageRequest for that sheet's URL and
 * schedules a 200 ms job that clears the current drawable. When the sheet is unchanged, showTile
 * builds an image matrix that scales and shifts the drawable so only that frame's cell fills the
 * view. Setting a drawable or bitmap calls updateFrame again, so a newly set sheet gets
 * positioned.
 */
package one.video.controls.view.seekpreview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import callback.FrameLoadCallback
import delay.DelayedViewJob
import dimension.DimensionConverter
import app.image.ImageLoader
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import loader.DefaultImageLoader
import outline.RoundedOutlineProvider
import preview.TimelineImages
import request.ImageRequest
import ru.x5.foodru.R
import transform.ImageTransform

class SeekPreviewImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    companion object {
        private val cornerRadius = DimensionConverter.toPx(TypedValue.COMPLEX_UNIT_DIP, 6)
    }

    private var _imageLoader: ImageLoader? = null

    // Если новая картинка грузится дольше задержки, убираем старую
    private val loadFrameJob = Runnable { setImageDrawable(null) }
    /**
     * Kept so the pending clear can be cancelled by the next request or by a non-null drawable.
     */
    private var loadJob: DelayedViewJob? = null

    /**
     * -1 means no sheet has been requested yet, so the next updateFrame always issues a request.
     */
    private var currentImageIndex = -1

    /**
     * The getter throws until setImageLoader (through the layouts) has assigned a loader, and
     * updateFrame needs it whenever a new sheet must be loaded.
     */
    var imageLoader: ImageLoader
        get() {
            return _imageLoader ?: throw RuntimeException("imageLoader is null")
        }
        set(value) {
            _imageLoader = value
        }

    private val borderPaint: Paint = Paint().apply {
        color = context.getColor(R.color.one_video_white_alpha60)
        isAntiAlias = true
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.5f,
            Resources.getSystem().displayMetrics
        )
        style = Paint.Style.STROKE
    }

    init {
        setBackgroundResource(R.drawable.one_video_seek_preview_placeholder)
        clipToOutline = true
        outlineProvider = RoundedOutlineProvider(cornerRadius)
        // MATRIX scale type is required for the imageMatrix set in showTile to take effect.
        scaleType = ImageView.ScaleType.MATRIX
    }

    private val frameMatrix = Matrix()
    /**
     * -1 forces showTile to recompute the matrix. It is reset together with currentImageIndex
     * whenever timelineImages changes.
     */
    private var lastFrame = -1

    var timelineImages: TimelineImages? = null
        set(value) {
            // Images are kept only if the sheets can hold every frame, otherwise the property
            // becomes null. For example, 3 sheets × 25 frames = 75 ≥ 70 is kept, while 2 × 25 = 50
            // < 70 is dropped.
            field = value?.takeIf { it.framesCount * it.imagesCount >= it.totalFrames }
            currentImageIndex = -1
            lastFrame = -1
            updateFrame()
        }

    var showBorder: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var duration: Long = -1L
        set(value) {
            field = value
            updateFrame()
        }

    var position: Long = -1L
        set(value) {
            field = value
            updateFrame()
        }

    /**
     * Does nothing without a drawable or when the frame is already shown.
     */
    fun showTile(images: TimelineImages, frame: Int, imageIndex: Int) {
        val currentDrawable = drawable ?: return
        if (lastFrame == frame) {
            return
        }
        lastFrame = frame
        var framesInImage = images.framesCount
        val framesInTimeline = images.totalFrames
        var framesInLine = images.framesInLine
        // Position inside the sheet's grid: with 25 frames per sheet and 5 per line, frame 37
        // gives relative frame 12, which is row 2, column 2.
        val relativeFrame = frame % framesInImage
        val row = relativeFrame / framesInLine
        val column = relativeFrame - row * framesInLine

        // The last sheet may be only partly filled: 70 total frames with 25 per sheet leave 70 %
        // 25 = 20 frames on it.
        if (imageIndex == images.imagesCount - 1) {
            val mod = framesInTimeline % framesInImage
            if (mod != 0) {
                framesInImage = mod
            }
        }
        // Rows actually used on this sheet: ceil(20 / 5) = 4.
        val imageHeightFramesCount: Int = ceil(((framesInImage.toFloat()) / framesInLine)).toInt()
        if (framesInImage < framesInLine) {
            framesInLine = framesInImage
        }

        with(frameMatrix) {
            reset()

            val scaledWith = width
            // One cell's width is stretched to the view width: a 160 px view, an 800 px drawable
            // and 5 per line give (160 / 800) × 5 = 1.
            val scaleX = timelineImages?.let {
                (scaledWith.toFloat() / currentDrawable.intrinsicWidth) * it.framesInLine
            } ?: 1f

            var scaleY = 1f
            // The vertical scale fits one line of cells to the view height and then corrects for
            // the difference between imageRatio and the drawable's own aspect ratio.
            timelineImages?.let { timelineImages ->
                val currentDrawable = drawable ?: return@let
                val scaledWithOriginal = currentDrawable.intrinsicWidth.toFloat()
                val scaledHeightOriginal = currentDrawable.intrinsicHeight.toFloat()
                val aspectRatio = scaledWithOriginal / scaledHeightOriginal

                val scaledHeight = height.toFloat()
                val factorScaleY = (scaledHeight / scaledHeightOriginal) * timelineImages.linesCount
                scaleY = timelineImages.imageRatio / aspectRatio * factorScaleY
            }
            setScale(scaleX, scaleY)

            // Offsets are in scaled pixels: column 2 of an 800 px sheet with 5 per line at scaleX
            // 1 gives 320.
            val translateX = column * (currentDrawable.intrinsicWidth.toFloat() / framesInLine) * scaleX
            val translateY = row * (currentDrawable.intrinsicHeight.toFloat() / imageHeightFramesCount) * scaleY
            // Shifting by the negated offsets brings the chosen cell to the view's top-left
            // corner.
            postTranslate(-translateX, -translateY)
        }

        imageMatrix = frameMatrix
    }

    fun updateFrame() {
        val images = timelineImages ?: return


        val duration = duration
        // Nothing is shown until duration is positive and position is non-negative.
        if (duration <= 0) return

        val position = position
        if (position < 0) return

        // Position is clamped to [0, duration] and normalised to 0..1.
        val positionInTimeline = min(duration, max(0L, position)).toFloat() / duration

        // Выбираем ближайший frame
        val totalFrames = images.totalFrames
        // Rounds to the nearest frame: with 70 frames, 0.5 × 69 + 0.5 = 35, and frame 35 is in
        // sheet 35 / 25 = 1.
        val frame = floor(positionInTimeline * (totalFrames - 1) + 0.5).toInt()

        val imageIndex = frame / images.framesCount

        // On a sheet change it returns without showTile. The tile is shown later, when a drawable
        // is set and updateFrame runs again with a matching index.
        if (currentImageIndex != imageIndex) {
            currentImageIndex = imageIndex

            val mass = images.images
            val url = mass[imageIndex]

            loadJob?.cancel()
            val job = DelayedViewJob(this, loadFrameJob, 200L, false)
            loadJob = if (job.isScheduled) job else null

            val loader = imageLoader
            val uri = Uri.parse(url)
            val callback = FrameLoadCallback(this, images, frame, imageIndex)
            // The loader must be a DefaultImageLoader, otherwise this cast throws.
            ImageRequest(loader as DefaultImageLoader, uri, callback, arrayOf<ImageTransform>())
            return
        }
        showTile(images, frame, imageIndex)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The border is drawn over the image with the same radius as the clipping outline.
        if (showBorder) {
            canvas.drawRoundRect((0).toFloat(), (0).toFloat(), width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, borderPaint)
        }
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
        updateFrame()
    }

    /**
     * Only a non-null drawable cancels the clear job, because the job itself calls this with null.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable != null) {
            loadJob?.cancel()
            loadJob = null
        }
        super.setImageDrawable(drawable)
        updateFrame()
    }
}
