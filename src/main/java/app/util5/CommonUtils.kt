/*
 * Pairs an abstract base built on calendar fields and durations with a companion of independent
 * static helpers. In the base, decode is the only concrete step: it checks a record's buffer
 * before handing it to a subclass decoder. The helpers cover exact long arithmetic, index and
 * range checks, a UTF-8 byte test, HTTP body and length checks, URL-encoded parameters, work
 * scheduling times, packed geometry, drawable-to-bitmap conversion and awaiting background tasks.
 * The composables read feedback composition locals, so they work only inside a composition that
 * provides them. Apart from the two mutable static fields, the helpers keep no state between calls
 * and can be called in any order.
 */
package app.util5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.functional.EmittableWidget
import app.functional.NodeApplier
import app.functional.TimerStatus
import bounds.BoundingRect
import calendar.CalendarDuration
import calendar.CalendarField
import calendar.CalendarFieldType
import calendar.CalendarZone
import calendar.IllegalFieldValue
import checks.Preconditions
import com.google.android.gms.internal.measurement.b4_2
import app.storage2.StampedRecord
import definitions.DefinitionExtensions
import drawables.DrawableSizes
import events.Listener
import executor.DirectExecutor
import executor.TaskCallback
import feedback.FeedbackStore
import feedback.FeedbackTarget
import feedback.FontProvider
import feedback.LocalFeedbackCallbacks
import feedback.LocalFeedbackComponent
import feedback.LocalFeedbackConfig
import feedback.LocalFeedbackItem
import feedback.PendingResultRegistry
import feedback.ResourceId
import feedback.ScreenshotPresenter
import feedback.UploadHolder
import kotlin.Function1 as UnaryFunction
import handlers.AdapterDispatcher
import handlers.ChainedHandler
import handlers.DefaultHandler
import app.http2.Parameters
import http.ParametersBuilder
import app.http2.ParametersImpl
import http.RequestMethod
import http.UrlEncoding
import imaging.ScaleMode
import app.image.size.Size2
import kotlinx.coroutines.suspendCancellableCoroutine
import labels.BasicLabel
import layout.NodeCoordinates
import layout.boundingBox
import lists.BackingList
import metadata.FilterCategory
import params.ParameterValues
import preferences.MutablePreferenceMap
import preferences.PreferencePair
import shapes.rectFromCorners
import preferences.storage.PrefsStore
import support.KoinResolver
import tasks.BackgroundTask
import textstyle.TextAlignment
import ui.geometry.FloatRect
import widgets.MarkerNode
import widgets.NodeFactory
import work.BackoffPolicy
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/**
 * Shared static helpers and an abstract base class.
 */
abstract class CommonUtils() {

    // The value is not used.
    constructor(variant: Int) : this()

    abstract val head: CalendarField
    abstract val tail: CalendarField
    abstract val width: CalendarField
    abstract val height: CalendarField
    abstract val depth: CalendarField
    abstract val origin: CalendarField
    abstract val anchor: CalendarDuration
    abstract val pivot: CalendarDuration
    abstract val total: CalendarField
    abstract val window: CalendarDuration
    abstract val endInterval: CalendarDuration
    abstract val lowerBound: CalendarField
    abstract val upperBound: CalendarField
    abstract val interval: CalendarDuration
    abstract val timeRange: CalendarDuration
    abstract val minValue: CalendarField
    abstract val maxValue: CalendarField
    abstract val defaultValue: CalendarField
    abstract val fallbackValue: CalendarField
    abstract val bounds: CalendarDuration
    abstract val limitBound: CalendarField
    abstract val base: CalendarField
    abstract val limit: CalendarField
    abstract val length: CalendarDuration
    abstract val step: CalendarField
    abstract val scale: CalendarField
    abstract val extent: CalendarDuration
    abstract val span: CalendarDuration
    abstract val delta: CalendarField
    abstract val offset: CalendarField
    abstract val size: CalendarField
    abstract val capacity: CalendarField
    abstract val startBound: CalendarField
    abstract val primaryInterval: CalendarDuration
    abstract val policy: CalendarZone
    abstract val range: CalendarDuration

