/*
 * Shared base for a player that is also a PlayerController. It keeps the last reported position
 * figures, the listener collections, the adaptive selection config, speed, playback state and the
 * attached surface controller, and reports changes through eventListeners. Construction adds
 * sessionManager to the first set of messageQueue and registers a PlayerStateListener, so state
 * changes start or stop the progress ticks that end in updatePosition. play2 wraps one MediaSpec
 * into a queue and hands it to the subclass's prepareInternal. Several methods cast this to
 * PlayerController and call verifyThread on the underlying player before each read of currentInfo.
 */
package app.player

import android.os.Looper
import android.os.SystemClock
import app.adaptive.AdaptiveConfig
import app.attachment.SurfaceAttachment
import app.camera.MediaSourceQueue
import app.camera.PlayerController
import app.holder.TaggedHolder
import app.ids.IdGenerator
import app.playlist.MediaSpec
import app.playlist.Playlist
import app.playlist.PlaylistPosition
import app.render2.RendererProvider
import app.render3.GlRenderer
import app.selection.TrackSelection
import comment.rating.FunctionAdapter
import java.util.concurrent.CopyOnWriteArrayList
import media.common.PlaybackParams
import media.common.WindowInfo
import media.util.TimeUtil

/**
 * Base player which handles common behaviour.
 */
