/*
 * Handles touch gestures on a layout according to the mode integer. In mode 1 the layout is a
 * SimpleControlsView: a confirmed single tap toggles the playback controls, and once a double tap
 * starts fast seeking, each tap on the left or right zone steps the player back or forward and
 * updates the overlay. Seek progress lives in the overlay's SeekState, so each onDown builds on
 * the isSeeking, lastTapTime, lastSide and tapCount values left by earlier taps.
 */
package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.controls.ControlsFastSeekListener
import app.controls.UiEvent
import app.events.UiEventsHandler
import app.fastseek.SeekSide
import app.fastseek.SeekState
import app.graphics.PathBuffer
import app.camera.PlayerController
import app.player.BasePlayer
import app.player.PlaybackState

import com.google.android.material.timepicker.TimePickerView

import one.video.controls20.SimpleControlsView

import ru.x5.foodru.R

class PlayerGestureListener(
    val view: ConstraintLayout,
    val mode: Int,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(event: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val controlsView = view as SimpleControlsView
                val playbackState = (controlsView.player as BasePlayer?)?.state
                // When there is no player state, the state is IDLE or ERROR, or h() returns true,
                // the touch is consumed and nothing else happens.
                if (playbackState == null || playbackState == PlaybackState.IDLE || playbackState == PlaybackState.ERROR || controlsView.h()) {
                    return true
                }

                val seek = controlsView.b0.fastSeekOverlay.seekState
                // With a left view ending at x 300 and a right view starting at x 780, a tap at x
                // 500 matches neither zone, so side is null and the tap is ignored.
                val side = when {
                    event.x <= seek.leftView.right -> SeekSide.LEFT
                    event.x >= seek.rightView.left -> SeekSide.RIGHT
                    else -> null
                }

                // A tap on a disabled side is consumed without seeking.
                if (side == null || side == SeekSide.RIGHT && !seek.rightView.isEnabled || side == SeekSide.LEFT && !seek.leftView.isEnabled) {
                    return true
                }

                // lastTapTime advances only while not seeking, so taps at 1000 and 1200 ms under a
                // longer timeout turn seeking on, and that second tap already performs the first
                // seek below.
                if (!seek.isSeeking) {
                    if ((event.eventTime - seek.lastTapTime) < SeekState.DOUBLE_TAP_TIMEOUT) {
                        seek.isSeeking = true
                    }
                    seek.lastTapTime = event.eventTime
                }

                if (seek.isSeeking) {
                    // Move the ripple hotspot of the tapped side to the touch point
                    when (side) {
                        SeekSide.LEFT -> seek.leftView.drawableHotspotChanged(event.x, event.y)
                        SeekSide.RIGHT -> seek.rightView.drawableHotspotChanged(event.x, event.y)
                    }
                    // Switching sides restarts the count, so taps LEFT, LEFT, RIGHT give counts 1,
                    // 2, 1.
                    if (side != seek.lastSide) {
                        seek.lastSide = side
                        seek.tapCount = 0
                    }
                    seek.tapCount++
                    val tapCount = seek.tapCount

                    val seekInfo = PathBuffer(1, false)
                    seekInfo.value = side
                    val fastSeekView = seek.target.fastSeekView
                    val uiEvent = UiEvent.SEEK
                    fastSeekView.g = seekInfo
                    val leftAnimation = fastSeekView.e
                    val rightAnimation = fastSeekView.f
                    val binding = fastSeekView.b
                    when (side) {
                        SeekSide.LEFT -> {
                            (binding.leftButton as View).isPressed = true
                            (binding.rightButton as View).isPressed = false
                            // Each tap moves the player 10000 ms, so the label tapCount * 10
                            // tracks the total: the third left tap shows 30 after three 10000 ms
                            // rewinds.
                            val leftText: TextView = binding.leftText as AppCompatTextView
                            leftText.text = fastSeekView.resources
                                .getString(R.string.one_video_n_seconds, tapCount * 10)
                            leftAnimation.show()
                            // The opposite side's appear and ripple animators are ended and its
                            // hide animator is cancelled, so only the tapped side animates.
                            rightAnimation.appearAnimator.end()
                            rightAnimation.hideAnimator.cancel()
                            rightAnimation.rippleAnimator.end()
                            val listener = fastSeekView.c
                            // Without this listener only the overlay changes; the player does not
                            // move and no UI event is sent.
                            if (listener != null) {
                                val seekControls = (listener as ControlsFastSeekListener).controlsView
                                val player = seekControls.player
                                if (player != null) {
                                    val controller = player as PlayerController
                                    controller.prepareSeek()
                                    controller.seekTo(controller.currentPositionMs() - 10000)
                                }
                                // Even with no player attached, animateHide(false) on c0 and the
                                // SEEK UI event still run.
                                seekControls.c0.animateHide(false)
                                val uiEventsListener = seekControls.uiEventsListener
                                if (uiEventsListener != null) {
                                    (uiEventsListener as UiEventsHandler).onUiEvent(uiEvent)
                                }
                            }
                        }
                        // Mirrors the LEFT branch with the sides swapped, and adds 10000 ms
                        // instead of subtracting it.
                        SeekSide.RIGHT -> {
                            (binding.rightButton as View).isPressed = true
                            (binding.leftButton as View).isPressed = false
                            val rightText: TextView = binding.rightText as AppCompatTextView
                            rightText.text = fastSeekView.resources
                                .getString(R.string.one_video_n_seconds, tapCount * 10)
                            rightAnimation.show()
                            leftAnimation.appearAnimator.end()
                            leftAnimation.hideAnimator.cancel()
                            leftAnimation.rippleAnimator.end()
                            val listener = fastSeekView.c
                            if (listener != null) {
                                val seekControls = (listener as ControlsFastSeekListener).controlsView
                                val player = seekControls.player
                                if (player != null) {
                                    val controller = player as PlayerController
                                    controller.prepareSeek()
                                    controller.seekTo(controller.currentPositionMs() + 10000)
                                }
                                seekControls.c0.animateHide(false)
                                val uiEventsListener = seekControls.uiEventsListener
                                if (uiEventsListener != null) {
                                    (uiEventsListener as UiEventsHandler).onUiEvent(uiEvent)
                                }
                            }
                        }
                    }
                }
                // Every mode 1 path returns true, so onDown never reaches the superclass in this
                // mode.
                return true
            }
        }
        return super.onDown(event)
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val controlsView = view as SimpleControlsView
                val playbackState = (controlsView.player as BasePlayer?)?.state
                // This is the same guard as in onDown, so these touches are consumed without
                // toggling the controls.
                if (playbackState == null || playbackState == PlaybackState.IDLE || playbackState == PlaybackState.ERROR || controlsView.h()) {
                    return true
                }
                val state = controlsView.c0
                // Visible controls are hidden with animateHide(true); hidden ones are shown again
                // through updateControls(true, true).
                if (state.controlsVisible) {
                    state.animateHide(true)
                } else {
                    state.updateControls(true, true)
                }
                return true
            }
        }
        return super.onSingleTapConfirmed(event)
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        when (mode) {
            // In mode 0 the double tap is reported as not handled, and the cast throws if the view
            // is not a TimePickerView.
            0 -> {
                view as TimePickerView
                return false
            }
        }
        return super.onDoubleTap(event)
    }

    override fun onLongPress(event: MotionEvent) {
        when (mode) {
            1 -> {
                val controlsView = view as SimpleControlsView
                val playbackState = (controlsView.player as BasePlayer?)?.state
                // Only a PLAYING player gets past this check; either way mode 1 returns before the
                // superclass is called.
                if (playbackState == PlaybackState.PLAYING) {
                    val state = controlsView.K
                    if (state != null && !state.playbackSpeed.active) {
                        controlsView.controlsStyle
                    }
                }
                return
            }
        }
        super.onLongPress(event)
    }
}
