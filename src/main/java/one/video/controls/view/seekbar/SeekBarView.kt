/*
 * Binds a seek bar to a Player and tells registered SeekBarListeners about its duration and
 * position. setPlayer hands the player to SeekBarController, moves PlayerListener and
 * ExoPlayerListener from the previous player to the new one, and pushes the starting duration,
 * position and buffered position. setDuration adjusts the progress bar for a regular or live
 * layout and then notifies listeners.
 */
package one.video.controls.view.seekbar

import playback.Player
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import controls.ControlsView
import seekcontrol.ExoPlayerListener
import seekcontrol.PlayerListener
import seekcontrol.SeekBarController
import seekcontrol.TouchBlocker
import intervals.Intervals
import java.util.concurrent.CopyOnWriteArrayList

class SeekBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0), ControlsView {

    private val controller = SeekBarController(this)
    /**
     * Copy-on-write, so forEach in setDuration walks a snapshot even if listeners are added or
     * removed during the loop.
     */
    private val listeners = CopyOnWriteArrayList<SeekBarListener>()
    private val playerListener = PlayerListener(this)
    private val exoPlayerListener = ExoPlayerListener(this)
    private var player: Player? = null

    var isScrubbing = false
    private var isAttached = false

    var intervals: Intervals?
        get() = null
        set(value) {
            controller.reset()
        }

    override fun getPlayer(): Player? = player

    fun setDragEnabled(enabled: Boolean) {
        // Acts only when the state changes. Without a progress bar the flag is still stored, but
        // no touch listener is set.
        if (controller.isDragEnabled != enabled) {
            controller.isDragEnabled = enabled
            val view = controller.progressBar
            if (view != null) {
                if (controller.isDragEnabled) {
                    // A null touch listener hands touches back to the progress bar itself. A
                    // TouchBlocker is installed while dragging is off.
                    view.setOnTouchListener(null)
                } else {
                    view.setOnTouchListener(TouchBlocker())
                }
            }
        }
    }

    fun addListener(listener: SeekBarListener) {
        listeners.add(listener)
        // With a player attached, the new listener at once gets the current position and duration,
        // so it starts in sync. Otherwise it waits for later updates.
        val player = player ?: return
        listener.onPositionChanged(player.currentPosition, isScrubbing)
        listener.onDurationChanged(player.duration)
    }

    fun setDuration(duration: Long) {
        val progressBar = controller.progressBar
        if (progressBar != null) {
            // Regular layout: max is simply the duration truncated to Int.
            if (controller.regularViews != null) {
                progressBar.max = duration.toInt()
            } else {
                val views = controller.seekBarViews
                if (views != null) {
                    // Live layout: seek controls are shown only for a non-zero duration
                    val visibility = if (duration != 0L) View.VISIBLE else View.GONE
                    views.seekBar?.visibility = visibility
                    views.liveButton?.visibility = visibility
                    views.seekTime?.visibility = visibility
                    progressBar.max = -duration.toInt()
                }
            }
        }
        listeners.forEach { listener ->
            listener.onDurationChanged(duration)
        }
    }

    override fun setPlayer(player: Player?) {
        // Listeners are removed from this.player, still the previous player, before it is
        // overwritten at the end.
        controller.attach(player, playerProgressListener)
        this.player?.removeListener(playerListener)
        this.player?.removeAnalyticsListener(exoPlayerListener)
        player?.addListener(playerListener)
        player?.addAnalyticsListener(exoPlayerListener)

        // A null player resets everything to 0. This also hides the live seek controls and tells
        // listeners the duration is 0.
        if (player == null) {
            setDuration(0)
            controller.setPosition(0)
            controller.setBufferedPosition(0)
        } else {
            setDuration(player.duration)
            controller.setPosition(player.currentPosition)
            controller.setBufferedPosition(player.bufferedPosition)
        }
        this.player = player
    }

    private val playerProgressListener = PlayerProgressListener(this)

    interface SeekBarListener {
        fun onSeekStarted() {}
        fun onSeekFinished() {}
        fun onPositionChanged(position: Long, controller: Boolean) {}
        fun onDurationChanged(duration: Long) {}
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
