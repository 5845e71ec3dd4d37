/*
 * Relays a seek bar's callbacks into the SeekBarView it was built for: each callback updates the
 * view's flags, then notifies every registered ControlsListener. Positions are read back from the
 * view's controller instead of the callback's progress argument. A release sends a seek intent
 * with that position before listeners hear onSeekEnd.
 */
package ui.seekbar

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.animation3.ControlsStateHandler
import app.push.MultiHolder
import videoaction.SeekIntent

class SeekBarChangeListener(
    private val view: SeekBarView,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        with(view) {
            userSeeking = fromUser
            // Shadows the callback's progress argument; the fallback time text shows it in whole
            // seconds, so 65,432 passes 65 to formatTime.
            val progress = controller.getProgress()
            controller.fallbackBinding?.run {
                (timeText as AppCompatTextView).text = MultiHolder(8).formatTime(progress.toInt() / 1_000)
                val isProgressStart = progress == 0L
                (endText as AppCompatTextView).isActivated = isProgressStart
                (this.seekBar as AppCompatSeekBar).isActivated = isProgressStart
            }
            listeners.forEach { it.onProgress(controller.getProgress(), fromUser) }
            intervals
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        with(view) {
            touching = true
            listeners.forEach { it.onSeekStart() }
            intervals
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        with(view) {
            (videoActionHandler as ControlsStateHandler?)
                ?.bindIntent(SeekIntent(positionMs = controller.getProgress()))
            touching = false
            listeners.forEach { it.onSeekEnd() }
            intervals
        }
    }
}
