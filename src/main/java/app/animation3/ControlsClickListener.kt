/*
 * Handles a button click according to the kind number set at construction. Most kinds report a
 * ButtonEvent through controlsApi and then act on the controls view: opening the settings dialog,
 * switching the resize mode, entering picture-in-picture, connecting cast, or toggling playback.
 */
package app.animation3

import android.util.Log
import android.view.View

import display.ResizeMode

import one.video.controls20.SimpleControlsView

import playback.PlaybackPlayer

import settings.AudioOption
import settings.QualityOption
import controls.settings.SettingsDialog
import settings.SpeedOption
import settings.SubtitlesOption

/**
 * Handles clicks on the buttons of the controls; [kind] selects the action.
 */
class ControlsClickListener(
    private val view: SimpleControlsView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 only reports the tap and calls the listener; it does not change playback
            // here.
            0 -> {
                view.controlsApi?.onEvent(ButtonEvent.PlayPauseTapped)
                view.onPlayPauseClickedListener?.invoke()
            }

            // Kind 1 works only when a player is present; an empty settingsOptions is replaced
            // with quality, speed, subtitles and audio.
            1 -> {
                view.player?.let { player ->
                    val options = view.settingsOptions.ifEmpty {
                        listOfNotNull(QualityOption, SpeedOption, SubtitlesOption, AudioOption, null)
                    }
                    view.controlsApi?.onEvent(ButtonEvent.SpeedButtonTapped)

                    val dialogs = view.dialogsContainer
                    val isFullscreen = view.isFullscreen
                    val dialogsUiEventListener = view.dialogsUiEventListener
                    val dialog = SettingsDialog(
                        dialogs.context,
                        player,
                        isFullscreen,
                        dialogsUiEventListener,
                        options,
                    )
                    // The listeners are registered before show(), so the dialogs container
                    // receives the show callback; the dialog is stored as current after it is
                    // shown.
                    dialog.setOnShowListener { dialogs.onDialogShown() }
                    dialog.setOnDismissListener { dialogs.onDialogDismissed() }
                    dialog.show()
                    dialogs.currentDialog = dialog
                }
            }

            2 -> {
                view.controlsApi?.onEvent(ButtonEvent.FullscreenTapped)

                // Kind 2 makes the controls visible at once and re-arms auto-hide with
                // fromPlayAction true, then switches between FIT and CROP; any other resize mode
                // matches no branch and stays as it is.
                view.controlsAnimations.updateControls(false, true)
                view.playerView?.run {
                    when (resizeMode) {
                        ResizeMode.FIT -> setResizeMode(ResizeMode.CROP, true)
                        ResizeMode.CROP -> setResizeMode(ResizeMode.FIT, true)
                    }
                }

            }

            3 -> {
                // Kind 3 does nothing without a pipController; params are stored and onPipEntered
                // is called only when enterPictureInPictureMode returns true.
                view.pipController?.run {
                    val activity = activityRef.get()
                    if (activity == null) {
                        pictureInPictureApi?.let {
                            IllegalStateException("activity is null")
                        }
                    } else {
                        // IllegalStateException and NullPointerException are logged under the
                        // PipController tag instead of being thrown on.
                        try {
                            val params = buildParams(aspectRatio)
                            if (activity.enterPictureInPictureMode(params)) {
                                this.params = params
                                pictureInPictureApi?.onPipEntered()
                            } else pictureInPictureApi?.let {
                                IllegalStateException("the device does not support picture-in-picture")
                            }
                        } catch (e: IllegalStateException) {
                            Log.e("PipController", e.message ?: e.toString())
                        } catch (e: NullPointerException) {
                            Log.e("PipController", e.message ?: e.toString())
                        }
                    }
                }
            }

            4 -> {
                // Kind 4 makes the controls visible at once and re-arms auto-hide before
                // connecting cast.
                view.controlsAnimations.updateControls(false, true)
                view.cast?.connect()
            }

            5 -> {
            }

            6 -> {
                view.onCaptionsClickedListener?.invoke()
            }

            7 -> {
                view.controlsApi?.onEvent(ButtonEvent.PlayPauseTapped)
            }

            // Kind 8 works only with a player: ended playback is restarted and played; otherwise
            // playback is paused or played according to engine.isPlaying().
            8 -> {
                view.player?.let { player ->
                    (player as PlaybackPlayer).onUserAction()
                    if (view.isPlaybackEnded()) {
                        view.restart(true)
                        (view.player as PlaybackPlayer?)?.play()
                    } else {
                        (view.player as PlaybackPlayer?)?.let {
                            if (it.engine.isPlaying()) {
                                it.pause()
                            } else {
                                it.play()
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind not matched above, including every value above 8, calls
                // onMoreClickedListener.
                view.run {
                    onMoreClickedListener?.invoke()
                }
            }
        }
    }
}
