/*
 * Routes each entry of a ViewStates list to the part of the SimpleControlsView it belongs to, and
 * most entries go to a per-widget render call. The seek bar state is handled inline. It swaps
 * between a live and a default seek bar layout, sets the touch listener, the maximum, progress and
 * buffered progress, and notifies the duration listeners. The controls-view state starts show and
 * hide animators, applies changes for each type, and emits an ExtendSeekBarChangedEvent when the
 * seek panel state changes. Several branches compare against a stored previous state and skip the
 * work when nothing changed, so each stored state is updated at the end of its branch.
 */
package app.animation3

import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import bindings.ViewLookup
import events.ControlsEventDispatcher
import listeners.DispatchingClickListener
import listeners.ExtendSeekBarPostAction
import liveview.LiveSeekBarBinding
import one.video.controls20.SimpleControlsView
import ru.x5.foodru.R
import seekview.SeekBarBinding
import ui.seekbar.SeekBarTouchListener
import viewstate.AdvertState
import viewstate.CastViewState
import viewstate.ControlsConfig
import viewstate.ExtendSeekBarState
import viewstate.FastSeekState
import viewstate.FullscreenButtonState
import viewstate.OverlayState
import viewstate.PlayPauseState
import viewstate.ProgressState
import viewstate.QualityButtonState
import viewstate.ScaleButtonState
import viewstate.SeekViewState
import viewstate.SettingsButtonState
import viewstate.SimpleControlsViewState
import viewstate.SkipButtonState
import viewstate.SoundOnlyState
import viewstate.SpeedButtonState
import viewstate.SubtitlesButtonState
import viewstate.VideoTimeState
import viewstate.ViewStates

/**
 * Holds the controls view that every call to applyState renders into; it can be called again and
 * again with fresh state lists.
 */
