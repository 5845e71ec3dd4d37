/*
 * Inflates a layout holding one SeekPreviewImageView, turns off that view's border and rounded
 * outline, and centres it inside this frame after the normal frame layout. Timeline images and the
 * image loader are passed straight through to the image view. While timeline images are set, the
 * image gets a black background, and a transparent one otherwise. Assigning seekBarView moves a
 * SeekBarListener from the old control view to the new one.
 */
package one.video.controls.view.seekpreview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.image.ImageLoader
import layoutbinding.FullSeekPreviewLayoutBinding
import preview.SeekBarListener
import preview.SeekPreview
import preview.TimelineImages
import ru.x5.foodru.R
import seekbar.ControlsView
import views.ViewLookup

/**
 * Превью перемотки: картинка кадра по центру view
 */
class FullSeekPreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes), SeekPreview {

    internal val binding: FullSeekPreviewLayoutBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.one_video_full_seek_preview_layout, this)
        val seekPreviewImage = ViewLookup.findChildViewById(this, R.id.seek_preview_image) as SeekPreviewImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.seek_preview_image)
            )
        binding = FullSeekPreviewLayoutBinding(this, seekPreviewImage)
    }

    override val view: FullSeekPreviewLayout = this

    override var timelineImages: TimelineImages? = null
        set(value) {
            field = value
            // This reads the property after field was assigned, so the colour follows the new
            // value.
            binding.seekPreviewImage.setBackgroundColor(if (timelineImages == null) Color.TRANSPARENT else Color.BLACK)
            binding.seekPreviewImage.timelineImages = value
        }

    private val seekBarListener = SeekBarListener(this, 0)

    var seekBarView: ControlsView? = null
        set(value) {
            // Detaching comes before attaching, so the listener never stays registered on a
            // replaced view. Reassigning the same view removes the listener and then adds it
            // again.
            field?.removeListener(seekBarListener)
            value?.addListener(seekBarListener)
            field = value
        }

    /**
     * This runs after the first init and overrides the defaults that SeekPreviewImageView sets in
     * its own init: the border, the rounded clip and the placeholder background.
     */
    init {
        binding.seekPreviewImage.apply {
            showBorder = false
            clipToOutline = false
            outlineProvider = null
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val view = binding.seekPreviewImage

        // super.onLayout has already placed the child by FrameLayout rules, and this relayout
        // moves it to the centre. For example, a 400 px frame and a 160 px image give a left edge
        // of 120.
        val width = (measuredWidth - view.measuredWidth) / 2
        val height = (measuredHeight - view.measuredHeight) / 2
        view.layout(width, height, width + view.measuredWidth, height + view.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setImageLoader(imageLoader: ImageLoader) {
        binding.seekPreviewImage.imageLoader = imageLoader
    }
}
