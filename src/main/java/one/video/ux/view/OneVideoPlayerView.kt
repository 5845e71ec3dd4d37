/*
 * Hosts a single video render view inside a black frame and connects a Player's output surface,
 * listener and keep-awake hold to it. attachPlayer and detachPlayer are the matching connect and
 * disconnect steps. preparePlaylist, releasePlayer, the playerManager setter and state restore all
 * detach and release the current player before installing another. A player outlives save and
 * restore because onSaveInstanceState parks it in a companion field and onRestoreInstanceState
 * takes it back and reattaches it.
 */
package one.video.ux.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import engine.VideoPlayer
import glsurface.GlSurfaceRenderView
import keepawake.KeepAwakeManager
import keepawakeimpl.DefaultKeepAwakeManager
import managers.DefaultPlayerManager
import media.PlaybackPosition
import media.Playlist
import playback.PlayerManager
import playback.PlayerViewListener
import playercore.BasePlayer
import playercore.Player
import render.RenderView
import scale.VideoScaleType
import surface.SurfaceRenderView
import texture.TextureRenderView

open class OneVideoPlayerView : FrameLayout {

    /**
     * Read once in the constructor to pick the concrete render view; changing it later has no
     * effect on an existing view.
     */
    enum class RenderType {
        TEXTURE,
        SURFACE,
        GL_SURFACE
    }

    open val renderType: RenderType = RenderType.TEXTURE
    var keepAwakeManager: KeepAwakeManager? = null
        set(value) {
            // The new manager is only acquired if the old one held this view
            val hasActive = field?.let { (it as DefaultKeepAwakeManager).owners.contains(this) } ?: false
            // The old manager is released before the swap so it no longer counts this view; a null
            // old or new manager skips that side.
            field?.release(this)
            field = value
            if (hasActive) {
                value?.acquire(this)
            }
        }

    /**
     * Builds the render view, adds it as the only child and keeps it in renderView for all later
     * surface, ratio and size calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setBackgroundColor(Color.BLACK)
        val renderViewAPI: RenderView = when (renderType) {
            RenderType.TEXTURE -> TextureRenderView(context)
            RenderType.SURFACE -> SurfaceRenderView(context)
            RenderType.GL_SURFACE -> GlSurfaceRenderView(context)
        }
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        addView(renderViewAPI.view, params)
        // Stored as a View; the other methods cast it back to RenderView to reach the surface
        // holder, ratio and window size.
        renderView = renderViewAPI as View
    }

    private val renderView: View
    /**
     * One listener instance, so removeListener in detachPlayer removes exactly the object
     * attachPlayer added.
     */
    private val playerListener = PlayerViewListener(this)

    /**
     * Setting a different manager while a player exists snapshots the playlist, index, position
     * and playWhenReady, tears the player down and rebuilds it through preparePlaylist; with a
     * null playlist the view is left with no player.
     */
    var playerManager: PlayerManager = DefaultPlayerManager()
        set(playerManager) {
            if (playerManager != field) {
                field = playerManager
                player?.let { player ->
                    val playlist = player.playlist
                    val nPosition = PlaybackPosition(player.currentIndex, player.currentPosition)
                    val playWhenReady = player.playWhenReady
                    detachPlayer(player)
                    player.release()
                    // Cleared first so preparePlaylist does not detach and release the already
                    // released player again.
                    this.player = null
                    playlist?.let {
                        preparePlaylist(playlist, nPosition, playWhenReady)
                    }
                }
            }
        }
    var listener: Listener? = null
    var player: Player? = null
        private set

    /**
     * Notifies the listener, subscribes, then hands over the surface. The ratio is width over
     * height: 1920x1080 gives 1.777; a zero height gives 1.0 to avoid dividing by zero. A null
     * video size leaves the ratio unchanged.
     */
    fun attachPlayer(player: Player) {
        listener?.onPlayerAttached(player)
        player.addListener(playerListener)
        player.setSurfaceHolder((renderView as RenderView).surfaceHolder)
        val contentSize = player.videoSize
        if (contentSize != null) {
            val h = contentSize.height
            (renderView as RenderView).setVideoRatio(if (h == 0) 1.0f else contentSize.width.toFloat() / h)
        }
    }

    /**
     * Reverses attachPlayer and drops this view's keep-awake hold; it does not release the player,
     * so callers release it afterwards.
     */
    fun detachPlayer(player: Player) {
        keepAwakeManager?.release(this)
        player.setSurfaceHolder(null)
        player.removeListener(playerListener)
        listener?.onPlayerDetached(player)
    }

    fun preparePlaylist(playlist: Playlist, position: PlaybackPosition, playWhenReady: Boolean) {
        // An empty playlist or a null first source returns early and leaves the current player
        // untouched.
        if (playlist.sources.size == 0 || playlist.getSource(0) == null) {
            return
        }

        player?.let {
            detachPlayer(it)
            it.release()
        }

        // Setup new player
        val newPlayer: BasePlayer = VideoPlayer(context).also {
            attachPlayer(it)
        }
        newPlayer.prepare(playlist, position, playWhenReady)
        player = newPlayer
    }

    /**
     * Stops before detaching; with no player it only clears the field.
     */
    fun releasePlayer() {
        player?.let {
            it.stop()
            detachPlayer(it)
            it.release()
        }
        player = null
    }

    fun getVideoScaleType(): VideoScaleType = (renderView as RenderView).videoScaleType

    fun getTextureWidth(): Int = (renderView as RenderView).renderWindowWidth

    fun getTextureHeight(): Int = (renderView as RenderView).renderWindowHeight

    /**
     * Returns the render area in window coordinates: location (0, 200) with a 1080x608 window
     * gives Rect(0, 200, 1080, 808).
     */
    fun getTextureRect(): Rect {
        val location = IntArray(2)
        renderView.getLocationInWindow(location)
        (renderView as RenderView).also { textureView ->
            return Rect(
                    location[0],
                    location[1],
                    location[0] + textureView.renderWindowWidth,
                    location[1] + textureView.renderWindowHeight
            )
        }
    }

    final override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        val restored = savedPlayer
        savedPlayer = null
        // A player that is already the current one is left as is; otherwise the current player is
        // detached and released and the saved one reattached.
        restored?.let { p ->
            if (p !== player) {
                player?.let {
                    detachPlayer(it)
                    it.release()
                }
                attachPlayer(p)
                player = p
            }
        }
    }

    final override fun onSaveInstanceState(): Parcelable? {
        savedPlayer = player
        return super.onSaveInstanceState()
    }

    companion object {
        /**
         * One static slot shared by every instance: the latest save overwrites it and the first
         * restore consumes it.
         */
        var savedPlayer: Player? = null
    }

    interface Listener {
        fun onPlayerAttached(player: Player)
        fun onPlayerDetached(player: Player)
    }
}
