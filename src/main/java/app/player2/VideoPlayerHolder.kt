/*
 * Keeps one shared video player controller, creates it on first request and hands it out together
 * with a loss callback from the latest caller. The listener registered at creation watches state
 * changes. When a change reaches RELEASED, it fires that callback, clears the holder and detaches
 * itself, so the next request builds a fresh player. It also forwards player errors to the error
 * reporter. Each new controller reads sources through a factory backed by the shared cache for
 * this context. It also gets the preload manager and repeat-all mode.
 */
package app.player2

import android.content.Context
import app.collections.persistent.ButtonText
import app.div.template.PlayerOptions
import ui.clips.ClipsErrorReporter
import app.glance.task.TimerStatus
import app.network2.NewsItem
import app.player.BaseEvent
import app.player.BasePlayer
import app.player.PlaybackState
import app.camera.PlayerController
import app.player.PlayerEventListener
import app.player.RepeatMode
import app.player.cache.SharedCacheProvider
import app.player.error.PlayerException
import app.player.preload.VideoPreloadManager
import app.player.source.CacheSourceFactory
import app.player.source.SharedCacheSourceFactory
import app.player.source.VideoSourceFactory
import app.player.source.VideoSourceFactoryBuilder
import java.util.function.Supplier

class VideoPlayerHolder(
    private val context: Context,
    val preloadManager: VideoPreloadManager,
    private val errorLogger: ClipsErrorReporter,
) {
    /**
     * Null until the first obtainPlayer call, and null again after the player reports RELEASED.
     */
    private var currentPlayer: PlayerController? = null

    val player: BaseEvent?
        get() = currentPlayer

    /**
     * Only the most recent caller's callback is kept; obtainPlayer replaces it on every call.
     */
    private var onPlayerLost: ((PlayerController) -> Unit)? = null

    private val playerListener = object : PlayerEventListener {
        override fun onPositionDiscontinuity(player: BaseEvent, oldState: PlaybackState, newState: PlaybackState) {
            // Clearing the callback stops it from firing twice, and dropping the reference makes
            // obtainPlayer create a new player next time.
            if (newState == PlaybackState.RELEASED) {
                onPlayerLost?.invoke(player as PlayerController)
                onPlayerLost = null
                currentPlayer = null
                (player as BasePlayer).removeListener2(this)
            }
        }

        // The failing video source travels with the error so the report can name it.
        override fun onSurfaceAttached(e: PlayerException, videoSource: TimerStatus?, player: BaseEvent) {
            errorLogger.reportError(e, videoSource = videoSource)
        }
    }

    /**
     * Example: A asks for source X and gets a new player with A's callback stored. B then asks for
     * Y, so A's callback runs with that player, B's callback replaces it, and the same player is
     * returned without its source being changed. A repeat request for the current source fires
     * nothing and only swaps the callback.
     */
    fun obtainPlayer(videoSource: TimerStatus, onPlayerLost: (PlayerController) -> Unit): BaseEvent {
        val player = currentPlayer
        if (player == null) {
            val newPlayer = createPlayer()
            currentPlayer = newPlayer
            this.onPlayerLost = onPlayerLost
            return newPlayer
        } else if (player.currentVideoSource() != videoSource) {
            this.onPlayerLost?.invoke(player)
        }

        this.onPlayerLost = onPlayerLost
        return player
    }

    private fun createPlayer(): PlayerController {
        // Unused builder and constant argument checks; they do not affect the created factory.
        VideoSourceFactoryBuilder()
        r6.b_2.i(true)
        r6.b_2.i(true)

        // The application context is used so the long-lived player does not hold the caller's
        // context; the supplier builds a new cache source factory on each invocation.
        val builder = PlayerController(
            context.applicationContext,
            VideoSourceFactory(
                o7.d_2(),
                -1,
                Supplier { createCacheSourceFactory() }
            ),
            false,
            PlayerOptions(),
            ButtonText.DEFAULT,
            NewsItem()
        )

        builder.preloadManager = preloadManager

        val repeatMode = RepeatMode.ALL
        // The second check below makes sure repeat-mode listeners are notified only when the
        // stored mode actually changes.
        if (builder.repeatMode != repeatMode) {
            val message = "RepeatMode set to $repeatMode"
            Exception()
            // Apply the repeat mode to the wrapped player before notifying listeners.
            val exoPlayer = builder.exoPlayer
            exoPlayer.x0()
            if (exoPlayer.D != 2) {
                val exoListeners = exoPlayer.n
                exoPlayer.x0()
                if (exoPlayer.D != 2) {
                    exoPlayer.D = 2
                    val handler = exoPlayer.m_3.i
                    val handlerMessage = r6.w_2.b()
                    handlerMessage.a = handler.a.obtainMessage(11, 2, 0)
                    handlerMessage.b()
                    exoListeners.c(8, y6.s_2(2, 0))
                    exoPlayer.t0()
                    exoListeners.b()
                }
            }
            if (builder.repeatMode != repeatMode) {
                builder.repeatMode = repeatMode
                builder.listeners.onRepeatModeChanged(builder, repeatMode)
            }
        }

        // The listener is added last, so release and error events only arrive for a fully
        // configured player.
        builder.addListener(playerListener)

        return builder
    }

    /**
     * Every factory built here wraps the same cache returned for this context.
     */
    private fun createCacheSourceFactory(): CacheSourceFactory {
        val sharedCache = SharedCacheProvider.get(context)

        return SharedCacheSourceFactory(sharedCache)
    }
}