abstract class BasePlayer(
  /** Whether to render through the shared [GlRenderer]. */
  useGlRenderer: Boolean
) : BaseEvent {
  /**
   * One lazily built renderer is shared by every instance in the process. It is created on the
   * first read of value, which in this class happens only when useGlRenderer is true.
   */
  companion object {
    val handlerThreadLazy =
        lazy(RendererProvider(9))
  }

  /**
   * Taken from a shared counter, so each player constructed gets its own id.
   */
  val instanceId: Int = IdGenerator.counter.getAndIncrement()
  /**
   * Null when useGlRenderer is false. Otherwise every such player holds the same GlRenderer
   * instance, and the cast throws if the provider yields another type.
   */
  val handler: GlRenderer? = if (useGlRenderer) handlerThreadLazy.value as GlRenderer else null

  /**
   * Bound to the looper of the constructing thread. Its first part is the set that sessionManager
   * joins in init, and PlayerStateListener reads its second part as the ProgressHandler.
   */
  val messageQueue = TaggedHolder(1000, Looper.myLooper())

  /**
   * -1 means nothing has been reported yet, so the first updatePosition call with any other
   * figures counts as a change.
   */
  var lastPosition: Long = -1L
  var lastDuration: Long = -1L
  var lastBufferedPosition: Long = -1L

  // Player listeners
  val eventListeners = PlayerEventDispatcher()
  /**
   * Copy-on-write, so a listener can add or remove itself inside onProgress without disturbing the
   * loop in updatePosition.
   */
  val positionListeners = CopyOnWriteArrayList<ProgressListener>()
  val renderListeners = TransferListenerSet()
  val mediaSourceEventDispatcher = MediaSourceEventDispatcher()
  val metadataListeners = CopyOnWriteArrayList<Any?>()
  val analyticsListeners = EventDispatcher()

  /**
   * This initializer and surfaceCallbackAdapter cast this to PlayerController during construction,
   * so a subclass that does not implement it fails here.
   */
  val sessionManager = PlayerRef(this as PlayerController)

  // Player state
  var playlist: Playlist? = null
  var adaptiveTrackSelectionConfig: AdaptiveConfig = AdaptiveConfig.DEFAULT
  var playbackSpeed = 1f
  var volume = 1f
  var repeatMode = RepeatMode.OFF
  val surfaceCallbackAdapter = PlayerWrapper(this as PlayerController)

  var trackSelection: SurfaceAttachment? = null

  @Volatile var state: PlaybackState = PlaybackState.IDLE

  /**
   * setSurfaceHolder2 moves playerRef from the old holder to the new one whenever this changes.
   */
  var surfaceHolder: SurfaceController? = null

  /**
   * Runs after the property initializers above, so messageQueue and sessionManager already exist
   * at this point.
   */
  init {
    SystemClock.elapsedRealtime()
    (messageQueue.first as LinkedHashSet<Any?>).add(sessionManager)

    // Registered for every instance, so state transitions always drive the progress handler and
    // video formats reach the GL renderer.
    addListener2(PlayerStateListener(this as PlayerController))
  }

  fun addListener2(listener: PlayerListener) {
    eventListeners.listeners.add(listener)
    "addListener() - count= " + eventListeners.listeners.size + " listener= " + listener
  }

  fun addPositionChangeListener2(listener: ProgressListener) {
    positionListeners.add(listener)
    "addPositionChangeListener() - count= " + positionListeners.size + " listener= " + listener
  }

  /**
   * Tells positionListeners about position and buffering, but only when something changed. The
   * position comes from contentPosition. The local named duration is the buffered point of the
   * underlying player, found by one of four branches. The bufferedPosition argument counts toward
   * change detection only for dynamic (live) media.
   */
  fun updatePosition(bufferedPosition: Long) {
    val controller = this as PlayerController
    // A null currentSpec counts as not live.
    val isLive = controller.currentSpec()?.isDynamic == true
    val position: Long = controller.contentPosition()

    // Buffered position, read from the underlying player.
    val exoPlayer = controller.exoPlayer
    exoPlayer.verifyThread()
    val duration: Long
    // While an ad plays, bufferedUs from the info is used when the loading and playing ids are
    // equal; otherwise the player's bufferedPosition() is used.
    if (exoPlayer.isAdActive()) {
      val info = exoPlayer.currentInfo
      if (info.loadingId.equals(info.playingId)) {
        duration = TimeUtil.toMillis(exoPlayer.currentInfo.bufferedUs)
      } else {
        duration = exoPlayer.bufferedPosition()
      }
    } else {
      exoPlayer.verifyThread()
      // An empty timeline has no window or period to read, so the player's stored fallback value
      // is used instead.
      if (exoPlayer.currentInfo.timeline.isEmpty()) {
        duration = exoPlayer.fallbackPosition
      } else {
        val info = exoPlayer.currentInfo
        val loadingSequence = info.loadingId.sequence
        val playingSequence = info.playingId.sequence
        var offset = 0L
        // When the sequence being loaded differs from the one playing, the buffered point is taken
        // as the whole duration of the current window.
        if (loadingSequence != playingSequence) {
          duration = TimeUtil.toMillis(
              info.timeline.getWindow(exoPlayer.currentWindowIndex(), exoPlayer.scratchWindow as WindowInfo, 0L).durationUs)
        } else {
          val buffered = info.bufferedUs
          // For an ad being loaded, offset is the time of its ad group.
          if (exoPlayer.currentInfo.loadingId.isAd()) {
            val adInfo = exoPlayer.currentInfo
            offset = adInfo.timeline.getPeriod(adInfo.loadingId.uid, exoPlayer.scratchPeriod)
                .adGroupTime(exoPlayer.currentInfo.loadingId.adIndex)
          } else {
            offset = buffered
          }
          val periodInfo = exoPlayer.currentInfo
          val timeline = periodInfo.timeline
          val uid = periodInfo.loadingId.uid
          val period = exoPlayer.scratchPeriod
          // The return value is not used; offsetUs is read afterwards from the scratch period
          // passed in, so this call has to come before the sum.
          timeline.getPeriod(uid, period)
          duration = TimeUtil.toMillis(offset + period.offsetUs)
        }
      }
    }

    SystemClock.elapsedRealtime()
    // Example: for non-live media with an unchanged position and buffered point, a new
    // bufferedPosition argument alone sends nothing. For live media the same call stores the
    // figures and notifies.
    if (position != lastPosition || duration != lastDuration || isLive && bufferedPosition != lastBufferedPosition) {
      lastPosition = position
      lastDuration = duration
      lastBufferedPosition = bufferedPosition
      // The stored figures are updated even when this check fails, so the same values are not sent
      // later. Listeners stay silent while either value is negative, unless the media is live.
      if (position > -1 && bufferedPosition > -1 || isLive) {
        for (listener in positionListeners) {
          // Listeners receive the position and the caller's bufferedPosition. The computed
          // buffered point is used only to detect changes.
          listener.onProgress(this, lastPosition, lastBufferedPosition)
        }
      }
    }
  }

  /**
   * Play this player.
   *
   * @param source the source [MediaSpec] for play.
   */
  fun play2(source: MediaSpec, seekTime: Long) {
    "play() source= $source position= $seekTime"
    // Any previous playlist is replaced by one holding just this source, starting at index 0 at
    // seekTime.
    val newPlaylist = Playlist(
        listOf(source))
    val newPosition = PlaylistPosition(0, seekTime, null)
    "play() playlist= $newPlaylist position= $newPosition"
    val clientHelper = ((this as PlayerController).clientHelper)
    // The stored playlist is a MediaSourceQueue built from the controller's client helper target
    // and the new items. Because of this, the !! on the next line cannot fail.
    playlist = MediaSourceQueue(
        clientHelper.target as FunctionAdapter, newPlaylist.items)
    prepareInternal(playlist!!, newPosition, true)
  }

  /**
   * Implemented by subclasses to load the playlist at the given position. In this class play2 is
   * its only caller.
   */
  abstract fun prepareInternal(
    playlist: Playlist,
    position: PlaylistPosition,
    start: Boolean
  )

  /**
   * Removes a listener.
   *
   * @param listener the [PlayerListener] to remove.
   */
  fun removeListener2(listener: PlayerListener) {
    eventListeners.listeners.remove(listener)
    "removeListener() - count= " + eventListeners.listeners.size + " listener= " + listener
  }

  /**
   * Remove this listener from receiving position change events.
   *
   * @param listener the [ProgressListener] to remove.
   */
  fun removePositionChangeListener2(listener: ProgressListener) {
    // An onProgress loop already running still uses its snapshot, so a removed listener can get
    // one more call.
    positionListeners.remove(listener)
    "removePositionChangeListener() - count= " + positionListeners.size + " listener= " + listener
  }

  /**
   * Sets configuring adaptive track selection.
   *
   * @param config the selection parameters configuring adaptive track selection.
   */
  fun setAdaptiveTrackSelectionConfig(config: AdaptiveConfig) {
    if (adaptiveTrackSelectionConfig != config) {
      "adaptiveTrackSelectionConfig set to $config"
      Exception()
      var adjustedConfig: AdaptiveConfig = config

      if (!adjustedConfig.equals(config)) {
        "AdaptiveTrackSelectionConfig adjusted $config -> $adjustedConfig"
      }

      // Listeners are notified only when the stored config actually changes.
      if (adaptiveTrackSelectionConfig != adjustedConfig) {
        adaptiveTrackSelectionConfig = adjustedConfig
        eventListeners.notifyAdaptiveConfig(this, adaptiveTrackSelectionConfig)
      }
    }
  }

  /**
   * Sets the speed at which playback is occurring.
   */
  fun setPlaybackSpeed(speed: Float) {
    // Only a speed that differs from the stored playbackSpeed reaches the player. Pitch is kept
    // from the current params.
    if (playbackSpeed != speed) {
      "playbackSpeed set to $speed"
      Exception()
      val exoPlayer = (this as PlayerController).exoPlayer
      exoPlayer.verifyThread()
      val currentFormat = exoPlayer.currentInfo.playbackParams
      // If the player already runs at this speed, nothing is sent. Otherwise the new params are
      // queued to the internal player, a pending update is counted, and they are applied to
      // currentInfo at once.
      val adjustedSpeed: Float = if (currentFormat.speed == speed) {
        speed
      } else {
        val newFormat = PlaybackParams(speed, currentFormat.pitch)
        exoPlayer.verifyThread()
        if (!exoPlayer.currentInfo.playbackParams.equals(newFormat)) {
          val newTimelineState = exoPlayer.currentInfo.withPlaybackParams(newFormat)
          exoPlayer.pendingUpdates++
          exoPlayer.internalPlayer.messageHandler.obtain(4, newFormat).send()
          exoPlayer.applyInfo(newTimelineState, 0, false, 5, -9223372036854775807L, -1)
        }
        exoPlayer.verifyThread()
        // The speed read back from currentInfo becomes the result. Listeners therefore hear the
        // speed the player holds, which may differ from the one requested.
        exoPlayer.currentInfo.playbackParams.speed
      }

      if (adjustedSpeed != speed) {
        "Playback speed adjusted $speed -> $adjustedSpeed"
      }
      if (playbackSpeed != adjustedSpeed) {
        playbackSpeed = adjustedSpeed
        eventListeners.notifyPlaybackSpeed(this, adjustedSpeed)
      }
    }
  }

  /**
   * Set playback state and the selection.
   *
   * @param state the new [PlaybackState].
   * @param selection the new [TrackSelection].
   */
  fun setState2(state: PlaybackState, selection: TrackSelection?) {
    // A repeat of the current state is ignored entirely, so the selection passed with it is
    // dropped, because trackSelection only changes together with the state.
    if (this.state != state) {
      "setState() ${this.state} -> $state"
      val idle = PlaybackState.IDLE
      val oldState = this.state
      this.state = state
      trackSelection = selection
      eventListeners.notifyStateChanged(this, oldState, state)
    }
  }

  /**
   * Moves video output to a new SurfaceController. Passing the same holder again does nothing. A
   * holder that has a surface hands it to the controller. With no surface, or a null holder, the
   * GL renderer detaches output when one exists. Otherwise the underlying player drops its holder,
   * clears its output surface and reports a 0 by 0 size.
   */
  fun setSurfaceHolder2(holder: SurfaceController?) {
    "setSurfaceHolder() - surfaceHolder= $holder"
    if (surfaceHolder === holder) return
    // The old holder loses its link before the new one gets surfaceCallbackAdapter, so at most one
    // holder points back at this player.
    surfaceHolder?.playerRef = null
    holder?.playerRef = surfaceCallbackAdapter
    surfaceHolder = holder
    val surface = holder?.surface
    if (surface != null) {
      (this as PlayerController).setVideoSurface(surface)
      return
    }
    // No surface: detach it from the GL renderer, or clear the player's output.
    val controller = this as PlayerController
    Exception()
    val renderer = controller.handler
    if (renderer != null) {
      renderer.attachSurface(controller, null)
      return
    }
    val exoPlayer = controller.exoPlayer
    exoPlayer.verifyThread()
    exoPlayer.detachSurfaceHolder()
    exoPlayer.setOutputSurface(null)
    exoPlayer.updateSurfaceSize(0, 0)
  }
}
