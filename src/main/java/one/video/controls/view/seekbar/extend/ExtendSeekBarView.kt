/*
 * Shows the video timeline as a horizontal strip of frame thumbnails in a RecyclerView and scrolls
 * that strip to follow seek positions. Setting timelineImages runs updateFrames, which builds one
 * FrameItem per image and stores the per-frame duration. scrollToTime then uses that duration to
 * convert times into pixel offsets. Padding of half the width on each side lets the first and last
 * frames reach the middle of the view.
 */
package one.video.controls.view.seekbar.extend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.LinearLayoutManager
import controls.ControlsStyle
import databinding.ExtendSeekBarBinding
import frames.FrameImageAdapter
import frames.FrameItem
import frames.SeekTouchListener
import app.image.ImageLoader
import ru.x5.foodru.R
import sideeffect.VideoSideEffectHandler
import timeline.TimelineImages
import video.VideoActionHandler
import viewstate.VideoInfo

internal class ExtendSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {

        const val INITIAL_INDEX = 0
    }

    private val binding: ExtendSeekBarBinding =
        ExtendSeekBarBinding.inflate(LayoutInflater.from(context), this)

    private val frameAdapter = FrameImageAdapter().apply { items = emptyList() }
    /**
     * Width of one thumbnail in pixels, truncated to an integer, against which scrollToTime scales
     * times.
     */
    private val frameWidth = resources.getDimension(R.dimen.one_video_extend_seek_view_size).toInt()
    private val seekBarPadding =
        context.resources.getDimension(R.dimen.one_video_seek_bar_padding).toInt()
    private var duration: Long? = null
    private var videoInfo: VideoInfo? = null
    var isHorizontalDragEnabled = true

    var controlsStyle = ControlsStyle.DEFAULT
        set(value) {
            field = value
            // The setter does not use the style value. It makes both margins equal seekBarPadding
            // and reassigns layoutParams only when a margin changed, and without
            // MarginLayoutParams it does nothing.
            val layoutParams = this.layoutParams
            if (layoutParams is MarginLayoutParams && layoutParams.marginStart != seekBarPadding) {
                layoutParams.marginStart = seekBarPadding
                this.layoutParams = layoutParams
            }

            val layoutParams2 = this.layoutParams
            if (layoutParams2 is MarginLayoutParams && layoutParams2.marginEnd != seekBarPadding) {
                layoutParams2.marginEnd = seekBarPadding
                this.layoutParams = layoutParams2
            }
        }

    var videoSideEffectHandler: VideoSideEffectHandler? = null

    var videoActionHandler: VideoActionHandler? = null

    init {

        binding.framesRecycler.adapter = frameAdapter
        binding.framesRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Turning off clipping lets frames draw inside the half-width padding set in onMeasure.
        binding.framesRecycler.clipToPadding = false
        binding.framesRecycler.addOnScrollListener(ExtendScrollListener(this))
        binding.framesRecycler.setOnTouchListener(SeekTouchListener(this))
    }

    private var isScrollingFromCode = false

    var timelineImages: TimelineImages? = null
        set(value) {
            // Assigning equal images skips the rebuild.
            if (field != value) {
                field = value
                updateFrames()
            }
        }

    var imageLoader: ImageLoader? = null
        set(value) {
            frameAdapter.imageLoader = value
            field = value
        }

    fun scrollToTime(fromTime: Long, toTime: Long) {
        // Until updateFrames stores a positive per-frame duration, the call does nothing, which
        // also avoids dividing by zero.
        duration?.takeIf { it > 0L }?.let { duration ->
            val extendSeekWidth = frameWidth * (toTime - fromTime).toFloat() / duration
            val currentScrollX = binding.framesRecycler.computeHorizontalScrollOffset()
            // Once the strip is scrolled, the gap between fromTime's pixel position and the
            // current offset is added. For example, fromTime 4000 maps to 200 px, and an offset of
            // 150 adds 50 px.
            val newScrollX = if (currentScrollX > 0) {
                val currentSeekX = frameWidth * fromTime.toFloat() / duration
                currentSeekX - currentScrollX
            } else {
                0f
            }

            // Flags the scroll as programmatic while it runs
            isScrollingFromCode = true
            binding.framesRecycler.scrollBy((extendSeekWidth + newScrollX).toInt(), 0)
            isScrollingFromCode = false
        }
    }

    fun updateFrames() {
        val images = timelineImages ?: return
        if (images.count <= 0) return
        val videoDuration = videoInfo?.duration?.takeIf { it > 0 } ?: return
        // Integer division, so 60000 ms over 12 images gives 5000 ms and frames start at 0, 5000 …
        // 55000.
        val frameDuration = videoDuration / images.count
        // Adapter data must not change while the RecyclerView computes layout, so the frames stay
        // as they are until a later call.
        if (binding.framesRecycler.isComputingLayout) return
        duration = frameDuration
        val oldDuration = frameAdapter.duration
        // Matching images and total duration mean the items are already current, though the
        // per-frame duration above is still refreshed.
        if (images == frameAdapter.timelineImages && oldDuration != null && videoDuration == oldDuration) return
        val frames = (0 until images.count).map {
            FrameItem(
                time = it * frameDuration,
                videoDuration = videoDuration,
                source = images
            )
        }
        frameAdapter.items = frames
        frameAdapter.timelineImages = images
        frameAdapter.duration = videoDuration
        frameAdapter.notifyItemRangeChanged(0, frames.size)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the measured width on each side lets the first and last frames scroll to the
        // horizontal centre.
        binding.framesRecycler.setPadding(measuredWidth / 2, 0, measuredWidth / 2, 0)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (getVisibility() == View.VISIBLE) {
            // On becoming visible, a one-pixel scroll is posted to run after the current
            // visibility change completes.
            post { binding.framesRecycler.scrollBy(1, 0) }
        }
    }
}
