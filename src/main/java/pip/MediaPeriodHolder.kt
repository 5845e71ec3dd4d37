/*
 * Adapts several unrelated collaborators to one MediaClock surface, with four constructors that
 * each fill the untyped owner, finder, source and clock fields with different kinds of object. The
 * clock methods delegate either to an attached renderer clock in clock or to a StandaloneClock
 * kept in owner, with singleClock choosing which one reports position. The exchange methods
 * (completeBody, openRequestBody, readResponse, recordFailure) cast owner to StreamHolder, finder
 * to InstrumentManager and source to StreamFinder, so they match the three-argument constructor.
 * attachRendererClock lets at most one renderer clock take over and hands it the standalone
 * clock's current parameters.
 */
package pip

import android.content.Context
import clock.StandaloneClock
import codec.InstrumentManager
import config.PlaybackConfig
import connection.Author
import connection.ConnectionStats
import connection.StreamFinder
import connection.StreamHolder
import dispatch.PlaybackParamsSetter
import http.OpenAppAnalytics
import http.Request
import http2.NetworkException
import http2.ResponseException
import media.PlaybackParameters
import playback.FridgeEvent
import playback.MediaClock
import playback.MediaSource
import playback.PlaybackException
import app.render.TaskDispatcher
import time.EndlessFeedAnalytics
import java.io.IOException

class MediaPeriodHolder : MediaClock {
    /**
     * Methods cast these fields back to concrete types, so calling a method on an instance built
     * by a non-matching constructor throws ClassCastException.
     */
    val owner: Any?
    var finder = null as Any?
    var source = null as Any?
    var clock  = null as Any?
    var failed = false
    /**
     * When true, getPositionUs and hasSkippedSilence read the StandaloneClock in owner instead of
     * clock; set by the MediaSource constructor and by openRequestBody.
     */
    var singleClock = false

    /**
     * PipController builds its holder with this form and later casts finder back to Breadcrumb and
     * clock to ButtonState, using source for the attached player.
     */
    constructor(dispatcher: TaskDispatcher) {
        this.owner = dispatcher
        this.finder = Breadcrumb(this)
        this.clock = ButtonState(0, this)
    }

    constructor(context: Context, config: PlaybackConfig) {
        this.owner = context.applicationContext
        this.source = config
        this.clock = EndlessFeedAnalytics.DEFAULT
    }

    /**
     * clock starts as the codec's connection, the same object recordFailure fetches and locks.
     */
    constructor(call: StreamHolder, finder: StreamFinder, codec: InstrumentManager) {
        this.owner = call
        this.source = finder
        this.finder = codec
        this.clock = codec.connection()
    }

    /**
     * clock stays null here, so getPlaybackParameters falls back to the standalone clock.
     */
    constructor(listener: MediaSource, timeSource: EndlessFeedAnalytics) {
        this.source = listener
        this.owner = StandaloneClock(timeSource)
        this.singleClock = true
    }

    override fun hasSkippedSilence(): Boolean {
        if (this.singleClock) {
            // The standalone clock never skips silence.
            return false
        }
        return (this.clock as MediaClock).hasSkippedSilence()
    }

    override fun getPositionUs(): Long {
        if (this.singleClock) {
            return (this.owner as StandaloneClock).getPositionUs()
        }
        return (this.clock as MediaClock).getPositionUs()
    }

    /**
     * The clock is asked to apply the parameters first and is then read back, so the standalone
     * clock receives what the clock actually accepted rather than the requested value.
     */
    override fun setPlaybackParameters(params: PlaybackParameters) {
        var parameters = params
        if (this.clock != null) {
            (this.clock as MediaClock).setPlaybackParameters(parameters)
            parameters = (this.clock as MediaClock).getPlaybackParameters()
        }
        (this.owner as StandaloneClock).setPlaybackParameters(parameters)
    }

    fun completeBody(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        val call = this.owner as StreamHolder
        if (e != null) {
            recordFailure(e)
        }
        return call.completeExchange(this, requestDone, responseDone, e)
    }

    /**
     * request.body!! throws when the request has no body; the returned Author wraps the sink with
     * the same content length.
     */
    fun openRequestBody(request: Request, submitImmediately: Boolean): Author {
        this.singleClock = submitImmediately
        val contentLength = request.body!!.contentLength()
        val sink = (this.finder as InstrumentManager).createRequestBody(request, contentLength)
        return Author(this, sink, contentLength)
    }

    /**
     * Returns without change when the renderer has no clock or already owns the current one; a
     * second distinct clock raises PlaybackException instead of replacing the first.
     */
    fun attachRendererClock(renderer: FridgeEvent) {
        val rendererClock = renderer.getMediaClock()
        if (rendererClock == null || rendererClock === this.clock) {
            return
        }
        if (this.clock != null) {
            throw PlaybackException(2, IllegalStateException("Multiple renderer media clocks enabled."), 1000)
        }
        // The renderer is stored in finder and its clock is seeded with the standalone clock's
        // parameters so playback speed carries over.
        this.clock = rendererClock
        this.finder = renderer
        val parameters = (this.owner as StandaloneClock).playbackParameters as PlaybackParameters
        (rendererClock as PlaybackParamsSetter).setPlaybackParameters(parameters)
    }

    fun readResponse(expectContinue: Boolean): OpenAppAnalytics? {
        try {
            val builder = (this.finder as InstrumentManager).readResponseHeaders(expectContinue)
            if (builder != null) {
                // Ties the header builder back to this holder; a null builder is returned
                // unchanged.
                builder.exchange = this
            }
            return builder
        } catch (e: IOException) {
            recordFailure(e)
            throw e
        }
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        if (this.clock != null) {
            return (this.clock as MediaClock).getPlaybackParameters()
        }
        return (this.owner as StandaloneClock).playbackParameters as PlaybackParameters
    }

    /**
     * The tracker is notified before the connection lock is taken, and all connection counters
     * change only while synchronized on it.
     */
    fun recordFailure(e: IOException) {
        this.failed = true
        (this.source as StreamFinder).trackFailure(e)

        val connection = (this.finder as InstrumentManager).connection()

        val call = this.owner as StreamHolder

        synchronized(connection) {
            if (e is ResponseException) {
                // Error code 8 marks the connection unusable only when it repeats.
                if (e.errorCode == 8) {
                    // First code-8 refusal moves refusedCount from 0 to 1 and changes nothing
                    // else; the second makes it 2, which marks the connection unusable and bumps
                    // failureCount.
                    if (++connection.refusedCount > 1) {
                        connection.unusable = true
                        connection.failureCount++
                    }
                } else if (e.errorCode != 9 || !call.canceled) {
                    connection.unusable = true
                    connection.failureCount++
                }
            } else if (connection.sharedConnection == null || e is NetworkException) {
                connection.unusable = true
                if (connection.successCount == 0) {
                    ConnectionStats.reportConnectFailure(call.client, connection.route, e)
                    connection.failureCount++
                }
            }
        }
    }
}