    abstract fun encodeRange(start: Int, end: Int, total: Int, mode: Int): Long
    abstract fun setListener(listener: Listener)
    abstract fun withDefaults(): CommonUtils
    abstract fun withPolicy(policy: CalendarZone): CommonUtils
    abstract fun getOffsetAt(index: Int): Long
    /**
     * Called by decode only after its buffer checks pass, with the same buffer the record holds.
     */
    abstract fun decodeFromBuffer(record: StampedRecord, buffer: ByteBuffer): FilterCategory

    open fun decode(record: StampedRecord): FilterCategory {
        // A record with null data fails here with a NullPointerException, before the precondition
        // is checked.
        val buffer = record.data!!
        // Position 0, an accessible backing array and array offset 0 together mean buffer index i
        // and array index i refer to the same byte.
        Preconditions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeFromBuffer(record, buffer)
    }

    companion object {
        @JvmStatic
        fun newPairMap(vararg pairs: PreferencePair): MutablePreferenceMap {
            // Pairs keep their argument order, so the linked map iterates in the order the callers
            // gave.
            val entries = pairs.map { it.key to it.value }.toTypedArray()
            // With a duplicate key, the later value wins but the entry keeps the position of its
            // first occurrence, as LinkedHashMap does.
            val map = linkedMapOf(*entries)
            return MutablePreferenceMap(map)
        }

        @JvmStatic
        fun createImageLoader(context: Context): PrefsStore {
            val store = PrefsStore(context)
            val config = store.config
            val registry = config.registry
            // The chained handler receives the registry it is added to, and it is registered
            // before the other two handlers.
            registry.add(ChainedHandler(registry))
            val current = config.registry
            // The default handler and the adapter dispatcher are added after the chained handler,
            // so the registry holds them in that order.
            current.add(DefaultHandler())
            current.add(AdapterDispatcher())
            return store
        }

        @JvmField
        var instance: WeldaToEvent? = null

        @JvmField
        var initialized: Boolean = false

        @JvmStatic
        @Throws(IOException::class)
        fun ensureDirectory(dir: File) {
            // An existing path passes only if it is a directory; a regular file with that name is
            // an error rather than being replaced.
            if (dir.exists()) {
                if (!dir.isDirectory) {
                    throw IOException("$dir is not a directory")
                }
            } else if (!dir.mkdirs()) {
                throw IOException("Can't create $dir")
            }
        }

        /**
         * Emits a single node built by [NodeFactory].
         */
        @Composable
        @JvmStatic
        fun ThemedContent() {
            ComposeNode<EmittableWidget, NodeApplier>(factory = NodeFactory(0, 1), update = {})
        }

        @JvmStatic
        fun isNotContinuationByte(byte: Byte): Boolean {
            // As a signed byte, a UTF-8 continuation byte (0x80 to 0xBF) lies from -128 to -65. So
            // ASCII bytes and lead bytes from 0xC0 upward return true, and 0x80 returns false.
            return byte > -65
        }

        @Composable
        @JvmStatic
        fun TextLabel(text: String) {
            val config = LocalFeedbackConfig.current
            // The same 24 dp goes on the start, top and end edges; the bottom gets no padding.
            val padding = 24.dp
            StyledText(
                text = text,
                modifier = Modifier.padding(start = padding, top = padding, end = padding),
                font = config.labelFont(),
                color = config.labelColor()
            )
        }

        @Composable
        @JvmStatic
        fun StyledText(
            text: String,
            modifier: Modifier = Modifier,
            font: FontProvider,
            color: ResourceId,
            textAlign: TextAlignment? = null
        ) {
            // The font size is turned into a text unit through KoinResolver, and the ResourceId
            // colour int becomes a Compose Color.
            val fontSize = KoinResolver.textUnitOf(font.size().value())
            val textColor = Color(color.colorInt())
            // Only the text, modifier, colour, font size, typeface family and alignment vary here;
            // every other label argument is passed as a fixed zero, false or null.
            BasicLabel(
                text,
                modifier,
                textColor,
                fontSize,
                androidx.compose.ui.text.font.FontFamily(font.typeface()),
                0L,
                textAlign,
                0L,
                0,
                false,
                0,
                0,
                null
            )
        }

        @JvmStatic
        fun requireInBounds(range: CalendarField, fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < toIndex) throw IllegalFieldValue(range.fieldType(), fromIndex, toIndex, size)
            if (fromIndex > size) throw IllegalFieldValue(range.fieldType(), fromIndex, toIndex, size)
        }

