/*
 * Fades the player controls in and out by changing the alpha of groups of views together, using
 * show and hide animator sets that are built lazily from per-view fade animators. updateControls
 * either starts the show set or makes the controls visible at once, then calls scheduleSeek.
 * scheduleSeek arms a SeekJob holding hideJob, so animateHide runs after the auto-hide delay.
 * animateHide clears any pending job, ends a running show set, and either starts the hide set or
 * hides every view at once. controlsVisible remembers the last state reported through
 * setVisibleState, so the visibility event is sent only when that state changes.
 */
package app.animation3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import controls2.ControlsViewHolder

import one.video.controls.view.ErrorView
import one.video.controls20.SimpleControlsView

import playback.PlaybackPlayer
import scheduling.SeekJob
import controls.ControlsStyle
import app.player.BasePlayer
import app.player.PlaybackState
import videoplayer.Player

/**
 * Each animator reads its duration from timings when it is first created, so changing timings
 * later does not affect a lazy animator that has already been built.
 */
internal class ControlsAnimations(
    val binding: ControlsViewHolder,
) {
    private val view: SimpleControlsView = binding.view
    var state: ControlsStyle = ControlsStyle.DEFAULT

    /**
     * Holds every view that the instant show and hide paths set at once; init hides it, so the
     * controls start invisible until updateControls runs.
     */
    private val fullGroup = ViewAlphaController(
        binding.backgroundView,
        binding.seekBarContainer,
        binding.playPauseButton,
        binding.primaryIcon,
        binding.secondaryIcon,
        binding.bottomRow,
        binding.seekRow,
        binding.overlayFrame,
        binding.timeFrame,
    )

    /**
     * Holds the same views as fullGroup, minus backgroundView and seekBarContainer.
     */
    val compactGroup = ViewAlphaController(
        binding.playPauseButton,

        binding.primaryIcon,
        binding.secondaryIcon,
        binding.bottomRow,
        binding.seekRow,
        binding.overlayFrame,
        binding.timeFrame,
    )

    /**
     * Holds the same views as fullGroup; the hide set fades this group out alongside the per-view
     * fade-outs.
     */
    val allGroup = ViewAlphaController(
        binding.backgroundView,
        binding.seekBarContainer,
        binding.playPauseButton,

        binding.primaryIcon,
        binding.secondaryIcon,
        binding.bottomRow,
        binding.seekRow,
        binding.overlayFrame,
        binding.timeFrame,
    )

    /**
     * The show set fades this group in; playPauseButton, seekBarContainer and timeFrame are left
     * out of it.
     */
    private val fadeGroup = ViewAlphaController(
        binding.backgroundView,

        binding.primaryIcon,
        binding.secondaryIcon,
        binding.bottomRow,
        binding.seekRow,
        binding.overlayFrame,
    )

    init {
        fullGroup.applyVisibility(false)
        // seekPreview starts GONE; the listener on previewAnimator makes it visible when its
        // fade-in starts.
        binding.seekPreview.view.visibility = View.GONE
    }

    /**
     * Supplies animationDuration to every fade animator and autoHideDuration to getSeekDelay.
     */
    var timings = ControlsConfig()

    internal var player: Player? = null

    /**
     * At most one job is tracked; scheduleSeek cancels the old job before it may arm a new one.
     */
    private var pendingSeekJob: SeekJob? = null
    var timeline: StateRenderer? = null

    /**
     * Starts false, which matches the hidden state set in init.
     */
    private var controlsVisible = false

    /**
     * Built once on first use, so every later start reuses the same animators.
     */
    private val showAnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(createAnimations(true))
        }
    }

    private val hideAnimatorSet by lazy {
        AnimatorSet().apply {
            // createAnimations(false) gives only the four fast-feedback fade-outs; the allGroup
            // fade-out is added to them here.
            playTogether(createAnimations(false) + fadeOutGroupAnimator(allGroup))
        }
    }

    // Hides the controls once the scheduled delay has passed
    private val hideJob = Runnable { animateHide(true) }

    val pauseAnimator by lazy {
        fadeOutAnimator(binding.fastPause)
    }

    private val playAnimator by lazy {
        fadeOutAnimator(binding.fastPlay)
    }

    val seekAnimator by lazy {
        fadeOutAnimator(binding.fastSeek)
    }

    val fadeAnimator by lazy {
        fadeInGroupAnimator(fadeGroup)
    }

    /**
     * Kind 0 makes seekPreview visible as the fade-in starts; otherwise the GONE preview would not
     * be seen.
     */
    val previewAnimator by lazy {
        fadeInAnimator(binding.seekPreview)
            .also {
                it.addListener(
                    ControlsAnimatorListener(
                        this,
                        0,
                    ),
                )
            }
    }

    val progressAnimator by lazy {
        fadeInAnimator(binding.seekBarContainer)
    }

    /**
     * Kind 1 makes seekTime visible when the seekPreview fade-out ends.
     */
    private val timeAnimator by lazy {
        fadeOutAnimator(binding.seekPreview)
            .also { it.addListener(ControlsAnimatorListener(this, 1)) }
    }

    val titleAnimator by lazy {
        fadeInAnimator(binding.timeFrame)
    }

    val bottomAnimator by lazy {
        fadeInAnimator(binding.bottomRow)
    }

    val topAnimator by lazy {
        fadeInAnimator(binding.overlayFrame)
    }

    private val seekTimeAnimator by lazy {
        fadeInAnimator(binding.seekTime)
    }

    private val displayTimeAnimator by lazy {
        fadeOutAnimator(binding.seekTime)
    }

    private val overlayShowAnimator: Animator by lazy {
        fadeInAnimator(binding.overlayView)
    }
    private val overlayHideAnimator: Animator by lazy {
        fadeOutAnimator(binding.overlayView)
    }

    var errorView: ErrorView? = null

    var errorHideAnimator: ObjectAnimator? = null

    var errorShowAnimator: ObjectAnimator? = null

    /**
     * Through JvmOverloads, Java callers also get an overload that takes only useBytes and uses
     * getSeekDelay() for the delay.
     */
    @JvmOverloads
    fun scheduleSeek(timeMs: Long = getSeekDelay(), useBytes: Boolean) {
        // Without a player, nothing is cancelled and nothing is armed.
        player?.also {
            // The cancel runs first, so a call with useBytes false just drops the pending
            // auto-hide.
            pendingSeekJob?.cancel()
            pendingSeekJob = null

            // A job is armed only when useBytes is true, the engine is playing and the state is
            // not ENDED; the player is expected to be both a PlaybackPlayer and a BasePlayer.
            if (useBytes && (it as PlaybackPlayer).engine.isPlaying() && (it as BasePlayer).state != PlaybackState.ENDED) {
                val seekJob = SeekJob(view, hideJob, timeMs, true)

                // A job whose loaded flag is false is not stored, so later calls cannot cancel it.
                if (seekJob.loaded) {
                    pendingSeekJob = seekJob
                }
            }
        }
    }

    /**
     * Fades alpha from 1 to 0 over animationDuration, read at the time of the call.
     */
    private fun fadeOutAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            duration = timings.animationDuration.inWholeMilliseconds
        }
    }

    /**
     * Same fade-out, applied to every view of the group through the ViewAlphaController.ALPHA
     * property.
     */
    private fun fadeOutGroupAnimator(group: ViewAlphaController): ObjectAnimator {
        return ObjectAnimator.ofFloat(group, ViewAlphaController.ALPHA, 1f, 0f).apply {
            duration = timings.animationDuration.inWholeMilliseconds
        }
    }

    private fun fadeInAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = timings.animationDuration.inWholeMilliseconds
        }
    }

    private fun fadeInGroupAnimator(group: ViewAlphaController): ObjectAnimator {
        return ObjectAnimator.ofFloat(group, ViewAlphaController.ALPHA, 0f, 1f).apply {
            duration = timings.animationDuration.inWholeMilliseconds
        }
    }

    /**
     * For example, an autoHideDuration of 3 seconds gives 3000.
     */
    private fun getSeekDelay(): Long =
        timings.autoHideDuration.inWholeMilliseconds

    /**
     * Always adds fade-outs for fastPlay, fastPause, seekTime and fastSeek, tagged with
     * FadeListener kinds 0 to 3; when show is true it also fades in fadeGroup (kind 4), timeFrame,
     * and seekBarContainer (kind 5).
     */
    private fun createAnimations(show: Boolean): List<Animator> = buildList {
        add(
            fadeOutAnimator(binding.fastPlay).apply {
                addListener(FadeListener(this@ControlsAnimations, 0))
            },
        )
        add(
            fadeOutAnimator(binding.fastPause).apply {
                addListener(FadeListener(this@ControlsAnimations, 1))
            },
        )
        add(
            fadeOutAnimator(binding.seekTime).apply {
                addListener(FadeListener(this@ControlsAnimations, 2))
            },
        )
        add(
            fadeOutAnimator(binding.fastSeek).apply {
                addListener(FadeListener(this@ControlsAnimations, 3))
            },
        )

        if (show) {
            add(
                fadeInGroupAnimator(fadeGroup).apply {
                    addListener(FadeListener(this@ControlsAnimations, 4))
                },
            )
            add(
                fadeInAnimator(
                    binding.timeFrame,
                ),
            )
            add(
                fadeInAnimator(binding.seekBarContainer).apply {
                    addListener(FadeListener(this@ControlsAnimations, 5))
                },
            )
        }
    }

    private fun getHideAnimatorSet(): AnimatorSet {
        return hideAnimatorSet
    }

    private fun getOverlayHideAnimator() = overlayHideAnimator

    private fun getShowAnimatorSet(): AnimatorSet {
        return showAnimatorSet
    }

    private fun getOverlayShowAnimator() = overlayShowAnimator

    fun animateHide(animate: Boolean) {
        // Called with false, this only cancels the pending auto-hide job.
        scheduleSeek(getSeekDelay(), false)

        // Interrupt show animations if running
        if (getShowAnimatorSet().isRunning) {
            // end() jumps the show set to its final values, so the show and hide sets do not fight
            // over alpha.
            getShowAnimatorSet().end()
        }

        if (animate) {
            // A hide that is already running is not restarted, so alpha does not jump back to 1.
            if (!getHideAnimatorSet().isRunning) {
                getHideAnimatorSet().start()
            }
        } else {
            // For an instant hide, a running hide set is jumped to its end; otherwise the views
            // are set directly, and only this branch reports the change through setVisibleState.
            if (getHideAnimatorSet().isRunning) {
                getHideAnimatorSet().end()
            } else {
                setVisibleState(value = false)

                fullGroup.applyAlpha(0f)
                fullGroup.applyVisibility(false)
                // reverseControlsOverlayLayout is shown at full alpha whenever the controls are
                // hidden at once; resetOverlay undoes this on an instant show.
                binding.reverseControlsOverlayLayout.alpha = 1f
                binding.reverseControlsOverlayLayout.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Ends any running overlay show, then either ends a running overlay hide or sets overlayView
     * to alpha 0 and GONE.
     */
    fun hideOverlay() {
        val overlay = binding.overlayView
        if (getOverlayShowAnimator().isRunning) {
            getOverlayShowAnimator().end()
        }

        if (getOverlayHideAnimator().isRunning) {
            getOverlayHideAnimator().end()
        } else {
            overlay.alpha = 0f
            overlay.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless errorView and both error animators are set.
     */
    fun setErrorVisible(visible: Boolean) {
        val errorView = errorView ?: return
        val showAnimator = errorShowAnimator ?: return
        val hideAnimator = errorHideAnimator ?: return
        // Ends the hide animator in both branches; nothing on this path starts it.
        if (hideAnimator.isRunning) {
            hideAnimator.end()
        }

        if (visible) {
            if (!showAnimator.isRunning) {
                showAnimator.start()
            }
        } else {
            if (showAnimator.isRunning) {
                showAnimator.end()
            }
            errorView.alpha = 0f
            errorView.visibility = View.GONE
        }
    }

    private fun resetOverlay() {
        val showControlsOverlay = binding
        showControlsOverlay.reverseControlsOverlayLayout.alpha = 0f
        showControlsOverlay.reverseControlsOverlayLayout.visibility = View.GONE
    }

    /**
     * Sends UiVisibilityChanged only on a change; for example, two instant hides in a row send one
     * event.
     */
    private fun setVisibleState(value: Boolean) {
        if (controlsVisible != value) {
            timeline?.let { uiStateRenderer ->
                uiStateRenderer.controlsView.controlsApi?.onEvent(UiVisibilityChanged(value))
            }

            controlsVisible = value
        }
    }

    /**
     * Ignored when there is no player or the player is IDLE; show selects animated or instant, and
     * both paths end with the controls visible.
     */
    fun updateControls(show: Boolean, fromPlayAction: Boolean) {
        val playbackState = player?.let { (it as BasePlayer).state }
        if (playbackState == null || playbackState == PlaybackState.IDLE) {
            // Do nothing
        } else {
            if (getHideAnimatorSet().isRunning) {
                getHideAnimatorSet().end()
            }

            if (show) {
                if (!getShowAnimatorSet().isRunning) {
                    getShowAnimatorSet().start()

                    // The countdown includes the fade-in time, so it starts when the controls are
                    // fully shown; for example, 3000 + 300 gives 3300 ms.
                    val seekDelay = getSeekDelay() + timings.animationDuration.inWholeMilliseconds
                    // Auto-hide is scheduled here only when the show set was not already running.
                    scheduleSeek(seekDelay, fromPlayAction)
                }
            } else {
                if (getShowAnimatorSet().isRunning) {
                    getShowAnimatorSet().end()
                } else {
                    // Instant show: the views are set directly, and the change is reported only
                    // when the show set was not running.
                    setVisibleState(value = true)

                    fullGroup.applyAlpha(1f)
                    fullGroup.applyVisibility(true)
                    resetOverlay()
                }

                // The instant path re-arms auto-hide on every call.
                scheduleSeek(getSeekDelay(), fromPlayAction)
            }
        }


    }

    /**
     * Shows overlayView, with animation when show is true and at once otherwise; it first ends any
     * running overlay hide.
     */
    fun animateShow(show: Boolean) {
        val showOverlay = binding.overlayView
        if (getOverlayHideAnimator().isRunning) {
            getOverlayHideAnimator().end()
        }

        if (show) {
            if (!getOverlayShowAnimator().isRunning) {
                getOverlayShowAnimator().start()
            }
        } else {
            if (getOverlayShowAnimator().isRunning) {
                getOverlayShowAnimator().end()
            } else {
                showOverlay.alpha = 1f
                showOverlay.visibility = View.VISIBLE
            }
        }
    }
}
