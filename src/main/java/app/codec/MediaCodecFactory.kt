/*
 * Implements a set of unrelated factory and callback interfaces in one class: bitmap allocation,
 * cache database creation, asset-backed media sources, MediaCodec creation and start-up,
 * timestamps, digests, crypto lookups and error forwarding. The codec path runs through
 * startCodec, which calls createCodec, configures and starts the codec inside Trace sections and
 * wraps it in SynchronousCodecSource. Within this class, codecType is read only by
 * createCryptoInstance, where it picks KeyAgreement over MessageDigest. The remaining callbacks
 * hold no state.
 */
package app.codec

import adapters.SynchronousCodecSource
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Trace
import android.view.Surface
import bitmaps.BitmapRecycler
import cache.CacheCallback
import cache.CacheOpenHelper
import cache.CacheOpenHelperFactory
import cache.CacheRequest
import cache.framework.CacheDatabase
import com.google.crypto.tink.internal.s_2
import com.vk.push.core.remote.config.omicron.OmicronEnvironment
import completion.CompletionListener
import digests.DigestHolder
import engines.EngineFactory
import errors.UnhandledErrorException
import events.EventSink
import gradient.GradientBrush
import helpers.CodecHelper
import listeners.ErrorConsumer
import mediacodec.CodecAdapterFactory
import mediacodec.CodecInfo
import mediacodec.CodecSource
import plugins.ErrorPlugins
import suppliers.InstanceSupplier
import tasks.TaskObserver
import time.NowProvider
import time.Timestamp
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant
import javax.crypto.KeyAgreement

open class MediaCodecFactory(
    @JvmField val codecType: Int,
) : MediaSourceBinder, BitmapRecycler, OmicronEnvironment, CacheOpenHelperFactory, InstanceSupplier,
    EngineFactory, CodecAdapterFactory, NowProvider, ErrorConsumer, EventSink, TaskObserver, CompletionListener {

    /**
     * Each call allocates a new mutable bitmap of the requested size and config.
     */
    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Each CacheRequest field is cast and passed straight to CacheDatabase, including the
     * no-backup and data-loss-on-recovery switches.
     */
    override fun createSource(request: CacheRequest): CacheOpenHelper {
        val context = request.context as Context?
        val name = request.name as String?
        return CacheDatabase(
            context,
            name,
            request.callback as CacheCallback?,
            request.useNoBackupDirectory,
            request.allowDataLossOnRecovery
        )
    }

    /**
     * source must be an AssetFileDescriptor; the start offset and length limit reading to the
     * asset's slice of the underlying file.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        val sourceFactory = (source as AssetFileDescriptor)
        retriever.setDataSource(
            sourceFactory.fileDescriptor,
            sourceFactory.startOffset,
            sourceFactory.length
        )

    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        // This follows the same AssetFileDescriptor contract as setRetrieverSource, for a
        // MediaExtractor.
        val sourceFactory = (source as AssetFileDescriptor)
        extractor.setDataSource(
            sourceFactory.fileDescriptor,
            sourceFactory.startOffset,
            sourceFactory.length
        )
    }


    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(s: s_2): MediaCodec {
            val codecName = (s.a as CodecInfo).name
            // The Trace section carries the codec name, so each codec's creation time shows up
            // separately in traces.
            Trace.beginSection("createCodec:$codecName")
            val mediaCodec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return mediaCodec
        }

        @JvmStatic
        fun createDefaultRange(
            i: Int,
            keys: List<Any?>,
        ): GradientBrush {
            // Points packed as (x in the high bits, y in the low bits): from (0, 0) to (0, +infinity).
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            // 0.0f has raw bits 0, so start packs to 0L; end packs to 0x7F800000L, the raw bits of
            // +infinity in the low half.
            val end = (0.0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return GradientBrush(keys, null, start, end)
        }
    }

    /**
     * These listener callbacks do nothing, and onStop always reports null.
     */
    override fun onStart() {}
    override fun onStop(): String? = null
    override fun onEvent(time: Long, event: String) {}


    override fun onComplete(e: Throwable) {}

    override fun name(): String = "BETA"

    override fun accept(o: Any?) {
        // o must be a Throwable; it is wrapped in UnhandledErrorException before
        // ErrorPlugins.onError sees it.
        val e = o as Throwable
        ErrorPlugins.onError(UnhandledErrorException(e))
    }

    override fun createDigest(): Any {
        try {
            // Every Java platform must support SHA-256, so the catch only turns the checked
            // exception into a RuntimeException.
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }


    @Throws(IOException::class)
    override fun startCodec(s: s_2): CodecSource {
        // mediaCodec stays null if createCodec itself throws, so the handlers below release only a
        // codec that exists before they rethrow.
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(s)
            Trace.beginSection("configureCodec")
            val surface = s.d as Surface?
            // Flag 8 configures the codec without an output surface.
            val flags = if (surface == null
                && (s.a as CodecInfo).supportsDetachedSurface &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            ) 8 else 0
            mediaCodec.configure(
                s.b as MediaFormat?, surface, s.e as MediaCrypto?,
                flags,
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            // The started codec is handed to SynchronousCodecSource together with the value cast
            // to CodecHelper.
            return SynchronousCodecSource(mediaCodec, s.f as CodecHelper?)
        } catch (e: IOException) {
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    override fun onFinish() {}

    override fun onProgress(op: Int) {}


    override fun now(): Timestamp {
        val instant = Instant.now()
        val epochSecond = instant.epochSecond
        // Timestamp.of takes nanoseconds first: an instant 1.5 s after the epoch gives nano
        // 500000000 and epochSecond 1.
        return Timestamp.of(instant.nano, epochSecond)
    }


    @Throws(NoSuchAlgorithmException::class)
    override fun createCryptoInstance(algorithm: String, provider: Provider?): Any {
        // codecType 16 looks up a KeyAgreement and any other value looks up a MessageDigest; a
        // null provider uses the default provider lookup.
        return when (codecType) {

            16 -> if (provider == null) {
                KeyAgreement.getInstance(algorithm)
            } else KeyAgreement.getInstance(algorithm, provider)

            else -> if (provider == null) {
                MessageDigest.getInstance(algorithm)
            } else MessageDigest.getInstance(algorithm, provider)
        }
    }

    override fun recycleBitmap(
        bitmap: Bitmap) {
        // After recycle the bitmap's pixels are freed, so it must not be drawn or read again.
        bitmap.recycle()
    }
}
