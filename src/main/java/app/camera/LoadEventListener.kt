/*
 * Receives load callbacks for the player and relays the load start, completion, cancellation and
 * error ones to player.mediaSourceEventDispatcher, always passing the PlayerController itself as
 * the source. Completion, cancellation and error convert their arguments the same way: the load's
 * dataSpec goes through d_2.z0 and the numeric data type through DataTypeMap. Before notifying,
 * cancellation hands a non-null track format to one of three b4_2 calls chosen by track type.
 * Decoder callbacks are accepted but do nothing.
 */
package app.camera

import android.net.Uri

import app.work.EventTime
import app.work.LoadCallbacks
import app.mediasource.LoadInfo
import app.mediasource.MediaLoadData

import app.player.DataType

import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.b4_2

import java.io.IOException

import app.codes.DataTypeMap

/** Forwards load events of the player to its media source event dispatcher. */
internal class LoadEventListener(private val player: PlayerController) : LoadCallbacks {

    /**
     * All four decoder callbacks have empty bodies, so decoder setup and release never reach the
     * dispatcher.
     */
    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String
    ) {
    }

    override fun onAudioDecoderReleased(
        eventTime: EventTime,
        decoderName: String
    ) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String
    ) {

    }

    override fun onVideoDecoderReleased(
        eventTime: EventTime,
        decoderName: String
    ) {
    }

    /**
     * Only the player is forwarded; the event time and the three numeric arguments are dropped.
     */
    override fun onLoadStarted(
            eventTime: EventTime,
        droppedFrames: Int,
        elapsedMs: Long,
        totalElapsed: Long
    ) {
        player.mediaSourceEventDispatcher.notifyLoadStarted(player)
    }

    override fun onLoadCompleted(
            eventTime: EventTime,
            loadInfo: LoadInfo,
            mediaLoadData: MediaLoadData
    ) {
        // A data type with no entry in DataTypeMap.dataTypes falls back to DataType.UNKNOWN, so
        // the notification is still sent.
        player.mediaSourceEventDispatcher.notifyLoadCompleted(
            player,
            d_2.z0(loadInfo.dataSpec),
            DataTypeMap.dataTypes[mediaLoadData.dataType] ?: DataType.UNKNOWN
        )
        val uri: Uri = loadInfo.dataSpec.uri
        uri.host
    }

    override fun onLoadCanceled(
        eventTime: EventTime,
        loadInfo: LoadInfo,
        mediaLoadData: MediaLoadData
    ) {
        val format = mediaLoadData.trackFormat
        // Track types 1, 2 and 3 each send a non-null format to a different b4_2 call. Any other
        // type, or a null format, skips this step, and the cancel notification below is sent
        // either way.
        when (mediaLoadData.trackType) {
            1 -> {
                if (format != null) {
                    b4_2.O(format)
                }
            }

            2 -> {
                if (format != null) {
                    b4_2.S(format)
                }
            }

            3 -> {
                if (format != null) {
                    b4_2.R(format)
                }
            }
        }

        player.mediaSourceEventDispatcher.notifyLoadCanceled(
            player,
            d_2.z0(loadInfo.dataSpec),
            DataTypeMap.dataTypes[mediaLoadData.dataType] ?: DataType.UNKNOWN
        )
    }

    override fun onLoadError(
            eventTime: EventTime,
            loadInfo: LoadInfo,
            mediaLoadData: MediaLoadData,
            error: IOException
    ) {
        // The IOException is passed on unchanged, with the converted spec and data type.
        player.mediaSourceEventDispatcher.notifyLoadError(
            player,
            d_2.z0(loadInfo.dataSpec),
            DataTypeMap.dataTypes[mediaLoadData.dataType] ?: DataType.UNKNOWN,
            error
        )
    }
}
