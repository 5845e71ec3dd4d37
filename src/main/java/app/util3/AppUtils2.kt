/*
 * Collects unrelated static helpers in the companion of an abstract event callback: index and
 * argument checks that throw formatted messages, number conversion and parsing, header-value
 * parsing into items with parameters, subtitle cue output, transport-stream PCR reading,
 * request-body piping, edge-effect calls that depend on the API level, and Compose UI functions
 * for a feedback panel along with a refresh-state helper and a vector icon. Most helpers stand
 * alone. The precondition checks share badPositionIndex for their messages, parseCookieHeader
 * relies on parseValue, addParsedCookie and substringTrimmed, and outputCues drives emitGroupCues.
 * The composable functions must keep their start and end group calls paired and read their
 * remembered slots in the same order on every composition. The only mutable shared state is the
 * companion's static fields, and userAgent among them caches the result of getUserAgent.
 */
package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import animation.FieldCallback
import body.Body
import body.ByteArrayBody
import body.ReadChannelBody
import body.WriteChannelBody
import callbacks.CallbackAdapter
import com.my.tracker.obfuscated.i4_2
import coroutines.Dispatch
import coroutines.PendingResult
import coroutines.RootScope
import coroutines.Scope
import draw.Clip
import draw.PreviewClick
import drawing.DrawCache
import edgeeffect.EdgeEffectApi31
import edgeeffect.EdgeEffectLegacy
import effects.SettingSyncEffect
import empty.NoBody
import events.EventPayload
import feedback.FeedbackTheme
import feedback.LayoutMode
import feedback.LocalLayoutMode
import feedback.LocalPanelController
import feedback.LocalPreviewState
import feedback.LocalResultRegistry
import feedback.LocalScreenSession
import feedback.LocalTheme
import feedback.PreviewController
import feedback.PreviewState
import feedback.RatingEffect
import feedback.RestartBlock
import feedback.RestartWithCallback
import feedback.ResultListener
import feedback.ResultRegistry
import feedback.ScreenSession
import feedback.ScreenshotRowContent
import feedback.ThemeColor
import feedback.ToggleAction
import flows.FlowFactory
import fontscale.FontScaleConverters
import foundation.Foundation
import graphics.AndroidImage
import graphics.ColorUtils
import graphics.SharedCanvas
import graphics.SolidFill
import graphics.TintFilter
import headers.ValuesBuilder
import headervalues.HeaderItem
import headervalues.HeaderParam
import icons.Icons
import images.RemoteImage
import insets.EdgeValues
import insets.FixedEdges
import insets.MinimumEdges
import io.ktor.utils.io.j0_2
import io.ktor.utils.io.m
import java.util.Arrays
import java.util.Collections
import kotlin.jvm.internal.Ref
import labels.SettingLabel
import layout.Arrangements
import layout.BoxPolicies
import layout.GroupEnds
import layout.Padding
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Sizing
import layoutsupport.Materializer
import lists.ScrollStates
import materialize.Materialize
import measure.Materializers
import media.ByteReader
import media.Sink
import nodes.NodeHelpers
import painting.ImagePainter
import paths.PathSpec
import pipeline.ObservedBody
import platform.Locals
import primitives.Digits
import primitives.IntArrayAsList
import rating.StateSetter
import refresh.RefreshDefaults
import refresh.RefreshState
import refreshsync.StateSync
import restart.ScreenshotListRestart
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import runtime.Effects
import runtime.IntState
import runtime.IntStateImpl
import runtime.SkippableUpdater
import runtime.ValueState
import scrolling.ScrollSyncEffect
import shapes.Shapes
import streams.ResultFlow
import strings.Concat
import subtitles.CueOutputOptions
import subtitles.SubtitleTrack
import subtitles.TimedCues
import tasks.ContentWriterTask
import text.Formatter
import tints.Tints
import ui.Alignments
import ui.EmptyModifier
import uinode.NodeOps
import units.Density
import units.DensityImpl
import units.DpMath
import units.LinearFontScaleConverter
import vector.CloseNode
import vector.MoveTo
import vector.RelativeArcTo
import vector.RelativeCurveTo
import vector.VectorBuilder
import vector.VectorImage
import widgets.Widgets

/**
 * Abstract receiver for EventPayload values. The two animation callbacks overridden here do
 * nothing, so a concrete subclass only supplies handle. Every helper lives in the companion and
 * needs no instance.
 */
abstract class AppUtils2 : FieldCallback {
    abstract fun handle(event: EventPayload)

    override fun onAnimationEnd() {}

    override fun onAnimationStart() {}

    companion object {
        @JvmField
        var sharedRenderer: AndroidImage? = null

        @JvmField
        var sharedDecoder: SharedCanvas? = null

        @JvmField
        var sharedTextMeasurer: DrawCache? = null

        /**
         * Process-wide cache for getUserAgent. It stays null until the first call and is then
         * returned as is, so a later change of app version or platform release is not reflected
         * while the process lives.
         */
        @JvmField
        var userAgent: String? = null

        /**
         * Builds the agent text from the package name, that package's versionName and
         * Build.VERSION.RELEASE, and stores it in userAgent. Every later call returns the cached
         * text without touching the PackageManager.
         */
        @JvmStatic
        fun getUserAgent(context: Context): String {
            val cached = userAgent
            if (cached != null) {
                return cached
            }
            val packageName = context.packageName
            var versionName: String? = null
            // A missing package leaves versionName null, and so does a null versionName. The next
            // step turns that null into "?" instead of failing.
            try {
                versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // The version stays unknown.
            }
            val version = versionName ?: "?"
            val platform = " (Linux;Android " + Build.VERSION.RELEASE + ")"
            val app = " App:PackageName/$packageName"
            // The parts are joined in a fixed order: a fixed leading token, the platform release
            // in parentheses, the package part, the version part and a fixed trailing token. Each
            // part after the first starts with its own space.
            val agent = "OneExoPlayer/2.6.9" + platform + app + " App:Version/" + version + " AndroidXMedia3/1.8.0"
            userAgent = agent
            return agent
        }

        /**
         * Linear search of ints over the half-open range start until end, returning the first
         * matching index or -1. For ints [4, 7, 7], needle 7, start 0 and end 3 it returns 1. An
         * empty range (end <= start) returns -1, and bounds outside the array throw from the
         * indexing.
         */
        @JvmStatic
        fun indexOfFrom(ints: IntArray, needle: Int, start: Int, end: Int): Int {
            for (i in start until end) {
                if (ints[i] == needle) return i
            }
            return -1
        }

        /**
         * Moves a body's content into destinationChannel according to its concrete type and
         * returns what the caller should keep. Byte-array and empty bodies are returned unchanged,
         * while the two channel-backed kinds return an ObservedBody pairing the source body with a
         * fresh m(false). Any other Body subtype makes the when throw
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        suspend fun writeBody(sourceChannel: Body, destinationChannel: m): Any {
            when (sourceChannel) {
                is ByteArrayBody -> {
                    // The whole byte array goes to j0_2.s with its full length, and then i() is
                    // called on the destination. No extra channel is created for this kind.
                    val packet = sourceChannel.bytes()
                    j0_2.s(destinationChannel, packet, packet.size)
                    destinationChannel.i()
                    return sourceChannel
                }
                is ReadChannelBody -> {
                    // ChannelPipes.pipe receives the source's read channel, the destination and
                    // the new output, and that same output is what the returned ObservedBody
                    // carries.
                    val output = m(false)
                    ChannelPipes.pipe(sourceChannel.channel(), destinationChannel, output)
                    return ObservedBody(sourceChannel, output)
                }
                is WriteChannelBody -> {
                    // The writer body first runs as a ContentWriterTask launched through j0_2.u on
                    // RootScope with the worker dispatcher. The field c of that launch result,
                    // cast to m, becomes the source for ChannelPipes.pipe, as in the read-channel
                    // case.
                    val output = m(false)
                    val dispatcher = Dispatch.worker
                    val task = ContentWriterTask(sourceChannel, null, 22)
                    ChannelPipes.pipe(j0_2.u(RootScope.instance, dispatcher, task, 2).c as m, destinationChannel, output)
                    return ObservedBody(sourceChannel, output)
                }
                is NoBody -> {
                    // An empty body writes nothing; only i() is called on the destination.
                    destinationChannel.i()
                    return sourceChannel
                }
                else -> throw kotlin.NoWhenBranchMatchedException()
            }
        }

        /**
         * Feeds an overscroll pull to the edge effect and returns the distance it consumed. From
         * API 31 the platform's onPullDistance result is returned. Older releases only call onPull
         * and report the full deltaDistance as consumed.
         */
        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
            if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }

