/*
 * Runs one deferred action, chosen by an integer kind, against a payload object, so a single
 * function type can stand in for many small lambdas. Most kinds cast the payload and pass it to a
 * mapper, reducer or factory, then return that result. A few kinds do more: they detach UI node
 * state, build an SQLite helper, size a two-level memory cache, or fully decode an image. The
 * image path reads bounds first, then EXIF orientation, then derives sample size and density
 * scaling, decodes, and finally rotates or mirrors the bitmap. No state is kept between calls.
 */
package app.render

import adapters.StreamAdapter

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.lifecycle.h1_2
import androidx.lifecycle.v0_2
import androidx.room.x0_2

import backing.SecondaryCache

import blocks.HeadingMapper
import blocks.ListMapper

import buffers.Buffers

import caches.CombinedCache

import cards.CardMapper

import cardstate.CardState

import com.google.crypto.tink.internal.s_2

import containers.Container

import content.ContentState
import content.ContentStateMapper

import core.Outcome

import decoding.BitmapDecodeTask
import app.imagedecode.DecodeResult
import decoding.DecodeUtils
import decoding.ExifData
import decoding.ExifInputStream
import decoding.ImageSource

import effects.Effect
import effects.EffectConfig
import effects.EffectLocals
import effects.EffectNode

import exif.ExifReader

import app.analytics2.EndlessFeedAnalytics

import feeds.FeedMapper

import fridge.FridgeListReducer

import guards.ExceptionCatchingSource

import holders.RefHolder

import images.ImageUtils

import markup.MarkupElement

import memory.SizedCache

import nodes.Nodes

import one.video.view.OneVideoPlayerView

import orderstate.OrderState

import player.PlayerHolder

import queries.Query
import queries.QueryMapper

import requests.DecodeKeys
import requests.SizeKeys

import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListStore
import ru.x5.feature_materials.markup.ui.ParagraphMapper
import ru.x5.feature_recipe_order.order.mvi.OrderReducer
import ru.x5.feature_recipe_order.order.mvi.OrderStore

import screens.ScreenFactory

import sizes.Precision
import sizes.Size

import sizing.DimensionMath

import sqlite.OpenHelper
import sqlite.OpenHelperConfig

import sync.Synchronizer

import tasks.TaskAction
import tasks.TaskOwner

import app.ui.BoxComposable
import ui.DensityProvider
import app.ui.LayoutState
import ui.Sizes
import ui.Spacings

import units.Density

import values.ValueState

import wallet.UnifiedWalletUseCases

import walletstate.WalletState

import java.io.File
import java.util.concurrent.Callable

import kotlin.math.roundToInt

/**
 * Each kind expects a payload of one specific type, and a mismatch throws ClassCastException when
 * invoked. Any kind not listed, including negative ones, falls to the last branch and is treated
 * as an OrderState.
 */