        @JvmStatic
        fun requireInBoundsOf(range: CalendarFieldType, fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < toIndex) throw IllegalFieldValue(range, fromIndex, toIndex, size)
            if (fromIndex > size) throw IllegalFieldValue(range, fromIndex, toIndex, size)
        }

        // The given modifier is not used; a fixed start padding applies instead.
        @Composable
        @JvmStatic
        fun ContentSlot(modifier: Modifier) {
            val updatedModifier = Modifier.padding(start = 8.dp)
            val item = LocalFeedbackItem.current
            val callbacks = LocalFeedbackCallbacks.current
            val title = item.title()
            // Nothing is emitted when the current item has no title.
            if (title != null) {
                val config = LocalFeedbackConfig.current
                b4_2.f(
                    title.text,
                    updatedModifier,
                    config.titleFont(),
                    config.titleColor(),
                    config.titleStyle(),
                    callbacks.handler as UnaryFunction<*, *>
                )
            }
        }

        @JvmStatic
        fun containsFileParts(item: EmittableWidget): Boolean {
            // A MarkerNode anywhere in the tree makes the whole search true.
            if (item is MarkerNode) {
                return true
            }
            // Only TimerStatus nodes are searched further. Other widget types without a marker
            // return false even if they have children.
            if (item is TimerStatus) {
                val nestedItems = item.children
                if (!nestedItems.isEmpty()) {
                    for (index in 0 until nestedItems.size) {
                        // Depth-first, stopping at the first match. A child that is not an
                        // EmittableWidget throws ClassCastException.
                        if (containsFileParts(nestedItems[index] as EmittableWidget)) return true
                    }
                }
            }
            return false
        }

        @Composable
        @JvmStatic
        fun bindCompositionLocals(parentView: FeedbackTarget) {
            // Reads composition locals, so this must run inside a composition that provides
            // LocalFeedbackComponent.
            val component = LocalFeedbackComponent.current
            // Each value is cast to its expected type, so a component holding a different type
            // fails here with ClassCastException.
            parentView.uploadHolder = component.uploads.value as UploadHolder
            parentView.store = component.store.value as FeedbackStore
            parentView.screenshotPresenter = component.screenshots.value as ScreenshotPresenter
            val appComponent = component.appComponent
            // pendingResults is read through get() each time this runs, not cached on the target.
            parentView.pendingResults = appComponent.pendingResults.get() as PendingResultRegistry
            parentView.session = appComponent.session
        }

        @JvmStatic
        fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // Clears the half-open range [fromIndex, toIndex). Nothing happens when fromIndex >=
            // toIndex, and indices outside the array throw.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun toBoundingRect(rect: FloatRect): BoundingRect {
            // Math.round on a Float rounds half up to an Int: 1.5 becomes 2 and -1.5 becomes -1.
            return BoundingRect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom)
            )
        }

        @JvmStatic
        fun addExact(first: Long, second: Long): Long {
            // Two's-complement addition wraps silently, so overflow is detected after the sum is
            // formed.
            val sum = first + second
            // Overflow happens only when both operands share a sign and the sum's sign differs.
            // Long.MAX_VALUE + 1 gives a negative sum and throws, while 5 + (-7) can never
            // overflow.
            if ((first xor sum) < 0L && (first xor second) >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $first + $second")
            }
            return sum
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Any value outside the Int range throws: 2147483648L is rejected, while -2147483648L
            // is accepted.
            if (-2147483648L > value || value > 2147483647L) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        @JvmStatic
        fun clearTopMargin(view: View) {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // The layout params are reassigned only when the margin actually changes, so a
                // view already at zero is not touched.
                if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0
                    view.layoutParams = layoutParams
                }
            }
        }

        @JvmStatic
        fun arrayContentToString(array: Array<Any?>, offset: Int, length: Int, owner: BackingList): String {
            // The capacity is only an estimate of about three characters per element plus the
            // brackets; the builder grows when needed.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // An element that is the owning list itself is printed as a placeholder, so a list
                // containing itself cannot recurse forever. Two elements 1 and 2 print as "[1,
                // 2]".
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        // The x radius is in the high 32 bits, the y radius in the low 32 bits.
        @JvmStatic
        fun cornerRadiusToString(packed: Long): String {
            val xBits = (packed shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (packed and 0xffffffffL).toInt()
            // Equal radii print the one-argument circular form; any difference gives the
            // elliptical form with x first, then y.
            if (x == Float.fromBits(yBits)) {
                return "CornerRadius.circular(" + DefinitionExtensions.formatDecimal(Float.fromBits(xBits)) + ")"
            }
            return "CornerRadius.elliptical(" + DefinitionExtensions.formatDecimal(Float.fromBits(xBits)) + ", " +
                DefinitionExtensions.formatDecimal(Float.fromBits(yBits)) + ")"
        }

        @JvmStatic
        suspend fun awaitTask(task: BackgroundTask): Any? {
            // Fast path for a finished task: the exception is checked first, then cancellation,
            // and only then is the result returned.
            if (task.isComplete()) {
                val exception = task.exception()
                if (exception != null) {
                    throw exception
                }
                if (task.cancelled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result()
            }
            // An unfinished task suspends the caller. The continuation goes into a TaskCallback
            // registered on DirectExecutor, so the completion listener runs on the completing
            // thread.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(DirectExecutor, TaskCallback(continuation, 0))
            }
        }

        // Periodic runs come no sooner than 15 minutes after the last enqueue; backoff is capped at 5 hours.
        @JvmStatic
        fun nextRunTime(
            isBackedOff: Boolean,
            runAttemptCount: Int,
            backoffPolicy: BackoffPolicy,
            backoffDelay: Long,
            lastEnqueueTime: Long,
            periodCount: Int,
            isPeriodic: Boolean,
            initialDelay: Long,
            flexDuration: Long,
            intervalDuration: Long,
            scheduleOverride: Long
        ): Long {
            // A periodic override takes priority over every other rule. After the first period it
            // is raised to the 15-minute floor when set earlier than that.
            if (scheduleOverride != Long.MAX_VALUE && isPeriodic) {
                if (periodCount != 0) {
                    val earliest = lastEnqueueTime + 900000L
                    if (scheduleOverride < earliest) {
                        return earliest
                    }
                }
                return scheduleOverride
            }
            if (isBackedOff) {
                // Linear backoff multiplies the delay by the attempt count; otherwise the delay
                // doubles per attempt. With a 10000 ms delay on attempt 3, linear gives 30000 and
                // scalb(10000, 2) gives 40000.
                val delay = if (backoffPolicy == BackoffPolicy.LINEAR) {
                    backoffDelay * runAttemptCount
                } else {
                    Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
                }
                return lastEnqueueTime + (if (delay > 18000000L) 18000000L else delay)
            }
            if (isPeriodic) {
                val next = if (periodCount == 0) {
                    lastEnqueueTime + initialDelay
                } else {
                    lastEnqueueTime + intervalDuration
                }
                // Only the first period of a flexed job is shifted to the start of its flex
                // window. With a 3600000 ms interval, 900000 ms flex and zero initial delay, it
                // runs at lastEnqueueTime + 2700000.
                if (flexDuration != intervalDuration && periodCount == 0) {
                    return intervalDuration - flexDuration + next
                }
                return next
            }
            // A one-time job whose enqueue time is -1 has no run time and gets Long.MAX_VALUE.
            if (lastEnqueueTime == -1L) {
                return Long.MAX_VALUE
            }
            return lastEnqueueTime + initialDelay
        }

        @JvmStatic
        fun boundsInWindow(coordinates: NodeCoordinates): FloatRect {
            // The second argument to boundingBox is passed as true.
            val bounds = boundingBox(coordinates, true)
            val topLeft = coordinates.toWindow(bounds.topLeft())
            val right = bounds.right
            val bottom = bounds.bottom
            return rectFromCorners(
                topLeft,
                coordinates.toWindow((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL))
            )
        }

        @JvmStatic
        fun checkContentLength(expected: Long?, received: Long, method: RequestMethod) {
            // The check is skipped when no length was declared, when the declared length is
            // negative, and for HEAD requests, whose responses carry no body.
            if (expected != null && expected >= 0L) {
                if (method != RequestMethod.HEAD) {
                    // The check is exact: an expected 100 bytes with 80 received throws, and so
                    // does 120 received.
                    if (expected != received) {
                        throw IllegalStateException(
                            "Content-Length mismatch: expected $expected bytes, but received $received bytes"
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun containsPoint(rect: FloatRect, x: Float, y: Float): Boolean {
            // All four edges are inclusive, so a point lying exactly on the border counts as
            // inside.
            if (x <= rect.right && rect.left <= x) {
                if (y <= rect.bottom && rect.top <= y) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size2,
            scale: ScaleMode,
            allowInexactSize: Boolean
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The existing bitmap is reused only if its config matches the one that would be
                // created. A null or HARDWARE request is treated as ARGB_8888, because a software
                // Canvas cannot draw into a hardware bitmap.
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    // When an inexact size is allowed, a matching bitmap is returned as is, with
                    // no scaling check.
                    if (allowInexactSize) {
                        return bitmap
                    }
                    // The target size comes back packed, with width in the high 32 bits and height
                    // in the low 32 bits.
                    val target = KoinResolver.computeTargetSize(bitmap.width, bitmap.height, size, scale, Size2.ORIGINAL)
                    // A scale factor of exactly 1.0 means the bitmap already has the needed size,
                    // so no copy is made.
                    if (KoinResolver.computeScaleFactor(
                            bitmap.width,
                            bitmap.height,
                            (target shr 32).toInt(),
                            (target and 0xffffffffL).toInt(),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // Works on the mutated drawable so the bounds changes below apply to this instance.
            val mutated = drawable.mutate()
            // Falls back to 512 px when the drawable has no intrinsic size.
            var width = DrawableSizes.width(mutated)
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val intrinsicHeight = DrawableSizes.height(mutated)
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val target = KoinResolver.computeTargetSize(width, height, size, scale, Size2.ORIGINAL)
            val multiplier = KoinResolver.computeScaleFactor(
                width,
                height,
                (target shr 32).toInt(),
                (0xffffffffL and target).toInt(),
                scale
            )
            // For a 512 x 256 drawable and a multiplier of 0.5, the new bitmap is 256 x 128.
            val bitmapWidth = (width * multiplier).roundToInt()
            val bitmapHeight = (multiplier * height).roundToInt()
            val bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            // The drawable's bounds are saved here and restored after drawing, so drawing at
            // bitmap size leaves its layout bounds unchanged.
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(left, top, right, bottom)
            return bitmap
        }

        @JvmStatic
        fun encodeParameters(parameters: ParameterValues): Parameters {
            val builder = ParametersBuilder(1)
            for (name in parameters.names()) {
                // A name with no values still gets appended, with an empty value list.
                val values = parameters.getAll(name) ?: emptyList()
                // Names and values are each encoded through UrlEncoding.encodeComponent, but with
                // different mode arguments (15 for names, 11 for values).
                val encodedName = UrlEncoding.encodeComponent(0, 0, 15, name)
                builder.appendAll(encodedName, values.map { UrlEncoding.encodeComponent(0, 0, 11, it) })
            }
            return ParametersImpl(true, builder.values)
        }

        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            // The identity check covers both-null and same-object cases. After it, a single null
            // operand returns false without calling equals.
            if (a === b) {
                return true
            }
            if (a != null && b != null) {
                return a.equals(b)
            }
            return false
        }

        @JvmStatic
        fun areEqualLongs(a: Long, b: Long): Boolean = a == b
    }
}