        /**
         * Emits the cues active at event groupIndex as one TimedCues that lasts until the next
         * event time. For event times 0, 10 and 25, with groupIndex 1 and non-empty cues, it emits
         * start 10 with duration 15. Nothing is emitted when the cue list is empty.
         */
        @JvmStatic
        fun emitGroupCues(
            d: SubtitleTrack,
            groupIndex: Int,
            g: Sink
        ) {
            val startTimeUs = d.getEventTime(groupIndex)
            val cues = d.getCues(startTimeUs)
            if (cues.isNotEmpty()) {
                // A non-empty cue list at the last event has no following event to bound its
                // duration. This case throws IllegalStateException rather than emitting an
                // open-ended group.
                if (groupIndex == d.getEventTimeCount() - 1) {
                    throw IllegalStateException()
                }
                val timeUs = d.getEventTime(groupIndex + 1) - d.getEventTime(groupIndex)
                // Two equal consecutive event times give a duration of 0, and such a group is
                // dropped rather than emitted with no length.
                if (timeUs > 0) {
                    g.accept(TimedCues(startTimeUs, timeUs, cues))
                }
            }
        }

        /**
         * Splits a header value into comma-separated items. Each item is the trimmed text before
         * its first ';', followed by ';'-separated name or name=value parameters. For "text/html;
         * q=0.5, b" it returns "text/html" with parameter q = 0.5, then "b" with none. A null or
         * empty input gives an empty list, and a trailing comma adds no empty item.
         */
        @JvmStatic
        fun parseCookieHeader(s: String?): List<HeaderItem> {
            if (s == null) return emptyList()
            // This list and each item's parameter list are created only on the first add, so input
            // without items, or items without parameters, allocate nothing. The isInitialized
            // checks below turn an untouched list into emptyList().
            val cookies = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderItem>() }
            var index = 0
            while (index <= s.lastIndex) {
                val attributes = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderParam>() }
                // Holds the position of the item's first ';'. The item's value runs from index to
                // here, or to the item's terminator when no parameter follows.
                var end: Int? = null
                var newIndex = index
                loop@ while (true) {
                    if (newIndex <= s.lastIndex) {
                        when (s[newIndex]) {
                            ',' -> {
                                // A comma closes the item. Scanning resumes just after it, and the
                                // outer loop starts the next item there.
                                cookies.value.add(
                                    HeaderItem(
                                        substringTrimmed(index, end ?: newIndex, s),
                                        if (attributes.isInitialized()) attributes.value else emptyList()
                                    )
                                )
                                newIndex++
                                break@loop
                            }
                            ';' -> {
                                // Only the first ';' fixes where the value ends, so later ';'
                                // characters just start more parameters.
                                if (end == null) {
                                    end = newIndex
                                }
                                newIndex++
                                var valueIndex = newIndex
                                // Scans a parameter name from just after the ';' up to '=', ',',
                                // ';' or the end of the string. A name without '=' is stored with
                                // an empty value. Scanning then resumes at the terminator, which
                                // the outer loop handles as usual.
                                while (true) {
                                    if (valueIndex > s.lastIndex) {
                                        addParsedCookie(attributes, s, newIndex, valueIndex, "")
                                        break
                                    }
                                    val c = s[valueIndex]
                                    if (c == ',' || c == ';') {
                                        addParsedCookie(attributes, s, newIndex, valueIndex, "")
                                        break
                                    }
                                    if (c == '=') {
                                        // On '=', parseValue reads the value, quoted or not, and
                                        // returns where it stopped. The outer loop resumes there,
                                        // so the following ',' or ';' is processed normally.
                                        val (nextIndex, value) = parseValue(valueIndex + 1, s)
                                        addParsedCookie(attributes, s, newIndex, valueIndex, value)
                                        newIndex = nextIndex
                                        continue@loop
                                    }
                                    valueIndex++
                                }
                                newIndex = valueIndex
                            }
                            else -> newIndex++
                        }
                    } else {
                        // Reaching the end of the string closes the last item. The value's end
                        // falls back to the string length when the item has no parameters.
                        cookies.value.add(
                            HeaderItem(
                                substringTrimmed(index, end ?: newIndex, s),
                                if (attributes.isInitialized()) attributes.value else emptyList()
                            )
                        )
                        break@loop
                    }
                }
                // newIndex now points past the comma, or to the end after the final item, so each
                // outer pass consumes exactly one item.
                index = newIndex
            }
            return if (cookies.isInitialized()) cookies.value else emptyList()
        }

        /**
         * Adds one parameter to the item's lazy list after trimming the name between startIndex
         * and endIndex. Names that trim to empty, as in "a;;b" or "a; =1", are skipped, so no
         * parameter is stored with an empty name.
         */
        @JvmStatic
        fun addParsedCookie(
            attributes: Lazy<ArrayList<HeaderParam>>,
            s: String,
            startIndex: Int,
            endIndex: Int,
            value: String
        ) {
            val key = substringTrimmed(startIndex, endIndex, s)
            if (key.isEmpty()) return
            attributes.value.add(HeaderParam(key, value))
        }

        // Reads a parameter value starting at startIndex; returns the index to continue from and the value.
        private fun parseValue(startIndex: Int, s: String): Pair<Int, String> {
            // A '=' at the very end of the string yields an empty value, and the returned index
            // equals the length.
            if (s.length == startIndex) {
                return startIndex to ""
            }
            // An unquoted value runs up to the next ',' or ';', or to the end, and is trimmed. The
            // returned index points at that separator, so the caller still sees it.
            if (s[startIndex] != '"') {
                var nextSeparatorIndex = startIndex
                while (nextSeparatorIndex <= s.lastIndex) {
                    val c = s[nextSeparatorIndex]
                    if (c == ',' || c == ';') break
                    nextSeparatorIndex++
                }
                return nextSeparatorIndex to substringTrimmed(startIndex, nextSeparatorIndex, s)
            }
            // A quoted value is copied character by character into sb, starting after the opening
            // quote and leaving out the quotes.
            var valueIndex = startIndex + 1
            val sb = StringBuilder()
            while (valueIndex <= s.lastIndex) {
                val c = s[valueIndex]
                // A quote ends the value only when optional spaces and then the end, ';' or ','
                // follow it. The returned index is just past the quote, which leaves the spaces
                // for the caller. For q="a b" ; x the value is a b. Any other quote is copied as
                // an ordinary character.
                if (c == '"') {
                    val newIndex = valueIndex + 1
                    var newCookieIndex = newIndex
                    // Skip whitespace.
                    while (newCookieIndex < s.length && s[newCookieIndex] == ' ') {
                        newCookieIndex++
                    }
                    if (newCookieIndex == s.length || s[newCookieIndex] == ';' || s[newCookieIndex] == ',') {
                        return newIndex to sb.toString()
                    }
                }
                if (c == '\\' && valueIndex < s.lastIndex - 2) {
                    sb.append(s[valueIndex + 1])
                    valueIndex += 2
                    continue
                }
                sb.append(c)
                valueIndex++
            }
            // Without an acceptable closing quote, the value runs to the end of the string and
            // keeps its leading quote. The caller then stops at the end.
            return valueIndex to "\"" + sb.toString()
        }

        /**
         * Reads the PCR base from the transport-stream packet at offset if the packet belongs to
         * pid. It returns -9223372036854775807L (Long.MIN_VALUE + 1) when there is no usable
         * value: too few bytes, the error indicator set, another PID, no adaptation field, a field
         * shorter than 7 bytes, or a clear PCR flag. The reader's position is left wherever
         * reading stopped.
         */
        @JvmStatic
        fun readPcrTimestamp(s_: ByteReader, offset: Int, pid: Int): Long {
            s_.setPosition(offset)
            if (s_.bytesLeft() < 5) {
                return -9223372036854775807L // The TS packet ended early.
            }
            // The 4-byte header is read as one int: bit 0x800000 is the transport error indicator,
            // bits 8 to 20 hold the 13-bit PID and bit 0x20 flags an adaptation field. For header
            // bytes 47 01 00 30 the PID is 0x0100 = 256, and an adaptation field is present.
            val pcrTspHeader = s_.readInt()
            if (pcrTspHeader and 0x800000 != 0) {
                // The transport error indicator is set.
                return -9223372036854775807L
            }
            val pcrTspPid = pcrTspHeader shr 8 and 0x1FFF
            if (pcrTspPid != pid) {
                return -9223372036854775807L
            }
            // The byte after the header is the adaptation field length. It must be at least 7 to
            // hold the flags byte and the 6 PCR bytes, and the second check guards the reads that
            // follow. Because the && short-circuits, the length byte is read only when the
            // adaptation-field bit is set.
            if (pcrTspHeader and 0x20 != 0 && s_.readUnsignedByte() >= 7 && s_.bytesLeft() >= 7) {
                val pcrFlags = s_.readUnsignedByte()
                if (pcrFlags and 0x10 == 16) {
                    // The PCR flag is set.
                    val pcrBytes = ByteArray(6)
                    s_.readBytes(pcrBytes, 0, 6)
                    // Only the top 33 bits of the 6 PCR bytes, the 90 kHz base, are assembled, and
                    // the extension in the remaining bits is ignored. For bytes 00 00 00 01 80 the
                    // result is (1 shl 1) or (0x80 shr 7) = 3.
                    return pcrBytes[0].toLong() and 0xFFL shl 25 or (pcrBytes[1].toLong() and 0xFFL shl 17) or
                            (pcrBytes[2].toLong() and 0xFFL shl 9) or (pcrBytes[3].toLong() and 0xFFL shl 1) or
                            (pcrBytes[4].toLong() and 0xFFL shr 7)
                }
            }
            // The adaptation field doesn't include a PCR field.
            return -9223372036854775807L
        }

        /**
         * Remembers a RefreshState across compositions and keeps it in step with the refreshing
         * flag and the pixel distances. The remembered slots are read in a fixed order: coroutine
         * scope, state, sync action. Reordering these reads or skipping one conditionally would
         * hand back the wrong remembered object on the next composition.
         */
        @JvmStatic
        fun rememberRefreshState(refreshing: Boolean, onRefresh: () -> Unit, composer: Composer): RefreshState {
            val threshold = RefreshDefaults.threshold
            val refreshingOffset = RefreshDefaults.refreshingOffset
            // The threshold is checked on every call, before anything is remembered, and a zero or
            // negative threshold throws IllegalArgumentException.
            if (DpMath.compare(threshold, 0f) <= 0) {
                throw IllegalArgumentException("The refresh trigger must be greater than zero!")
            }
            // The coroutine scope is created once, on first composition, and reused after that.
            // ComposerConstants.empty marks a slot that has not been filled yet.
            var scope = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (scope === empty) {
                scope = Effects.createScope(composer)
                composer.updateRememberedValue(scope)
            }
            val coroutineScope = scope as Scope
            val onRefreshState = Effects.rememberUpdated(onRefresh, composer)
            val thresholdPx = Ref.FloatRef()
            val refreshingOffsetPx = Ref.FloatRef()
            // Both distances are converted with the current density on every composition. A
            // density change therefore produces new pixel values, which feed the change checks
            // below.
            val density = composer.consume(Locals.density) as Density
            thresholdPx.element = density.toPx(threshold)
            refreshingOffsetPx.element = density.toPx(refreshingOffset)
            val scopeChanged = composer.changed(coroutineScope)
            var state = composer.rememberedValue()
            // A new RefreshState is built only on first composition or when the scope instance
            // changes. Changes to density or to the flag alone reuse the existing state, and
            // StateSync carries the new values into it.
            if (scopeChanged || state === empty) {
                state = RefreshState(coroutineScope, onRefreshState, refreshingOffsetPx.element, thresholdPx.element)
                composer.updateRememberedValue(state)
            }
            val refreshState = state as RefreshState
            // The non-short-circuit or makes every changed call run. Each compared value is
            // therefore recorded in its slot on every pass.
            val stateChanged = composer.changedInstance(refreshState) or composer.changedBoolean(refreshing) or
                    composer.changedFloat(thresholdPx.element) or composer.changedFloat(refreshingOffsetPx.element)
            var sync = composer.rememberedValue()
            if (stateChanged || sync === empty) {
                sync = StateSync(refreshState, refreshing, thresholdPx, refreshingOffsetPx)
                composer.updateRememberedValue(sync)
            }
            // The StateSync action goes to Effects.sideEffect instead of running inline. It holds
            // the FloatRef holders themselves rather than copies of their values.
            Effects.sideEffect(sync as Function0<*>, composer)
            return refreshState
        }

        /**
         * Converts a Long to an Int, saturating at the Int limits. 3000000000 becomes
         * Int.MAX_VALUE, -3000000000 becomes Int.MIN_VALUE, and values in range are returned
         * unchanged.
         */
        @JvmStatic
        fun clampToInt(value: Long): Int {
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        /**
         * Takes s from start (inclusive) to end (exclusive) and trims whitespace at both ends.
         * Indices out of order or outside s throw from substring. It serves every item value,
         * parameter name and unquoted value in the header parsing.
         */
        @JvmStatic
        fun substringTrimmed(start: Int, end: Int, s: String): String = s.substring(start, end).trim().toString()

        /**
         * Rethrows only VirtualMachineError, ThreadDeath and LinkageError, and returns normally
         * for anything else. A caller can therefore swallow ordinary exceptions after this check
         * while these three kinds still propagate.
         */
        @JvmStatic
        fun throwIfFatal(error: Throwable) {
            if (error is VirtualMachineError) {
                throw error
            }
            if (error is ThreadDeath) {
                throw error
            }
            if (error is LinkageError) {
                throw error
            }
        }

        /**
         * Converts a collection of numbers to an IntArray. An IntArrayAsList copies just the start
         * until end window of its backing array. Any other collection is unboxed element by
         * element with Number.toInt, so a Long 5000000000 is truncated, and a null or non-Number
         * element throws from the cast.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            if (collection is IntArrayAsList) {
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            val boxed = collection.toTypedArray()
            val length = boxed.size
            val result = IntArray(length)
            for (i in 0 until length) {
                result[i] = (boxed[i] as Number).toInt()
            }
            return result
        }

        /**
         * Sends the track's cues to g as TimedCues, starting from options.startTimeUs, or from the
         * first event when that value is -9223372036854775807L. Cues active at the start are cut
         * to begin there, then every later group follows. With outputAllCues, the earlier groups
         * follow, and the group spanning the start is cut to end at the start. For events 0, 10,
         * 20 and start 15, where getNextEventTimeIndex(15) gives 2, the order is [15,20), group 2,
         * [0,10), [10,15).
         */
        @JvmStatic
        fun outputCues(d: SubtitleTrack, options: CueOutputOptions, g: Sink) {
            val startTimeUs = options.startTimeUs
            var index = 0
            var firstIndex: Int
            if (startTimeUs == -9223372036854775807L) {
                firstIndex = 0
            } else {
                // A -1 from getNextEventTimeIndex, meaning no event after the start, is mapped to
                // the event count, so the later loops emit no following groups.
                firstIndex = d.getNextEventTimeIndex(startTimeUs)
                if (firstIndex == -1) {
                    firstIndex = d.getEventTimeCount()
                }
                // When the start time equals an event time exactly, firstIndex steps back to that
                // event. Its whole group is then emitted as a normal group rather than as a
                // partial one.
                if (firstIndex > 0 && d.getEventTime(firstIndex - 1) == startTimeUs) {
                    firstIndex--
                }
            }
            // Whether a partial group before the first event was already emitted.
            var emittedPartial = false
            // A partial group is emitted only when the start falls strictly before the event at
            // firstIndex and cues are active at the start. If the start is at or after the last
            // event, or no cues are active then, nothing is emitted here and emittedPartial stays
            // false.
            if (startTimeUs != -9223372036854775807L && firstIndex < d.getEventTimeCount()) {
                val cues = d.getCues(startTimeUs)
                val eventTime = d.getEventTime(firstIndex)
                if (cues.isNotEmpty()) {
                    val optionsStart = options.startTimeUs
                    if (optionsStart < eventTime) {
                        g.accept(TimedCues(optionsStart, eventTime - optionsStart, cues))
                        emittedPartial = true
                    }
                }
            }
            var groupIndex = firstIndex
            while (groupIndex < d.getEventTimeCount()) {
                emitGroupCues(d, groupIndex, g)
                groupIndex++
            }
            if (options.outputAllCues) {
                if (emittedPartial) {
                    // After a partial emission, firstIndex names the group after the one spanning
                    // the start. Stepping back one makes the loop below stop before that spanning
                    // group, whose earlier half is emitted separately.
                    firstIndex--
                }
                while (index < firstIndex) {
                    emitGroupCues(d, index, g)
                    index++
                }
                if (emittedPartial) {
                    val cues = d.getCues(startTimeUs)
                    val eventTime = d.getEventTime(firstIndex)
                    // The spanning group's earlier half runs from its own event time up to the
                    // start time. In the example above it starts at 10 with duration 15 - 10 = 5.
                    val duration = startTimeUs - d.getEventTime(firstIndex)
                    g.accept(TimedCues(eventTime, duration, cues))
                }
            }
        }

        @JvmStatic
        fun tryParseInt(s: String): Int? {
            val parsed: Long? = run {
                if (s.isEmpty()) return@run null
                val negative = s[0] == '-'
                var index = if (negative) 1 else 0
                if (index == s.length) return@run null
                val first = s[index++]
                val firstDigit: Int = if (first < '\u0080') Digits.table[first.code].toInt() else -1
                if (firstDigit < 0 || firstDigit >= 10) return@run null
                // Accumulates negatively so that Long.MIN_VALUE can be represented.
                var accum = -firstDigit.toLong()
                val radix = 10L
                // cap is Long.MIN_VALUE / 10. An accumulator below it would overflow when
                // multiplied by 10, so the parse stops with null.
                val cap = Long.MIN_VALUE / radix
                while (index < s.length) {
                    val ch = s[index++]
                    val digit: Int = if (ch < '\u0080') Digits.table[ch.code].toInt() else -1
                    if (digit < 0 || digit >= 10 || accum < cap) return@run null
                    val shifted = accum * radix
                    val digitValue = digit.toLong()
                    // shifted - digitValue would fall below Long.MIN_VALUE exactly when shifted <
                    // digitValue + Long.MIN_VALUE, so this check catches overflow in the
                    // subtraction.
                    if (shifted < digitValue + Long.MIN_VALUE) return@run null
                    accum = shifted - digitValue
                }
                // The accumulator is negative, so a negative input returns it directly. A positive
                // input is negated, except Long.MIN_VALUE, which has no positive counterpart and
                // gives null.
                if (negative) {
                    accum
                } else if (accum == Long.MIN_VALUE) {
                    null
                } else {
                    -accum
                }
            }
            // The Long is narrowed only if a round trip through Int gives the same value, so
            // 2147483648 and anything larger end as null.
            if (parsed != null && parsed == parsed.toInt().toLong()) {
                return parsed.toInt()
            }
            return null
        }

        /**
         * The painter's size packs the width into the upper 32 bits and the height into the lower
         * 32 bits of one Long. For a 100 by 50 bitmap that is (100 shl 32) or 50. The height is
         * masked so its sign cannot spill into the width bits.
         */
        @JvmStatic
        fun imagePainter(image: AndroidImage, filterQuality: Int): ImagePainter {
            val width = image.bitmap.width
            val size = (image.bitmap.height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            val painter = ImagePainter(image, size)
            painter.filterQuality = filterQuality
            return painter
        }

        /**
         * Builds a DensityImpl from the display density and font scale of the context's current
         * configuration. It uses the converter from FontScaleConverters when one exists for that
         * scale, and otherwise a LinearFontScaleConverter for the same scale.
         */
        @JvmStatic
        fun createDensity(context: Context): DensityImpl {
            val fontScale = context.resources.configuration.fontScale
            return DensityImpl(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverters.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)
            )
        }

        /**
         * Builds the face icon as three filled layers added in order: the face disc in
         * smile1Color, the ring around it in thirdColor, then the facial features in smile2Color.
         * Later layers draw over earlier ones.
         */
        @JvmStatic
        fun buildMadIcon(smile1Color: ThemeColor, smile2Color: ThemeColor, thirdColor: ThemeColor): VectorImage {
            val size = 44.0f
            val builder = VectorBuilder("Mad", size, size, 38.0f, 38.0f)
            val faceFill = SolidFill(ColorUtils.color(smile1Color.value()))
            val nodes = ArrayList<Any?>(32)
            nodes.add(MoveTo(18.993f, 1.996f))
            nodes.add(RelativeCurveTo(9.2f, -0.04f, 17.026f, 7.425f, 17.0f, 17.053f))
            nodes.add(RelativeArcTo(16.965f, 16.965f, 0.0f, false, true, -17.06f, 16.947f))
            nodes.add(RelativeCurveTo(-9.513f, -0.032f, -16.939f, -7.758f, -16.94f, -16.953f))
            nodes.add(RelativeCurveTo(-0.003f, -9.45f, 7.57f, -17.047f, 17.0f, -17.047f))
            nodes.add(CloseNode.instance)
            // The face's nodes are collected in a plain list, while the other two layers use
            // PathSpec builders. Both end up as node lists passed to VectorBuilder.addPath.
            VectorBuilder.addPath(builder, nodes, 0, faceFill, 0.0f, 4.0f)

            val ringFill = SolidFill(ColorUtils.color(thirdColor.value()))
            val ring = PathSpec(1, false)
            ring.moveTo(19.002f, 3.996f)
            ring.horizontalLineToRelative(-0.009f)
            ring.curveToRelative(-8.32f, 0.0f, -15.003f, 6.696f, -15.0f, 15.047f)
            ring.curveToRelative(0.001f, 8.11f, 6.554f, 14.925f, 14.947f, 14.953f)
            ring.arcToRelative(14.965f, 14.965f, false, false, 15.052f, -14.953f)
            ring.curveToRelative(0.023f, -8.497f, -6.88f, -15.082f, -14.99f, -15.047f)
            ring.close()
            ring.moveTo(18.932f, 35.996f)
            ring.arcToRelative(16.965f, 16.965f, false, false, 17.06f, -16.947f)
            ring.curveToRelative(0.027f, -9.628f, -7.8f, -17.093f, -16.999f, -17.053f)
            ring.curveToRelative(-9.43f, 0.0f, -17.003f, 7.597f, -17.0f, 17.047f)
            ring.curveToRelative(0.001f, 9.195f, 7.427f, 16.92f, 16.94f, 16.953f)
            ring.close()
            VectorBuilder.addPath(builder, ring.nodes, 1, ringFill, 0.0f, 4.0f)

            val featuresFill = SolidFill(ColorUtils.color(smile2Color.value()))
            val features = PathSpec(1, false)
            features.moveTo(8.255f, 13.451f)
            features.curveToRelative(0.003f, -1.474f, 1.184f, -2.921f, 2.707f, -3.318f)
            features.lineToRelative(0.066f, -0.018f)
            features.curveToRelative(0.26f, -0.07f, 0.533f, -0.143f, 0.726f, 0.112f)
            features.curveToRelative(0.195f, 0.26f, -0.002f, 0.445f, -0.189f, 0.62f)
            features.lineToRelative(-0.04f, 0.038f)
            features.curveToRelative(-1.001f, 0.952f, -1.773f, 2.018f, -2.194f, 3.261f)
            features.curveToRelative(-0.077f, 0.226f, -0.223f, 0.387f, -0.518f, 0.376f)
            features.curveToRelative(-0.294f, -0.012f, -0.419f, -0.18f, -0.472f, -0.415f)
            features.arcToRelative(3.041f, 3.041f, false, true, -0.086f, -0.656f)
            features.close()
            features.moveTo(14.523f, 20.34f)
            features.arcToRelative(3.133f, 3.133f, false, true, -3.124f, 3.13f)
            features.arcToRelative(3.145f, 3.145f, false, true, -3.14f, -3.123f)
            features.arcToRelative(3.139f, 3.139f, false, true, 3.145f, -3.14f)
            features.arcToRelative(3.128f, 3.128f, false, true, 3.119f, 3.133f)
            features.close()
            features.moveTo(22.574f, 20.318f)
            features.arcToRelative(3.1f, 3.1f, false, true, 0.92f, -2.208f)
            features.arcToRelative(3.118f, 3.118f, false, true, 2.221f, -0.903f)
            features.curveToRelative(1.721f, 0.006f, 3.122f, 1.401f, 3.122f, 3.109f)
            features.arcToRelative(3.133f, 3.133f, false, true, -3.134f, 3.154f)
            features.curveToRelative(-1.741f, 0.002f, -3.13f, -1.396f, -3.129f, -3.152f)
            features.close()
            features.moveTo(22.095f, 24.477f)
            features.curveToRelative(-0.367f, -0.075f, -0.738f, -0.127f, -1.066f, -0.109f)
            features.curveToRelative(-0.945f, 0.0f, -1.737f, 0.157f, -2.56f, 0.537f)
            features.curveToRelative(-1.442f, 0.666f, -2.505f, 1.684f, -3.004f, 3.204f)
            features.curveToRelative(-0.106f, 0.324f, -0.038f, 0.545f, 0.188f, 0.668f)
            features.curveToRelative(0.227f, 0.122f, 0.443f, 0.064f, 0.675f, -0.198f)
            features.curveToRelative(0.524f, -0.588f, 1.082f, -1.139f, 1.717f, -1.613f)
            features.curveToRelative(1.197f, -0.89f, 2.562f, -1.35f, 4.038f, -1.533f)
            features.curveToRelative(0.325f, -0.04f, 0.482f, -0.198f, 0.49f, -0.453f)
            features.curveToRelative(0.01f, -0.265f, -0.15f, -0.437f, -0.478f, -0.503f)
            features.close()
            features.moveTo(24.748f, 15.867f)
            features.curveToRelative(0.511f, 0.316f, 1.066f, 0.44f, 1.647f, 0.443f)
            features.lineToRelative(0.079f, 0.001f)
            features.curveToRelative(0.059f, 0.002f, 0.118f, 0.003f, 0.177f, -0.002f)
            features.curveToRelative(0.11f, -0.01f, 0.222f, -0.026f, 0.33f, -0.046f)
            features.curveToRelative(1.103f, -0.206f, 2.008f, -0.758f, 2.636f, -1.797f)
            features.curveToRelative(0.135f, -0.223f, 0.172f, -0.453f, 0.0f, -0.669f)
            features.curveToRelative(-0.172f, -0.215f, -0.379f, -0.205f, -0.604f, -0.082f)
            features.curveToRelative(-0.658f, 0.358f, -1.326f, 0.687f, -2.047f, 0.869f)
            features.curveToRelative(-0.668f, 0.169f, -1.346f, 0.247f, -2.03f, 0.292f)
            features.horizontalLineToRelative(-0.004f)
            features.curveToRelative(-0.24f, 0.017f, -0.492f, 0.034f, -0.556f, 0.369f)
            features.curveToRelative(-0.065f, 0.337f, 0.148f, 0.484f, 0.372f, 0.623f)
            features.close()
            VectorBuilder.addPath(builder, features.nodes, 0, featuresFill, 0.0f, 4.0f)
            return builder.build()
        }

        /**
         * Composable preview of the feedback screenshot. When PreviewState reports it visible, it
         * lays out a full-width box of height 32 holding a clickable, rounded-clipped box. That
         * box shows the screenshot's remote image, or the theme's preview icon when there is no
         * URL. The body is skipped when changed is 0 and the composer allows skipping.
         */
        @JvmStatic
        fun ScreenshotPreview(composer: Composer, changed: Int) {
            val impl = composer as Composer
            impl.startRestartGroup(-421040748)
            if (changed == 0 && impl.canSkip()) {
                impl.skipToGroupEnd()
            } else {
                val theme = impl.consume(LocalTheme.local) as FeedbackTheme
                val previewState = impl.consume(LocalPreviewState.local) as PreviewState
                val controller = impl.consume(LocalPanelController.local) as PreviewController
                // When the preview is hidden nothing is emitted. The restart group still closes,
                // so the function can recompose once visibility changes.
                if (previewState.isVisible()) {
                    val outerModifier = Padding.paddingDefault(Sizing.height(Sizing.fillWidth, 32f), 16f, 0.0f, 2)
                    impl.startReplaceableGroup(733328855)
                    val topStart = Alignments.topStart
                    val outerPolicy = BoxPolicies.rememberPolicy(topStart, false, impl, 0)
                    impl.startReplaceableGroup(-1323940314)
                    val outerHash = impl.compoundKeyHash.hashCode()
                    val outerLocals = impl.currentLocalMap()
                    val factory = NodeOps.constructor
                    val outerContent = Materializers.of(outerModifier)
                    impl.startReusableNode()
                    // On first composition a new layout node is created with the factory. On later
                    // ones the existing node is reused, and the setters below update its measure
                    // policy, local map and key hash in place.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    Effects.set(impl, outerPolicy, setPolicy)
                    val setLocals = NodeOps.setLocalMap
                    Effects.set(impl, outerLocals, setLocals)
                    val setHash = NodeOps.setKeyHash
                    // The composite key hash is written only when inserting or when it differs
                    // from the remembered value, so the node is not updated with an unchanged
                    // hash.
                    if (impl.inserting || impl.rememberedValue() != outerHash) {
                        NodeHelpers.setCompositeKeyHash(outerHash, setHash, impl, outerHash)
                    }
                    Materializer.apply(impl, outerContent, impl)
                    val spacing = 2f
                    val shape = Shapes.rounded(spacing)
                    val emptyModifier = EmptyModifier.instance
                    val clipped = Clip.clip(emptyModifier, shape)
                    // The rounded clip is applied to the empty modifier first, and clickable then
                    // wraps the clipped modifier. PreviewClick receives the preview state and the
                    // panel controller.
                    val innerModifier = Foundation.clickable(PreviewClick(25, previewState, controller), clipped)
                    impl.startReplaceableGroup(733328855)
                    val innerPolicy = BoxPolicies.rememberPolicy(topStart, false, impl, 0)
                    impl.startReplaceableGroup(-1323940314)
                    val innerHash = impl.compoundKeyHash.hashCode()
                    val innerLocals = impl.currentLocalMap()
                    val innerContent = Materializers.of(innerModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Effects.set(impl, innerPolicy, setPolicy)
                    Effects.set(impl, innerLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != innerHash) {
                        NodeHelpers.setCompositeKeyHash(innerHash, setHash, impl, innerHash)
                    }
                    Materialize.apply(innerContent, SkippableUpdater(impl), impl)
                    val screenshot = previewState.getScreenshot()
                    // shown stays null unless the remote-image branch runs, and that null selects
                    // the fallback icon below. The replaceable group around the branch keeps slot
                    // positions consistent whether or not a URL exists.
                    var shown: Unit? = null
                    val url = screenshot?.url
                    impl.startReplaceableGroup(-2116056100)
                    if (url != null) {
                        val imageModifier = Padding.padding(Sizing.size(emptyModifier, 30f), spacing)
                        val icon = Icons.resolve(theme.previewIcon(), impl)
                        val tint = Tints.colorOf(theme.previewIcon())
                        RemoteImage.show(url, null, imageModifier, icon, TintFilter(tint, 5), impl, 432, 368)
                        shown = Unit
                    }
                    impl.end(false)
                    // Falls back to the theme icon when there is no screenshot.
                    if (shown == null) {
                        val imageModifier = Padding.padding(Sizing.size(emptyModifier, 30f), spacing)
                        Foundation.image(Icons.resolve(theme.previewIcon(), impl), imageModifier, null, impl, 432, 120)
                    }
                    // These two calls close the inner and then the outer box, in reverse order of
                    // opening. Each must match one box, or the composer's group structure breaks.
                    GroupEnds.end(impl, false, true, false, false)
                    GroupEnds.end(impl, false, true, false, false)
                }
            }
            // endRestartGroup returns null when nothing read in this body can trigger
            // recomposition. Otherwise the RestartBlock captures changed, so the function can be
            // invoked again on its own.
            val scope = impl.endRestartGroup() ?: return
            scope.updateBlock = RestartBlock(changed, 3)
        }

        /**
         * Shows the screenshots in a full-width lazy row. Its scroll state is handed to a launched
         * ScrollSyncEffect together with currentPositionState. ScreenshotRowContent supplies the
         * row items using the screenshots and panelVisible.
         */
        @JvmStatic
        fun ScreenshotList(
            currentPositionState: IntState,
            screenshots: List<*>,
            panelVisible: ValueState,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as Composer
            impl.startRestartGroup(-1624180299)
            val listState = ScrollStates.remember(0, impl, 3)
            impl.startReplaceableGroup(511388516)
            // The effect object is rebuilt whenever the list state or the position state instance
            // changes. Unit is always passed as the launch key.
            val inputsChanged = impl.changed(listState) or impl.changed(currentPositionState)
            var effect = impl.rememberedValue()
            if (inputsChanged || effect === ComposerConstants.empty) {
                effect = ScrollSyncEffect(listState, currentPositionState, null, 22)
                impl.updateRememberedValue(effect)
            }
            impl.end(false)
            Effects.launchedEffect(impl, Unit, effect as Function2<*, *, *>)
            Widgets.lazyRow(
                Sizing.fillWidth, listState, null, null, null, null, false,
                ScreenshotRowContent(screenshots, panelVisible, changed), impl, 6, 252
            )
            val scope = impl.endRestartGroup() ?: return
            // The restart block keeps all three inputs and changed, so the function can be
            // recomposed with the same arguments.
            scope.updateBlock = ScreenshotListRestart(currentPositionState, screenshots, panelVisible, changed)
        }

        /**
         * Rating control with five equally weighted rating items, indexed 0 to 4, in a row 280 or
         * 328 wide depending on the layout mode. The selection state starts at -1, and a
         * ResultListener over it is registered under the session id. A RatingEffect receives the
         * hovered position, the selection and onResult, and is relaunched whenever the selection
         * value changes.
         */
        @JvmStatic
        fun RatingRow(resultCallback: (Int) -> Unit, composer: Composer, changed: Int) {
            val impl = composer as Composer
            impl.startRestartGroup(-1541598323)
            // When the caller's changed bits for resultCallback are 0, the callback instance is
            // compared directly: 4 marks it changed and 2 unchanged. For changed = 0 and the same
            // callback, dirty is 2, so (dirty and 0xb) == 2 and the body is skipped if canSkip
            // allows.
            val dirty = if ((changed and 0xe) == 0) (if (impl.changedInstance(resultCallback)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && impl.canSkip()) {
                impl.skipToGroupEnd()
            } else {
                impl.startReplaceableGroup(299478628)
                impl.startReplaceableGroup(1157296644)
                val adapterChanged = impl.changed(resultCallback)
                var adapter = impl.rememberedValue()
                val empty = ComposerConstants.empty
                // The adapter, the selection state, the hovered position and the setter are all
                // rebuilt whenever resultCallback changes. A new callback therefore also resets
                // both the selection and the position to -1.
                if (adapterChanged || adapter === empty) {
                    adapter = CallbackAdapter(resultCallback, 2)
                    impl.updateRememberedValue(adapter)
                }
                impl.end(false)
                val onResult = adapter as Function1<*, *>
                impl.end(false)
                val initial: Int = -1
                impl.startReplaceableGroup(-736453164)
                val session = impl.consume(LocalScreenSession.local) as ScreenSession
                val registry = impl.consume(LocalResultRegistry.local) as ResultRegistry
                impl.startReplaceableGroup(1157296644)
                val stateChanged = impl.changed(resultCallback)
                var state = impl.rememberedValue()
                if (stateChanged || state === empty) {
                    state = Effects.mutableStateOf(initial)
                    impl.updateRememberedValue(state)
                }
                impl.end(false)
                val selection = state as ValueState
                impl.startReplaceableGroup(-492369756)
                // The listener is remembered only once, on first composition, so it keeps the
                // selection state and onResult that existed at that time.
                var listener = impl.rememberedValue()
                if (listener === empty) {
                    listener = ResultListener(selection, onResult, 0)
                    impl.updateRememberedValue(listener)
                }
                impl.end(false)
                // register is called on every composition that runs this body, using the session
                // id converted to a string as the key.
                registry.register("" + session.getId(), listener as Function1<*, *>)
                impl.end(false)
                impl.startReplaceableGroup(1157296644)
                val positionChanged = impl.changed(resultCallback)
                var position = impl.rememberedValue()
                if (positionChanged || position === empty) {
                    position = IntStateImpl(-1)
                    impl.updateRememberedValue(position)
                }
                impl.end(false)
                val hovered = position as IntState
                val kind = (impl.consume(LocalLayoutMode.local) as LayoutMode).getKind()
                // A layout kind of 0 throws NullPointerException. Kind 1 gives width 280, kind 2
                // gives width 328, and any other kind throws NoWhenBranchMatchedException.
                if (kind == 0) {
                    throw NullPointerException()
                }
                val width = when (kind - 1) {
                    0 -> 280
                    1 -> 328
                    else -> throw kotlin.NoWhenBranchMatchedException()
                }
                val widthDp = width.toFloat()
                val value = selection.value
                impl.startReplaceableGroup(1618982084)
                val effectChanged = impl.changed(hovered) or impl.changed(selection) or impl.changed(onResult)
                var effect = impl.rememberedValue()
                if (effectChanged || effect === empty) {
                    effect = RatingEffect(hovered, selection, onResult, null)
                    impl.updateRememberedValue(effect)
                }
                impl.end(false)
                // The effect is keyed on the current selection value, so selecting a different
                // rating relaunches it.
                Effects.launchedEffect(impl, value, effect as Function2<*, *, *>)
                impl.startReplaceableGroup(1157296644)
                val setterChanged = impl.changed(resultCallback)
                var setter = impl.rememberedValue()
                if (setterChanged || setter === empty) {
                    setter = StateSetter(selection, 1)
                    impl.updateRememberedValue(setter)
                }
                impl.end(false)
                val onSelect = setter as Function1<*, *>
                val base = EmptyModifier.instance
                val rowModifier = Sizing.wrapHeight(Sizing.width(base, widthDp))
                impl.startReplaceableGroup(693286680)
                val rowPolicy = RowPolicies.rememberPolicy(Arrangements.start, Alignments.top, impl, 0)
                impl.startReplaceableGroup(-1323940314)
                val hash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentLocalMap()
                val factory = NodeOps.constructor
                val content = Materializers.of(rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Effects.set(impl, rowPolicy, NodeOps.setMeasurePolicy)
                Effects.set(impl, locals, NodeOps.setLocalMap)
                val setHash = NodeOps.setKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    NodeHelpers.setCompositeKeyHash(hash, setHash, impl, hash)
                }
                Materializer.apply(impl, content, impl)
                val row = RowScopeImpl.instance
                // Each item gets weight 1 with fill, so the five items split the row width
                // equally, for example 56 each in the 280-wide row. All five share hovered and
                // onSelect, the remembered StateSetter built over the selection state.
                NodeHelpers.ratingItem(row.weight(base, 1.0f, true), 0, hovered, onSelect, impl, 0)
                NodeHelpers.ratingItem(row.weight(base, 1.0f, true), 1, hovered, onSelect, impl, 0)
                NodeHelpers.ratingItem(row.weight(base, 1.0f, true), 2, hovered, onSelect, impl, 0)
                NodeHelpers.ratingItem(row.weight(base, 1.0f, true), 3, hovered, onSelect, impl, 0)
                NodeHelpers.ratingItem(row.weight(base, 1.0f, true), 4, hovered, onSelect, impl, 0)
                GroupEnds.end(impl, false, true, false, false)
            }
            val scope = impl.endRestartGroup() ?: return
            // RestartWithCallback keeps changed and resultCallback, so the function can be
            // recomposed on its own.
            scope.updateBlock = RestartWithCallback(changed, 0, resultCallback)
        }

        /**
         * Toggle row for the session's current setting, emitting nothing when there is no setting.
         * The checked state starts from setting.state == 1, and a ResultListener over it is
         * registered under the session id. A SettingSyncEffect keyed on resultCallback is
         * launched, and the whole row, vertically centred, is clickable through ToggleAction. It
         * shows the toggle followed by the setting label.
         */
        @JvmStatic
        fun ToggleRow(resultCallback: (Boolean) -> Unit, composer: Composer, changed: Int) {
            val impl = composer as Composer
            impl.startRestartGroup(-1153302340)
            val dirty = if ((changed and 0xe) == 0) (if (impl.changedInstance(resultCallback)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && impl.canSkip()) {
                impl.skipToGroupEnd()
            } else {
                val sessionLocal = LocalScreenSession.local
                val setting = (impl.consume(sessionLocal) as ScreenSession).currentSetting()
                if (setting != null) {
                    impl.startReplaceableGroup(299478628)
                    impl.startReplaceableGroup(1157296644)
                    val adapterChanged = impl.changed(resultCallback)
                    var adapter = impl.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (adapterChanged || adapter === empty) {
                        adapter = CallbackAdapter(resultCallback, 4)
                        impl.updateRememberedValue(adapter)
                    }
                    impl.end(false)
                    val onResult = adapter as Function1<*, *>
                    impl.end(false)
                    // Only state 1 counts as checked, and any other value starts unchecked. This
                    // initial value is used only when the state is created: on first composition,
                    // or after resultCallback changes.
                    val initial: Boolean = setting.state == 1
                    impl.startReplaceableGroup(-736453164)
                    val session = impl.consume(sessionLocal) as ScreenSession
                    val registry = impl.consume(LocalResultRegistry.local) as ResultRegistry
                    impl.startReplaceableGroup(1157296644)
                    val stateChanged = impl.changed(resultCallback)
                    var state = impl.rememberedValue()
                    if (stateChanged || state === empty) {
                        state = Effects.mutableStateOf(initial)
                        impl.updateRememberedValue(state)
                    }
                    impl.end(false)
                    val checked = state as ValueState
                    impl.startReplaceableGroup(-492369756)
                    var listener = impl.rememberedValue()
                    if (listener === empty) {
                        listener = ResultListener(checked, onResult, 0)
                        impl.updateRememberedValue(listener)
                    }
                    impl.end(false)
                    registry.register("" + session.getId(), listener as Function1<*, *>)
                    impl.end(false)
                    impl.startReplaceableGroup(1157296644)
                    val toggleChanged = impl.changed(resultCallback)
                    var toggle = impl.rememberedValue()
                    if (toggleChanged || toggle === empty) {
                        toggle = ToggleAction(checked, resultCallback, 1)
                        impl.updateRememberedValue(toggle)
                    }
                    impl.end(false)
                    val onToggle = toggle as Function0<*>
                    // A new SettingSyncEffect is built on every composition, but launchedEffect is
                    // keyed on resultCallback.
                    Effects.launchedEffect(impl, resultCallback, SettingSyncEffect(setting, resultCallback, checked, null, 10))
                    val rowModifier = Foundation.clickable(onToggle, EmptyModifier.instance)
                    val centerVertically = Alignments.centerVertically
                    impl.startReplaceableGroup(693286680)
                    val rowPolicy = RowPolicies.rememberPolicy(Arrangements.start, centerVertically, impl, 48)
                    impl.startReplaceableGroup(-1323940314)
                    val hash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val factory = NodeOps.constructor
                    val content = Materializers.of(rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Effects.set(impl, rowPolicy, NodeOps.setMeasurePolicy)
                    Effects.set(impl, locals, NodeOps.setLocalMap)
                    val setHash = NodeOps.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        NodeHelpers.setCompositeKeyHash(hash, setHash, impl, hash)
                    }
                    Materializer.apply(impl, content, impl)
                    Widgets.toggle(checked, impl, 0)
                    SettingLabel.render(null, impl, 0)
                    // These four end calls close the row's groups and node, and they must stay
                    // balanced with the start calls above.
                    impl.end(false)
                    impl.end(true)
                    impl.end(false)
                    impl.end(false)
                }
            }
            val scope = impl.endRestartGroup() ?: return
            scope.updateBlock = RestartWithCallback(changed, 10, resultCallback)
        }

        /**
         * Returns true only when both coordinates are neither infinite nor NaN, so PointF(1f,
         * Float.NaN) gives false.
         */
        @JvmStatic
        fun isFinite(point: PointF): Boolean {
            val x = point.x
            if (!x.isInfinite() && !x.isNaN()) {
                val y = point.y
                if (!y.isInfinite() && !y.isNaN()) {
                    return true
                }
            }
            return false
        }

        /**
         * Copies every key of builder, with its whole value list, into target through appendAll.
         * Entries are cast, so keys must be Strings and values must be Lists.
         */
        @JvmStatic
        fun appendAllFrom(target: ValuesBuilder, builder: ValuesBuilder) {
            for (entry in builder.entries() as Set<Map.Entry<*, *>>) {
                target.appendAll(entry.key as String, entry.value as List<*>)
            }
        }

        /**
         * A call with no values returns the empty list from Collections. Otherwise the vararg
         * array is wrapped as an IntArrayAsList spanning 0 until size, which toIntArray turns back
         * into an array with a range copy.
         */
        @JvmStatic
        fun asList(vararg values: Int): List<Int> {
            if (values.isEmpty()) {
                return Collections.emptyList()
            }
            return IntArrayAsList(0, values.size, values)
        }

        @JvmStatic
        fun asFlow(pending: PendingResult): ResultFlow = FlowFactory.create(i4_2(11, pending))

        /**
         * Formats the message for a position index that is negative or greater than size, and the
         * negative-index message is checked first. A negative size is itself an error and throws
         * IllegalArgumentException instead of returning. For desc "index", index 5 and size 3 the
         * message is "index (5) must not be greater than size (3)".
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return Formatter.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(Concat.withPrefix(size, "negative size: "))
            }
            return Formatter.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * Throws IllegalArgumentException when expression is false, with value formatted into
         * template. The message is built only on failure.
         */
        @JvmStatic
        fun checkArgumentFormat(template: String, value: Long, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Formatter.lenientFormat(template, value))
            }
        }

        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Accepts 0 <= index < size. A negative index gets the "must not be negative" message, and
         * an index at or past size gets the "must be less than size" one, for example index 3 with
         * size 3. A negative size with a non-negative index throws IllegalArgumentException
         * instead of IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException(Concat.withPrefix(size, "negative size: "))
                }
                message = Formatter.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Formatter.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, message: String) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Unlike checkElementIndex, this lets index equal size, since a position lies between
         * elements. For size 3 the values 0 to 3 pass.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * Accepts 0 <= start <= end <= size. The message names the first bad value, checked in the
         * order start out of range, end out of range, then wrong order. For start 5, end 3 and
         * size 10 it reads "end index (3) must not be less than start index (5)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Formatter.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun checkState(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Narrows value to Int and throws IllegalArgumentException with "Out of range: " and the
         * value when the narrowed result differs. 2147483648 throws here, while clampToInt would
         * saturate it.
         */
        @JvmStatic
        fun checkedCast(value: Long): Int {
            val result = value.toInt()
            checkArgumentFormat("Out of range: %s", value, result.toLong() == value)
            return result
        }

        /**
         * Stops any running view animation and sets alpha and translationY directly. A null view
         * is ignored.
         */
        @JvmStatic
        fun resetView(view: View?, alpha: Float, translationY: Float) {
            if (view == null) {
                return
            }
            view.clearAnimation()
            view.alpha = alpha
            view.translationY = translationY
            // The listeners are detached before cancel, so cancelling the property animator does
            // not call back into the previous listener.
            view.animate().setListener(null).setUpdateListener(null).cancel()
        }

        /**
         * Returns insets itself when every edge already meets its minimum. Otherwise it returns a
         * FixedEdges with the larger value on each edge: insets 0, 24, 0, 0 with minimums of 8 on
         * every side give 8, 24, 8, 8.
         */
        @JvmStatic
        fun atLeast(insets: EdgeValues, minimumValue: MinimumEdges): EdgeValues {
            val kept = if (insets.left() >= minimumValue.left() && insets.top() >= minimumValue.top() &&
                insets.right() >= minimumValue.right() && insets.bottom() >= minimumValue.bottom()
            ) {
                insets
            } else {
                null
            }
            return kept ?: run {
                val left = insets.left()
                val minLeft = minimumValue.left()
                val top = insets.top()
                val minTop = minimumValue.top()
                val right = insets.right()
                val minRight = minimumValue.right()
                val bottom = insets.bottom()
                val minBottom = minimumValue.bottom()
                FixedEdges(
                    if (left < minLeft) minLeft else left,
                    if (top < minTop) minTop else top,
                    if (right < minRight) minRight else right,
                    if (bottom < minBottom) minBottom else bottom
                )
            }
        }

        /**
         * Searches only below view. Each direct child, in index order, is checked with
         * findViewById, which also matches the child itself, and the first hit wins. view itself
         * is never matched, and a view that is not a ViewGroup gives null.
         */
        @JvmStatic
        fun findViewInChildren(view: View?, id: Int): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        /**
         * Combines four bytes big-endian, with b1 most significant, so 0x12, 0x34, 0x56, 0x78 give
         * 0x12345678. The lower three bytes are masked to stop sign extension. b1 needs no mask
         * because shifting by 24 pushes its extension bits out of the Int.
         */
        @JvmStatic
        fun fromBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int =
            (b1.toInt() shl 24) or ((b2.toInt() and 0xff) shl 16) or ((b3.toInt() and 0xff) shl 8) or (b4.toInt() and 0xff)

        /**
         * Before API 31 there is no stretch distance to read, so 0 is returned.
         */
        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            }
            return 0.0f
        }
    }
}
