/*
 * Translates player callbacks into calls on player.eventDispatcher and into PlaybackState changes
 * made through setState2. Seek, discontinuity and timeline events are filtered or mapped through
 * lookup tables that fall back to UNKNOWN values. Play-when-ready and playback-state changes
 * choose PLAYING, PAUSED, BUFFERING, ENDED or IDLE, and emit play or pause only when the intent
 * has changed. onPlayerError builds a PlaybackError whose category and subtype come from the error
 * code and the exception type, sets the ERROR state, then dispatches the error. wasPlaying is
 * shared state: it is written on buffering and compared on ready.
 */
package app.camera

import app.longlist.Checks
import app.codes.DiscontinuityReasonMap
import app.codes.ErrorCodeMap
import app.codes.ErrorSourceMap
import app.codes.RendererErrorMap
import app.dispatch2.BadContentTypeException
import app.player.PlaybackState
import app.player.RendererErrorType
import app.player.TimelineChangeReason

import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.b4_2

import app.failure.PlaybackError

import app.codec.AudioSinkException
import app.codec.CodecException

import io.ktor.utils.io.m0_2

import java.io.IOException

import app.errors.ErrorCategory
import app.errors.ErrorDetail
import app.errors.ErrorSubtype

import app.media.PlaybackException
import app.media.PlayerListener
import app.media.PositionInfo
import app.media.Player
import app.media.Timeline

import app.datasource.InvalidResponseCodeException

import app.engine.ExoPlaybackException

internal class PlayerEventListener(private val player: PlayerController) : PlayerListener {

    /**
     * Only reasons 1, 2 and 3 produce onSeekFinished; any other reason returns without
     * dispatching.
     */
    override fun onSeekFinished(item: Player, reason: Int) {
        if (reason != 1 && reason != 2 && reason != 3) {
            return
        }

        val dispatcher = player.eventDispatcher
        val window = player.eventSource.currentWindowIndex
        val playlist = player.playlist
        // The window index becomes -1 when there is no playlist or when the index points past its
        // end. With 3 items, window 3 gives -1, while window 2 passes through unchanged.
        val windowIndex = if (playlist == null || window >= playlist.items.size) {
            -1
        } else window
        dispatcher.onSeekFinished(player, windowIndex)


    }

