/*
 * Scales and shifts a host view so a video of known size is either fitted inside or covers the
 * viewport, and mirrors the result to registered player holders. Sizes arrive from setPlayer,
 * setVideoSize and layout changes. Each change yields a new SceneParams that is also pushed into a
 * SceneState, whose transform holds the mode's scale. Only when both sizes give positive ratios is
 * anything applied: applyScaleMode sets that transform, at once or through a 100 ms animation, and
 * applyTransform combines it with an aspect correction and writes it to the view and listeners.
 */
package video.scene

import android.animation.ValueAnimator
import android.util.Size
import android.view.View
import app.animation3.StateRenderer
import app.animation3.VisibilityAnimatorListener
import app.camera.PlayerController
import app.player.BasePlayer
import app.player.Player
import app.ui3.ViewHolder
import sceneanimation.ScaleUpdateListener
import scenetransform.SceneState
import scenetransform.Transform
import one.video.view.OneVideoPlayerView
import playback.PlayerHolder
import viewstate.ScaleButtonState
import viewstate.ViewTransformState
import java.util.concurrent.CopyOnWriteArrayList

class VideoSceneController(
    private val sceneHost: ViewHolder,
) {
    /**
     * These four hold the last values written to the view; they are null until the first
     * applyTransform, so the first call always writes.
     */
    private var translationX: Float? = null

    private var translationY: Float? = null

    private var scaleX: Float? = null

    private var scaleY: Float? = null

    private var scaleMode = ScaleMode.FIT

    private var zoom: Float = 1f

    private val viewportSize by lazy {
        val view = sceneHost.view
        Size(view.measuredWidth, view.measuredHeight)
    }

    private var playerView: OneVideoPlayerView? = null

    private var player: Player? = null

    private var controller: StateRenderer? = null

    private var scaleAnimator: ValueAnimator? = null

    private var params = SceneParams(viewportSize = null, videoSize = null)

    private val sceneEnabled = true

    private val playerListener = ScenePlayerListener(this)

    /**
     * Turns new layout bounds into a viewport size: left 0, right 1080, top 0, bottom 1920 gives
     * 1080x1920.
     */
    private val sizeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            setViewportSize(Size(right - left, bottom - top))
        }

    val sceneListeners = CopyOnWriteArrayList<PlayerHolder>()

    fun setPlayer(newPlayer: PlayerController?) {
        val hasChanged = this.player != newPlayer
        if (hasChanged) {
            // Null when there is no new player or its video track has no format.
            val state = newPlayer?.state?.videoTrack?.videoFormat?.let { format ->
                format.size
            }
            setVideoSize(state)
            if (params.isAnimating()) {
                applyScaleMode(scaleMode)
                applyTransform()
            }
            // Moves playerListener from the previous player to the new one, so it stays registered
            // only with the current player.
            val previous = this.player
            if (previous != null) {
                (previous as BasePlayer).removeListener2(playerListener)
            }
            if (newPlayer != null) {
                newPlayer.addListener(playerListener)
            }
            this.player = newPlayer
        }
    }

    fun setVideoSize(size: Size?) {
        if (params.videoSize != size) {
            params = params.copy(videoSize = size)
            // SceneState was built from the params current at its first use, so each new copy must
            // be handed over here.
            sceneParams.params = params
            if (params.isAnimating()) {
                applyScaleMode(scaleMode)
                applyTransform()
            }
        }
    }

    fun setViewportSize(size: Size?) {
        if (params.viewportSize != size) {
            params = params.copy(viewportSize = size)
            sceneParams.params = params
            if (params.isAnimating()) {
                applyScaleMode(scaleMode)
                applyTransform()
            }
        }
    }

    fun setScaleMode(mode: ScaleMode, animate: Boolean) {
        val prevMode = scaleMode
        // Listeners hear only real mode changes, but the transform below is still reapplied for a
        // repeated mode.
        if (mode != prevMode) {
            scaleMode = mode
            notifyScaleMode(mode)
        }
        if (params.isAnimating()) {
            when {
                prevMode == mode -> {
                    applyScaleMode(mode)
                    applyTransform()
                }

                animate -> {
                    animateScaleMode(mode)
                }

                else -> {
                    scaleAnimator?.cancel()
                    applyScaleMode(mode)
                    applyTransform()
                }
            }
        }
    }

    private fun notifyScaleMode(mode: ScaleMode) {
        sceneListeners.forEach { container ->
            val state = container.playerView
            val visible = state.scaleButtonState.visible
            state.scaleButtonState = ScaleButtonState(mode, visible)
            state.render()
        }
    }

    private fun applyScaleMode(mode: ScaleMode) {
        val scale = when (mode) {
            // FIT uses a scale of 1; FILL uses the larger quotient of the two ratios, e.g.
            // viewport 0.5625 and video 1.78 give about 3.16.
            ScaleMode.FIT -> params.getBaseScale()
            ScaleMode.FILL -> params.getTranslationX()
        }
        sceneParams.setTransform(
            scale = scale,
            translationX = 0f,
            translationY = 0f
        )
    }

    private fun applyTransform() {
        val fillScale = params.getFillScale()
        val imageScale = params.getFitScale()
        var scaleX = 1f
        var scaleY = 1f
        // Shrinks one axis so the viewport-sized view takes the video's shape: viewport 1080x1920
        // with video 1920x1080 keeps scaleX 1 and sets scaleY near 0.316, i.e. 1080x607; FILL's
        // 3.16 then gives 3413x1920.
        if (imageScale > fillScale) {
            scaleX *= fillScale / imageScale
        } else {
            scaleY *= imageScale / fillScale
        }
        val (scale, translationX, translationY) = sceneParams.transform
        // Exact comparison with the cached values skips view and listener updates when nothing
        // changed, e.g. when setPlayer reapplies after setVideoSize already did.
        if (this.scaleX != scaleX * scale ||  // X scale
            this.scaleY != scaleY * scale || // Y scale
            this.translationX != translationX || // X translation
            this.translationY != translationY // Y translation
        ) {
            this.scaleX = scaleX * scale
            this.scaleY = scaleY * scale
            this.translationX = translationX
            this.translationY = translationY
            sceneHost.view.apply {
                this.scaleX = scaleX * scale
                this.scaleY = scaleY * scale
                this.translationX = translationX
                this.translationY = translationY
            }
            sceneListeners.forEach {
                val state = it.playerView
                state.transformState = ViewTransformState(
                    scaleX * scale,
                    scaleY * scale,
                    translationX,
                    translationY,
                )
                state.render()
            }
        }
    }

    private fun animateScaleMode(mode: ScaleMode) {
        val scale = when (mode) {
            ScaleMode.FIT -> params.getBaseScale()
            ScaleMode.FILL -> params.getTranslationX()
        }
        val to = Transform(scale = scale, translationX = 0f, translationY = 0f)
        // Cancelling first keeps a single animation running, and the new one starts from the
        // transform as it stands now.
        scaleAnimator?.cancel()
        scaleAnimator = ValueAnimator.ofObject(
            SceneParamsEvaluator(),
            sceneParams.transform,
            to
        ).apply {
            duration = 100
            addListener(VisibilityAnimatorListener(2, this@VideoSceneController))
            addUpdateListener(ScaleUpdateListener(2, this@VideoSceneController))
            start()
        }
    }

    /**
     * Created on first use from the params current then; the size setters push later params into
     * it.
     */
    private val sceneParams: SceneState by lazy {
        SceneState(params)
    }
}