class StateRenderer(
    val controlsView: SimpleControlsView,
) {
    /**
     * Entries are applied in list order. OverlayState has an empty branch and does nothing.
     */
    fun applyState(state: ViewStates) {
        // Unqualified names in this block resolve against controlsView.
        with(controlsView) {
            val binding = b0
            state.viewStates.forEach {
                when (it) {
                    is PlayPauseState -> binding.playPauseButton.c.render(it)
                    is FastSeekState -> binding.fastSeekView.d.render(it)
                    is SeekViewState -> {
                        val seekBarView = binding.seekBarContainer.b
                        val controller = seekBarView.controller
                        val duration = it.duration
                        // A state equal to the stored one is skipped entirely; lastState is
                        // replaced only at the end of this block.
                        if (seekBarView.lastState != it) {
                            val isLive = it.isLive
                            // The same change listener is attached to whichever bar gets inflated
                            // below.
                            val listener = seekBarView.seekBarChangeListener
                            val parent = controller.seekBarView
                            // A null isLive empties the container and clears both bindings, and no
                            // new layout is inflated.
                            if (isLive == null) {
                                parent.removeAllViews()
                                controller.defaultBinding = null
                                controller.liveBinding = null
                            } else {
                                // The live layout is inflated only when switching to live or on
                                // first use; an existing live binding is kept as it is.
                                if (isLive && controller.liveBinding == null) {
                                    parent.removeAllViews()
                                    controller.liveBinding = null
                                    controller.defaultBinding = null
                                    LayoutInflater.from(parent.context).inflate(R.layout.one_video_seekbar_live_view, parent)
                                    // Each view is looked up only if the one before it was found,
                                    // so the first missing view decides which ID is reported.
                                    val liveButton = ViewLookup.findChildViewById(parent, R.id.live_button) as AppCompatTextView?
                                    val seekBar = if (liveButton != null) {
                                        ViewLookup.findChildViewById(parent, R.id.seek_bar) as AppCompatSeekBar?
                                    } else {
                                        null
                                    }
                                    val seekTime = if (seekBar != null) {
                                        ViewLookup.findChildViewById(parent, R.id.seek_time) as AppCompatTextView?
                                    } else {
                                        null
                                    }
                                    if (liveButton == null || seekBar == null || seekTime == null) {
                                        val missingId = when {
                                            liveButton == null -> R.id.live_button
                                            seekBar == null -> R.id.seek_bar
                                            else -> R.id.seek_time
                                        }
                                        // Fails at once with the resource name of the missing ID
                                        // instead of continuing with a partial binding.
                                        val resourceName = parent.resources.getResourceName(missingId)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                    val liveViews = LiveSeekBarBinding(parent, liveButton, seekBar, seekTime)
                                    val colors = controller.colors
                                    // Each step uses as?, so a progress drawable built another way
                                    // skips recoloring instead of throwing.
                                    val layerDrawable = seekBar.progressDrawable as? LayerDrawable
                                    val background = layerDrawable?.findDrawableByLayerId(android.R.id.background) as? GradientDrawable
                                    val clipDrawable = layerDrawable?.findDrawableByLayerId(android.R.id.progress) as? ClipDrawable
                                    val progress = clipDrawable?.drawable as? GradientDrawable
                                    background?.setColor(colors.backgroundColor)
                                    // Progress shows activatedColor while the bar is in the
                                    // activated state; the empty state set matches everything else
                                    // and gives progressColor.
                                    progress?.setColor(
                                        ColorStateList(
                                            arrayOf(intArrayOf(android.R.attr.state_activated), IntArray(0)),
                                            intArrayOf(colors.activatedColor, colors.progressColor)
                                        )
                                    )
                                    // All three live views start hidden; the duration branch below
                                    // shows them once it sees a nonzero duration.
                                    seekBar.visibility = View.GONE
                                    liveButton.visibility = View.GONE
                                    seekTime.visibility = View.GONE
                                    seekBar.setOnSeekBarChangeListener(listener)
                                    liveButton.setOnClickListener(DispatchingClickListener(11, controller))
                                    controller.liveBinding = liveViews
                                }
                                // Same pattern for the default bar: inflated only when leaving
                                // live mode or on first use, dropping any live binding.
                                if (!isLive && controller.defaultBinding == null) {
                                    parent.removeAllViews()
                                    controller.defaultBinding = null
                                    controller.liveBinding = null
                                    val seekBarViews = SeekBarBinding.inflate(LayoutInflater.from(parent.context), parent)
                                    val seekBar = seekBarViews.seekBar as AppCompatSeekBar
                                    seekBar.setOnSeekBarChangeListener(listener)
                                    controller.defaultBinding = seekBarViews
                                    // Horizontal padding is applied only to the default bar, not
                                    // to the live one.
                                    val padding = controller.horizontalPadding
                                    seekBar.setPadding(padding, 0, padding, 0)
                                    controller.refresh()
                                    controller.refresh()
                                }
                            }
                            // Runs on every changed state: with seekEnabled true any touch
                            // listener is removed, otherwise a SeekBarTouchListener is attached.
                            val touchTarget = controller.progressBar()
                            if (touchTarget != null) {
                                if (controller.seekEnabled) {
                                    touchTarget.setOnTouchListener(null)
                                } else {
                                    touchTarget.setOnTouchListener(SeekBarTouchListener())
                                }
                            }
                            val lastState = seekBarView.lastState
                            // Max and the duration listeners update only on the first state or
                            // when the duration differs from the stored one.
                            if (lastState == null || lastState.duration != duration) {
                                val bar = controller.progressBar()
                                if (bar != null) {
                                    if (controller.defaultBinding != null) {
                                        // On the default bar, max equals the duration, so a
                                        // duration of 90000 gives max 90000 and position maps
                                        // directly onto progress.
                                        bar.max = duration.toInt()
                                    } else {
                                        val liveViews = controller.liveBinding
                                        if (liveViews != null) {
                                            // A live duration of 0 hides the bar, the live button
                                            // and the seek time; any other value shows all three.
                                            val barVisibility = if (duration != 0L) View.VISIBLE else View.GONE
                                            (liveViews.seekBar as AppCompatSeekBar).visibility = barVisibility
                                            controller.liveBinding?.let { views ->
                                                (views.liveButton as AppCompatTextView).visibility = barVisibility
                                            }
                                            controller.liveBinding?.let { views ->
                                                (views.seekTime as AppCompatTextView).visibility = barVisibility
                                            }
                                            // Live streams count progress backwards from the live edge
                                            bar.max = -duration.toInt()
                                        }
                                    }
                                }
                                // Listeners hear every duration change, including the first state,
                                // even when no bar exists.
                                for (durationListener in seekBarView.durationListeners) {
                                    durationListener.onDurationChanged(duration)
                                }
                            }
                            // While the user is dragging, position and buffer updates are skipped,
                            // so incoming positions don't overwrite the dragged thumb.
                            if (!seekBarView.isTracking) {
                                val position = it.position
                                val bar = controller.progressBar()
                                if (bar != null) {
                                    if (controller.defaultBinding != null) {
                                        bar.progress = position.toInt()
                                    } else if (controller.liveBinding != null) {
                                        // Live progress is offset from max. For example, a
                                        // duration of -60000 gives max 60000, and a position of
                                        // -10000 then gives progress 50000.
                                        bar.progress = bar.max + position.toInt()
                                    }
                                }
                                val bufferedPosition = it.bufferedPosition
                                // Buffered position is shown only on the default bar; the live bar
                                // gets no secondary progress.
                                controller.defaultBinding?.let { views ->
                                    (views.seekBar as AppCompatSeekBar).secondaryProgress = bufferedPosition.toInt()
                                }
                            }
                            // Stored even when no bar exists, so the next identical state is
                            // skipped.
                            seekBarView.lastState = it
                        }
                    }
                    is ProgressState -> binding.progressView.b.render(it)
                    is VideoTimeState -> binding.videoTimeView.c.render(it)
                    is CastViewState -> {
                        val castText = binding.castTextView
                        val castInfo = it.castViewState
                        // A new cast info value clears and hides the text; an equal value leaves
                        // the view alone, while the progress part is rendered every time.
                        if (castText.b != castInfo) {
                            castText.b = castInfo
                            castText.text = null
                            castText.visibility = View.GONE
                        }
                        binding.castProgressView.b.render(it.progressViewState)
                    }
                    is SoundOnlyState -> binding.soundOnlyView.b.render(it)
                    is SimpleControlsViewState -> {
                        val controlsVisible = it.controlsState.visibility
                        val animationController = c0
                        // The whole block runs only when the incoming state differs from K, which
                        // is set to the incoming state at the end.
                        if (K != it) {
                            val oldState = K
                            // Animators run only on the first state or on a visibility change.
                            // Showing reapplies the current mode, then starts the show animator
                            // only if the root isn't already visible. Hiding starts the hide
                            // animator only if the root is visible. In both cases isExpanded picks
                            // the expanded variant.
                            if (oldState == null || oldState.controlsState.visibility != controlsVisible) {
                                if (controlsVisible) {
                                    animationController.applyMode(animationController.currentMode(), false)
                                    if (animationController.controlsBinding.controlsRoot.visibility != View.VISIBLE) {
                                        (if (animationController.isExpanded) animationController.showAnimatorExpanded.value else animationController.showAnimator.value).start()
                                    }
                                } else if (animationController.controlsBinding.controlsRoot.visibility == View.VISIBLE) {
                                    (if (animationController.isExpanded) animationController.hideAnimatorExpanded.value else animationController.hideAnimator.value).start()
                                }
                            }
                            val seekPanelState = it.seekPanelState
                            val previousType = K?.type
                            val type = it.type
                            val isMiniPlayer = it.isMiniPlayer
                            // Branches are keyed by the enum ordinal, so reordering that enum's
                            // constants changes which branch runs, and an ordinal above 10 throws.
                            if (previousType != type) {
                                when (type.ordinal) {
                                    // When W is set or the player is a mini player, ordinals 0 and
                                    // 2 skip the hide; ordinal 2 also requires this view to be
                                    // visible.
                                    0 -> if (!W && !isMiniPlayer) {
                                        animationController.hideControls(false, true)
                                    }
                                    1 -> {
                                        animationController.showSeekBar(true)
                                        animationController.hideBottomControls()
                                    }
                                    2 -> if (visibility == View.VISIBLE && !W && !isMiniPlayer) {
                                        animationController.hideControls(false, false)
                                    }
                                    3 -> animationController.hideControls(false, true)
                                    4 -> {
                                        animationController.showControls(false)
                                        animationController.showBottomControls()
                                    }
                                    5 -> i()
                                    // Ordinals 6 and 10 both show controls and the seek bar; they
                                    // differ in the play button argument and in whether bottom
                                    // controls are shown.
                                    6 -> {
                                        animationController.showControls(false)
                                        animationController.showPlayButton(true)
                                        animationController.showSeekBar(false)
                                        animationController.showBottomControls()
                                    }
                                    7 -> {
                                        animationController.hideControls(false, true)
                                        animationController.hideBottomControls()
                                        animationController.showSeekBar(false)
                                    }
                                    8 -> {
                                        animationController.showControls(false)
                                        animationController.hideBottomControls()
                                        animationController.showSeekBar(false)
                                    }
                                    9 -> i()
                                    10 -> {
                                        animationController.showControls(false)
                                        animationController.showPlayButton(false)
                                        animationController.showSeekBar(false)
                                    }
                                    else -> throw kotlin.NoWhenBranchMatchedException()
                                }
                            }
                            val prevSeekState = K
                            // K still holds the previous state here. The event is sent only on the
                            // first state or when seekPanelState changes, and only if a listener
                            // is set. The listener is cast to ControlsEventDispatcher, so a
                            // listener of any other type throws ClassCastException.
                            if (prevSeekState == null || prevSeekState.seekPanelState != seekPanelState) {
                                val controlsListener = I
                                if (controlsListener != null) {
                                    (controlsListener as ControlsEventDispatcher).onControlsChanged(
                                        ExtendSeekBarChangedEvent(
                                            seekPanelState
                                        )
                                    )
                                }
                            }
                            // Assigned last so every comparison above sees the previous state.
                            K = it
                        }
                    }
                    is OverlayState -> {
                    }
                    is ScaleButtonState -> y.binder.render(it)
                    is ExtendSeekBarState -> {
                        val extendSeekBar = binding.extendSeekBarView
                        // While the extend seek bar isn't visible, new states are dropped rather
                        // than stored, so the first state after it becomes visible is always
                        // applied.
                        if (it != extendSeekBar.h && extendSeekBar.visibility == View.VISIBLE) {
                            // The previous position falls back to 0 when nothing was stored, and
                            // it is passed to the posted action together with the new state.
                            val previousPosition = extendSeekBar.h?.position ?: 0L
                            extendSeekBar.h = it
                            extendSeekBar.b()
                            // The action goes onto the view's message queue and runs later, not
                            // during this call.
                            extendSeekBar.post(ExtendSeekBarPostAction(extendSeekBar, previousPosition, it))
                        }
                    }
                    is ControlsConfig -> binding.controlsContainer.config = it
                    is FullscreenButtonState -> w.binder.render(it)
                    is QualityButtonState -> B.binder.render(it)
                    is SubtitlesButtonState -> A.binder.render(it)
                    is SettingsButtonState -> C.binder.render(it)
                    is SpeedButtonState -> D.binder.render(it)
                    is SkipButtonState -> z.binder.render(it)
                    is AdvertState -> x.binder.render(it)
                }
            }
        }
    }

}
