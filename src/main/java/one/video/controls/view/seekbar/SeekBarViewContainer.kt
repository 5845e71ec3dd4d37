/*
 * Hosts one SeekBarView inside a FrameLayout so the seek bar spans the container's full width, and
 * passes listener, style, handler, drag and touch calls through to it. getView hands out the
 * container itself, while alpha and visibility are applied to the inner view instead.
 */
package one.video.controls.view.seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import controls.ControlsStyle
import intervals.Intervals
import ui.seekbar.SeekBarView
import sideeffect.VideoSideEffectHandler
import ui.ControlsListener
import ui.ControlsView
import video.VideoActionHandler

/**
 * Wrapper of a [SeekBarView] that fills the container's width
 * and forwards all calls to it.
 */
internal class SeekBarViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ControlsView {

    /**
     * The inner view is built from the same attrs and style values as the container and gets a
     * runtime-generated id.
     */
    private val view = SeekBarView(context, attrs, defStyleAttr, defStyleRes).apply {
        id = View.generateViewId()
    }

    init {
        // MATCH_PARENT width makes the seek bar fill the container, while its height wraps its own
        // content.
        addView(view.getView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun addListener(listener: ControlsListener) {
        view.addListener(listener)
    }

    override fun removeListener(listener: ControlsListener) {
        view.removeListener(listener)
    }

    override var controlsStyle: ControlsStyle
        get() = view.controlsStyle
        set(value) {
            view.controlsStyle = value
        }

    override var intervals: Intervals?
        get() {
            view.intervals
            return null
        }
        set(value) {
            view.intervals = value
        }

    /**
     * Returns the wrapper rather than the inner view, so callers place the container in their
     * layouts.
     */
    override fun getView(): View {
        return this
    }

    /**
     * Delegating to view::videoActionHandler means reads and writes go straight to the inner
     * view's property and nothing is stored here.
     */
    override var videoActionHandler: VideoActionHandler? by view::videoActionHandler

    override var videoSideEffectHandler: VideoSideEffectHandler? by view::videoSideEffectHandler

    /**
     * The inner view's alpha changes, not the container's.
     */
    override fun setAlpha(alpha: Float) {
        view.getView().alpha = alpha
    }

    override fun setVisibility(visibility: Int) {
        view.getView().visibility = visibility
    }

    override fun setDragEnabled(enabled: Boolean) {
        view.setDragEnabled(enabled)
    }

    override fun setHorizontalDragEnabled(enabled: Boolean) {
        view.setHorizontalDragEnabled(enabled)
    }

    /**
     * A touch that reaches the container goes to the inner view's onTouchEvent, and that result is
     * returned as consumed or not.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return view.getView().onTouchEvent(event)
    }
}