class TaskDispatcher(val kind: Int, val payload: Any?): () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Clears the text substitution, then resets and releases the layout node before requesting
        // a redraw; the branch always returns true.
        0 -> (payload as AddProductButton).let {
            it.textSubstitution = null
            Nodes.requireLayoutNode(it).reset()
            Nodes.requireLayoutNode(it).release()
            Nodes.invalidateDraw(it)
            true
        }
        // Same teardown as kind 0, except that it clears the listener instead of the text
        // substitution.
        1 -> (payload as AdapterDispatcher).let {
            it.listener = null
            Nodes.requireLayoutNode(it).reset()
            Nodes.requireLayoutNode(it).release()
            Nodes.invalidateDraw(it)
            true
        }
        2 -> ContentStateMapper.map(payload as ContentState)
        3 -> v0_2.g(payload as h1_2)
        // Returns Unit, whereas kind 5 returns whatever the Callable produces.
        4 -> (payload as Runnable).run()
        5 -> (payload as Callable<*>).call()
        6 -> (payload as x0_2).a()
        // Reads the current config from the composition locals. When it is absent, both the
        // configuration and the effect become null, so no earlier values are kept.
        7 -> (payload as EffectNode).let { node ->
            val config = Nodes.currentValueOf(node, EffectLocals.localConfig) as EffectConfig?
            node.configuration = config
            node.effect = config?.let { o -> Effect(o.context, o.density, o.color, o.padding) }
            Unit
        }
        8 -> (payload as DensityProvider).density().toPx(Spacings.medium)
        9 -> (payload as Density).toPx(Sizes.standard)
        10 -> (payload as LayoutState).lines.value as Map<*, *>
        // Only a named database with the no-backup flag set is placed under noBackupFilesDir.
        // Otherwise the name is passed through unchanged, null included.
        11 -> (payload as OpenHelperConfig).let {
            val dbName = it.name
            val helper: SQLiteOpenHelper =
                if (dbName != null && it.useNoBackupDirectory) {
                    val context = it.context
                    // Place the database file in the no-backup files directory.
                    val file = File(context.noBackupFilesDir, dbName)
                    OpenHelper(it.context, file.absolutePath, RefHolder(18), it.callback, it.allowDataLoss)
                } else {
                    OpenHelper(it.context, it.name, RefHolder(18), it.callback, it.allowDataLoss)
                }
            // Write-ahead logging is set after construction, from the same config, whichever
            // helper was built.
            helper.setWriteAheadLoggingEnabled(it.writeAheadLogging)
            helper
        }
        12 -> (payload as TaskOwner).let {
            TaskAction(0, it)
        }
        13 -> QueryMapper.map((payload as Query).current()) as ValueState
        14 -> (payload as Container).let { container ->
            ScreenFactory.create(container)
        }
        15 -> HeadingMapper.map(payload as MarkupElement.Heading)
        16 -> ParagraphMapper.map(payload as MarkupElement.Paragraph)
        17 -> ListMapper.map(payload as MarkupElement.ListBlock)
        // Passes whatever is pending to submit and returns Unit.
        18 -> (payload as Synchronizer).let { synchronizer ->
            synchronizer.submit(synchronizer.pending)
            Unit
        }
        19 -> (payload as PlayerHolder).let { videoPlayer ->
            (videoPlayer.view as OneVideoPlayerView).textureRect
        }
        20 -> (payload as BoxComposable).let { textureMeasurer ->
            textureMeasurer.compute()
        }
        21 -> CardMapper.map(payload as CardState)
        // Wraps the outcome in a one-element list.
        22 -> listOf(payload as Outcome)
        // Sizes the in-memory cache as a share of the app's memory class: 20% normally and 15% on
        // low-RAM devices. If an ActivityManager lookup fails, it keeps 20% and 256 MB
        // respectively.
        23 -> ((payload as s_2).a as Context).let { context ->
            var percentOfMemory = 0.20

            try {
                val am = context.getSystemService(ActivityManager::class.java)!!
                // Only allocate 15% of memory if running on low-ram devices.
                if (am.isLowRamDevice) {
                    percentOfMemory = 0.15
                }
            } catch (e: Exception) {
                // Keep the default percentage.
            }
            require(percentOfMemory in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
            val secondaryCache = SecondaryCache(10)
            var memoryClassMb = 256
            try {
                val am = context.getSystemService(ActivityManager::class.java)!!
                // When the app has FLAG_LARGE_HEAP, the larger memory class is used instead of the
                // standard one.
                memoryClassMb =
                    if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) am.largeMemoryClass else am.memoryClass
            } catch (e: Exception) {
                // Fall back to 256 MB.
            }
            // Example: a 256 MB memory class on a normal device gives 0.20 × 268,435,456 =
            // 53,687,091 bytes. A low-RAM device with 128 MB gives 0.15 × 134,217,728 = 20,132,659
            // bytes. The same secondary cache backs both the sized cache and the combined cache.
            val sizedCache = SizedCache((percentOfMemory * (memoryClassMb * 1048576L)).toLong(), secondaryCache)
            CombinedCache(sizedCache, secondaryCache)
        }
        24 -> FridgeListReducer.reduce(payload as FridgeRecipeListStore)
        25 -> FeedMapper.map(payload as EndlessFeedAnalytics)
        26 -> UnifiedWalletUseCases.create(payload as WalletState)
        27 -> (payload as BitmapDecodeTask).let { drawableDecodeResult ->
            val options = BitmapFactory.Options()

            val request = drawableDecodeResult.options
            val data = (drawableDecodeResult.source as ImageSource).openSource()
            val source = ExceptionCatchingSource(data)
            // The source is buffered so it can be peeked repeatedly. Bounds and EXIF are each read
            // from a peek, and only the final decode consumes the buffer.
            val imageSource = Buffers.buffer(source)
            // This bounds-only pass fills outWidth, outHeight, outMimeType and outConfig without
            // allocating pixels.
            options.inJustDecodeBounds = true
            // Errors from the underlying stream are recorded on the wrapping source and do not
            // surface through BitmapFactory. They are rethrown after each pass so a read failure
            // is not reported as an undecodable image.
            BitmapFactory.decodeStream(StreamAdapter(3, imageSource.peek()), null, options)
            (source.exception as Exception?)?.let { throw it }
            options.inJustDecodeBounds = false

            // Read the EXIF orientation only for formats that can carry it.
            val mimeType = options.outMimeType
            val exifData =
                if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                        mimeType == "image/heic" || mimeType == "image/heif")) {
                    val exifInterface = ExifReader(ExifInputStream(StreamAdapter(3, imageSource.peek())))
                    val orientation = exifInterface.attributeInt(1)
                    // Orientations 2, 4, 5 and 7 are mirrored. Rotation maps 3 and 4 to 180, 5 and
                    // 8 to 270, 6 and 7 to 90, and anything else to 0. For example, orientation 7
                    // yields a flip plus 90 degrees.
                    ExifData(
                        orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5,
                        when (exifInterface.attributeInt(1)) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        },
                    )
                } else {
                    ExifData.NONE
                }
            val rotationDegrees = exifData.rotationDegrees
            val isFlipped = exifData.isFlipped
            (source.exception as Exception?)?.let { throw it }
            options.inMutable = false
            val colorSpaceKey = DecodeKeys.colorSpace
            val colorSpace = ImageUtils.extra(request, colorSpaceKey) as ColorSpace?
            val context = request.context
            if (colorSpace != null) {
                options.inPreferredColorSpace = ImageUtils.extra(request, colorSpaceKey) as ColorSpace?
            }
            options.inPremultiplied = ImageUtils.extra(request, DecodeKeys.premultiplied) as Boolean
            var config = ImageUtils.extra(request, DecodeKeys.bitmapConfig) as Bitmap.Config?
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 has no alpha channel, so it is chosen only for JPEG, which carries none. It
            // also requires that the request allows it and that ARGB_8888 was picked.
            if (ImageUtils.extra(request, DecodeKeys.allowRgb565) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            options.inPreferredConfig =
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    // Keep RGBA_F16 unless a hardware config was requested.
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            // Calculate the sample size.
            val originalWidth = options.outWidth
            val originalHeight = options.outHeight
            if (originalWidth > 0 && originalHeight > 0) {
                val outWidth: Int
                val outHeight: Int
                // For 90 or 270 degrees, sizing uses the image as it will be displayed, so width
                // and height are swapped.
                if (rotationDegrees == 90 || rotationDegrees == 270) {
                    outWidth = originalHeight
                    outHeight = originalWidth
                } else {
                    outWidth = originalWidth
                    outHeight = originalHeight
                }
                val sizeScale = request.scale
                // The destination size is packed as width in the high and height in the low 32 bits.
                val dstSize = DimensionMath.computeDstSize(
                    outWidth, outHeight, request.size, sizeScale, ImageUtils.extra(request, SizeKeys.maxSize) as Size
                )
                val width = (dstSize shr 32).toInt()
                val height = (dstSize and 0xffffffffL).toInt()
                // Each factor is the largest power of two not above the size ratio. Example:
                // fitting 4000×3000 into 1000×1000 gives highestOneBit(4) = 4 and highestOneBit(3)
                // = 2; ordinal 0 takes 2 and ordinal 1 takes 4. A ratio below 1 gives 0, which is
                // clamped to 1 below.
                val widthInSampleSize = Integer.highestOneBit(outWidth / width)
                val heightInSampleSize = Integer.highestOneBit(outHeight / height)
                var inSampleSize =
                    when (sizeScale.ordinal) {
                        0 -> minOf(widthInSampleSize, heightInSampleSize)
                        1 -> maxOf(widthInSampleSize, heightInSampleSize)
                        else -> throw kotlin.NoWhenBranchMatchedException()
                    }
                if (inSampleSize < 1) inSampleSize = 1
                options.inSampleSize = inSampleSize

                // Calculate the scale used to fit the image exactly into the dst size.
                val sampleSize = inSampleSize.toDouble()
                // This computes the scale still needed after sampling. Continuing the example with
                // sample size 2: 1000/2000 = 0.5 and 1000/1500 ≈ 0.667. Ordinal 0 keeps the larger
                // value so both sides cover the target, while ordinal 1 keeps the smaller so both
                // sides fit within it.
                val widthScale = width / (outWidth / sampleSize)
                val heightScale = height / (outHeight / sampleSize)
                var scale =
                    when (sizeScale.ordinal) {
                        0 -> maxOf(widthScale, heightScale)
                        1 -> minOf(widthScale, heightScale)
                        else -> throw kotlin.NoWhenBranchMatchedException()
                    }
                // Inexact requests never upscale; a scale above 1 is capped to 1, which also turns
                // scaling off.
                if (request.precision == Precision.INEXACT && scale > 1.0) scale = 1.0
                options.inScaled = scale != 1.0
                if (options.inScaled) {
                    if (scale > 1.0) {
                        // BitmapFactory scales by inTargetDensity / inDensity, and pinning one
                        // side at Int.MAX_VALUE keeps that ratio precise. A scale of 2/3 gives a
                        // target of about 1,431,655,765 over 2,147,483,647. A scale of 2 gives an
                        // inDensity of about 1,073,741,824 over Int.MAX_VALUE.
                        options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                    }
                }
            } else {
                // If we can't read the encoded size, do not sample or scale the bitmap.
                options.inSampleSize = 1
                options.inScaled = false
            }
            // Decode the bitmap.
            val decoded = imageSource.use { BitmapFactory.decodeStream(StreamAdapter(3, it), null, options) }
            (source.exception as Exception?)?.let { throw it }
            var outBitmap = checkNotNull(decoded) {
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data " +
                    "read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            }
            // Giving the bitmap the display's density makes BitmapDrawable draw it at its pixel
            // size, with no further density rescaling.
            outBitmap.density = context.resources.displayMetrics.densityDpi

            // Apply any necessary transformations.
            if (isFlipped || rotationDegrees > 0) {
                // The flip and rotation pivot on the bitmap center, then the mapped bounds are
                // shifted back to the origin. Example: a 400×300 bitmap rotated 90 degrees maps to
                // left 50 and top −50, so it is translated by (−50, 50) to land inside the new
                // 300×400 bitmap.
                val matrix = Matrix()
                val centerX = outBitmap.width / 2f
                val centerY = outBitmap.height / 2f
                if (isFlipped) {
                    matrix.postScale(-1f, 1f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val computedRect = RectF(0f, 0f, outBitmap.width.toFloat(), outBitmap.height.toFloat())
                matrix.mapRect(computedRect)
                if (computedRect.left != 0f || computedRect.top != 0f) {
                    matrix.postTranslate(-computedRect.left, -computedRect.top)
                }
                val rotatedBitmap =
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        Bitmap.createBitmap(outBitmap.height, outBitmap.width, outBitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(outBitmap.width, outBitmap.height, outBitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                Canvas(rotatedBitmap).drawBitmap(outBitmap, matrix, DecodeUtils.paint)
                // The decoded bitmap is recycled once it has been drawn, so only the transformed
                // copy is kept.
                outBitmap.recycle()
                outBitmap = rotatedBitmap
            }
            val drawable = BitmapDrawable(context.resources, outBitmap)
            // The flag is true when sampling or density scaling changed the pixel size from the
            // encoded size.
            DecodeResult(
                ImageUtils.asImage(drawable),
                options.inSampleSize > 1 || options.inScaled,
            )
        }
        28 -> OrderStore.initialState(payload as OrderStore)
        else -> OrderReducer.reduce(payload as OrderState)
    }
}