    override fun onPositionDiscontinuity(
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int
    ) {
        // Reasons missing from DiscontinuityReasonMap are reported as
        // TimelineChangeReason.UNKNOWN. Both positions are converted through
        // PlayerController.positionOf.
        player.eventDispatcher.onPositionDiscontinuity(
            player,
            DiscontinuityReasonMap.discontinuityReasons[reason]
                ?: TimelineChangeReason.UNKNOWN,
            PlayerController.positionOf(player, oldPosition),
            PlayerController.positionOf(player, newPosition),
        )

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // onTimelineUpdated fires only when the reason differs from the stored one and the new
        // reason is 1, so repeated reason-1 events trigger it once. updatePlaybackInfo runs on
        // every call.
        if (player.timelineReason != reason) {
            player.timelineReason = reason
            if (reason == 1) {
                player.onTimelineUpdated(timeline)
            }
        }
        player.updatePlaybackInfo()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        player.eventDispatcher.onIsPlayingChanged(player, isPlaying)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The raw change is dispatched first. State and play or pause events follow only when
        // playbackState is 3, while reason 5 also triggers onPausedAtEnd whatever the state.
        val dispatcher = player.eventDispatcher
        dispatcher.onPlayWhenReadyChanged(player, playWhenReady)
        val source = player.eventSource
        source.verifyThread()
        // 3: the player is ready
        if (source.playbackInfo.playbackState == 3) {
            if (playWhenReady) player.setState2(PlaybackState.PLAYING, null) else player.setState2(
                PlaybackState.PAUSED,
                null
            )
            if (playWhenReady) {
                player.eventDispatcher.onPlay(player)
            } else {
                player.eventDispatcher.onPause(player)
            }
        }
        if (reason == 5) {
            dispatcher.onPausedAtEnd(player)

        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Playback states other than 1 to 4 are ignored.
        when (playbackState) {

            4 -> {
                PlayerController.log("onPlaybackStateChanged() - ENDED")
                player.setState2(PlaybackState.ENDED, null)
                player.eventDispatcher.onEnded(player)

            }

            2 -> {
                PlayerController.log("onPlaybackStateChanged() - BUFFERING")
                player.setState2(PlaybackState.BUFFERING, null)
                // The play-when-ready value at buffering time is kept so that the READY branch can
                // tell whether the playback intent changed in between.
                player.wasPlaying = player.eventSource.playWhenReady
                player.eventDispatcher.onBuffering(player)

            }

            3 -> {
                PlayerController.log("onPlaybackStateChanged() - READY")
                val isPlaying = player.eventSource.playWhenReady
                if (isPlaying) {
                    player.setState2(PlaybackState.PLAYING, null)
                } else {
                    player.setState2(PlaybackState.PAUSED, null)
                }
                player.eventDispatcher.onReady(player)
                // onPlay or onPause is emitted only when playWhenReady differs from the value
                // saved at buffering. Buffering with true and then ready with true emits neither,
                // while ready with false emits onPause.
                if (isPlaying != player.wasPlaying) {
                    if (isPlaying) {
                        player.eventDispatcher.onPlay(player)
                    } else {
                        player.eventDispatcher.onPause(player)
                    }
                }
                val eventSource = player.eventSource
                eventSource.verifyThread()
                // The current cues are converted with c_2.t0 and pushed to every render listener,
                // the same path SubtitleCueListener uses for new cue groups.
                val renderItems = c_2.t0(eventSource.currentCues)
                for (listener in player.renderListeners) {
                    listener.source.setRenderItems(renderItems)
                }
            }

            1 -> {
                PlayerController.log("onPlaybackStateChanged() - IDLE")
                // IDLE does not overwrite an ERROR state, so the error stays visible. onIdle is
                // still dispatched.
                if (player.state != PlaybackState.ERROR) {
                    player.setState2(PlaybackState.IDLE, null)
                }
                player.eventDispatcher.onIdle(player)

            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Category and subtype start as NO_ERROR and UNKNOWN and keep those values unless the
        // lookups below find a match.
        val playbackError = PlaybackError(error.message, error.cause).apply {
            category = ErrorCategory.NO_ERROR
            subtype = ErrorSubtype.UNKNOWN
        }
        val errorCode = error.errorCode

        // An error code missing from ErrorCodeMap leaves the category as NO_ERROR.
        val category = ErrorCodeMap.errorCodes.get(errorCode)
        val errorDetail = category ?: ErrorCategory.NO_ERROR
        playbackError.category = errorDetail

        when (errorCode) {
            -100, -6, -4, -3, -2, 7000, 7001 -> {

            }

            -110, -109, -108, -107, -106, -105, -104, -103, -102 -> {

            }

            1000, 1001, 1002, 1003, 1004 -> {

            }

            2000, 2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008 -> {

            }

            3001, 3002, 3003, 3004 -> {

            }
        }
        // Only an ExoPlaybackException carries a type, so only it gets a subtype; any other
        // PlaybackException keeps UNKNOWN.
        if (error is ExoPlaybackException) {
            val source = error.type

            // A type missing from ErrorSourceMap gives ErrorSubtype.UNKNOWN, whose branch does
            // nothing.
            val subType: ErrorSubtype = ErrorSourceMap.errorSources[source]
                ?: ErrorSubtype.UNKNOWN
            playbackError.subtype = subType

            when (subType) {
                ErrorSubtype.SOURCE -> {
                    Checks.check(source == 0)
                    // This cast requires the cause to be an IOException; any other cause throws
                    // ClassCastException here.
                    val cause = error.cause as IOException
                    val loaderException = m0_2(cause, 0)
                    // A response body is read only when the wrapped cause is an
                    // InvalidResponseCodeException, and it is decoded as UTF-8 text.
                    val errBody = (loaderException.cause as? InvalidResponseCodeException)
                        ?.responseBody
                        ?.let {
                            String(it, Charsets.UTF_8)
                        }
                    if (errBody != null) {
                        // get type
                        val type = ErrorDetail.all.find {
                            it.code.toString() == errBody
                        }
                    }
                    loaderException.cause
                    loaderException.cause
                    loaderException.cause
                }
                ErrorSubtype.RENDERER -> {
                    val format = error.rendererFormat
                    Checks.check(source == 1)
                    // The cause must be an Exception or the cast throws. It is then wrapped in a
                    // BadContentTypeException.
                    val cause = error.cause as Exception

                    val badContentTypeException = BadContentTypeException(cause)

                    val rendererErr = RendererErrorType.FORMAT_HANDLED
                    if (source == 1) {
                        // The renderer is matched by its exact class-name string. A null format or
                        // any other name skips the b4_2 call. The same three b4_2 calls appear in
                        // LoadEventListener.onLoadCanceled, keyed by track type.
                        when (error.rendererName) {
                            "MediaCodecVideoRenderer" -> {
                                if (format != null) {
                                    b4_2.S(format)
                                }
                            }

                            "MediaCodecAudioRenderer" -> {

                                if (format != null) {
                                    b4_2.O(format)
                                }
                            }

                            "TextRenderer" -> {
                                if (format != null) {
                                    b4_2.R(format)
                                }
                            }
                        }
                    }

                    val errorCode = error.rendererFormatSupport
                    val codecErr = RendererErrorMap.rendererErrors.get(errorCode)


                    val isCodecErrorException =
                       badContentTypeException.cause is CodecException
                    badContentTypeException.cause
                    val isAudioSinkException =
                       badContentTypeException.cause is AudioSinkException
                    // checkCodec receives the cause's codec when the cause is a CodecException, or
                    // otherwise when it is an AudioSinkException. Any other cause skips the check.
                    if (isCodecErrorException) {
                        val ex = badContentTypeException.cause as? CodecException
                        ex?.let {
                            BadContentTypeException.checkCodec(it.codec)
                        }
                    } else if (isAudioSinkException) {
                        val ex = badContentTypeException.cause as? AudioSinkException
                        ex?.let {
                            BadContentTypeException.checkCodec(it.codec)
                        }
                    }
                }

                ErrorSubtype.REMOTE -> {
                    Checks.check(source == 2)

                    // Remote errors require a RuntimeException cause; any other type makes the
                    // cast throw.
                    val cause = error.cause as RuntimeException
                }
                ErrorSubtype.OUT_OF_MEMORY -> {
                }
                ErrorSubtype.UNKNOWN -> {
                }

            }
        }

        PlayerController.log("onPlayerError() - error= $playbackError")
        // The state is already ERROR, with this error attached, when onError is dispatched.
        // updatePlaybackInfo runs while that call's arguments are built.
        player.setState2(PlaybackState.ERROR, playbackError)


        player.eventDispatcher.onError(playbackError, player.updatePlaybackInfo(), player)
    }

    override fun onRenderedFirstFrame() {
        player.eventDispatcher.onFirstFrameRendered(player)
        // onFirstFrameRendered always fires; onFirstFrameWithoutOutput fires as well when no
        // videoOutput is set.
        if (player.videoOutput == null) {
            player.eventDispatcher.onFirstFrameWithoutOutput(player)
        }
    }

}
