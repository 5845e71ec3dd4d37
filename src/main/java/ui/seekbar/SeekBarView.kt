/*
 * Implements a seek bar control as a FrameLayout whose seek bar access and state live in a
 * SeekBarController. SeekBarChangeListener writes the userSeeking and touching flags and walks the
 * listener list. Styling is read once from XML attributes when the controller is created.
 * ControlsListener instances get progress, duration and seek callbacks, and one added while
 * playbackState is set receives the current position and duration at once.
 */
package ui.seekbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.attr.AttrIds
import controls.ControlsStyle
import seekintervals.Intervals
import playercontrols.ControlsListener
import playercontrols.ControlsView
import playercontrols.SeekBarStyle
import videoaction.VideoActionHandler
import ru.x5.foodru.R
import sideeffects.VideoSideEffectHandler
import viewstate.SeekViewState
import java.util.concurrent.CopyOnWriteArrayList

class SeekBarView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ControlsView {

    override val view: View = this

    /**
     * Copy-on-write lets SeekBarChangeListener iterate while listeners are added or removed; each
     * add or remove copies the array.
     */
    val listeners = CopyOnWriteArrayList<ControlsListener>()

    override var controlsStyle: ControlsStyle = ControlsStyle.DEFAULT

    override var videoActionHandler: VideoActionHandler?
        get() = controller.videoActionHandler
        set(value) {
            controller.videoActionHandler = value
        }

    override fun setDragEnabled(dragEnabled: Boolean) {
        // Repeated calls with the same value do nothing; without a seek bar only the flag changes.
        if (controller.dragEnabled != dragEnabled) {
            controller.dragEnabled = dragEnabled
            val seekBar = controller.getSeekBar()
            if (seekBar != null) {
                if (controller.dragEnabled) {
                    seekBar.setOnTouchListener(null)
                } else {
                    seekBar.setOnTouchListener(DragBlocker())
                }
            }
        }
    }

    override fun setHorizontalDragEnabled(horizontalDragEnabled: Boolean) = Unit

    override fun addListener(listener: ControlsListener) {
        listeners.add(listener)
        // A late listener is brought up to date from the stored state instead of waiting for the
        // next progress change.
        playbackState?.let {
            listener.onProgress(it.currentPosition, userSeeking)
            listener.onDurationChanged(it.duration)
        }
    }

    override fun removeListener(listener: ControlsListener) {
        listeners.remove(listener)
    }

    val controller = SeekBarController(
        view = this,
        style = run {
            // Without XML attributes styledAttrs is null and every color below falls back to 0.
            val styledAttrs: TypedArray? = attrs?.let {
                context.obtainStyledAttributes(
                    it,
                    AttrIds.SEEK_BAR_VIEW,
                    R.attr.one_video_SeekBarStyle,
                    R.style.OneVideoSeekBarViewDefaultStyle,
                )
            }
            SeekBarStyle(
                progressActiveColor = styledAttrs?.getColor(0, 0) ?: 0,
                progressInactiveColor = styledAttrs?.getColor(2, 0) ?: 0,
                bufferingColor = styledAttrs?.getColor(3, 0) ?: 0,
                progressActiveWidth = styledAttrs?.getColor(1, 0) ?: 0,
                thumbColor = styledAttrs?.getColor(4, 0) ?: 0,
                progressHeight = context.resources.getDimension(R.dimen.one_video_seek_view_progress_height_small),
                thumbHeight = context.resources.getDimension(R.dimen.one_video_seek_view_progress_height_small),
            ).also {
                // Recycled only after every value has been read, since a TypedArray can't be read
                // after recycle.
                styledAttrs?.recycle()
            }
        },
    )

    var playbackState: SeekViewState? = null

    /**
     * Reads always give null, and any write, null included, just rebuilds the progress drawable
     * from a single full-length interval.
     */
    override var intervals: Intervals?
        get() = null
        set(value) {
            controller.updateProgressDrawable()
        }

    override var videoSideEffectHandler: VideoSideEffectHandler? = null

    var userSeeking: Boolean = false

    var touching: Boolean = false

    private val listener = SeekBarChangeListener(this)
}
