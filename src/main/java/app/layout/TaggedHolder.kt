/*
 * Holds one of several unrelated roles in five untyped slots. The kind field and the constructor
 * used decide what each slot contains: an HTTP request being built, a text Layout split into
 * paragraphs for bidi-aware caret positions, per-paragraph text intrinsics, an EGL window surface,
 * timed subtitle cues, a listener registry that records a first failure, a persisted string queue,
 * or a key-value state map. Methods cast the slots back to the types their role's constructor
 * stored, so a method called on an instance of another role fails with a ClassCastException.
 * setUrl, setMethod, setHeader and putUnderlying fill the slots that buildRequest reads. The
 * Layout methods share one list of paragraph ends and a lazily filled bidi cache, and
 * destroySurface ends the surface that makeCurrentAndRun and swapBuffers use.
 */
package app.layout

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.Surface

import app.dispatch.o_2

import analytics.bridge.n2_2

import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.k5_2

import er.b0_2
import okhttp3.Request
import er.p0_2
import er.z_2

import fb.c_2

import app.ui.core.a3_2

import hq.i1_2
import hq.t0_2

import i3.e_2
import i3.f_2
import i3.g_2
import i3.r0_2
import i3.r_2
import i3.t_2
import i3.u_2
import i3.v_2

import java.text.Bidi
import java.util.ArrayDeque
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.c0_2

import ui.text.font.h_2

import nd.m

import app.util5.j_2

import q6.b_2

import q8.d_2

import app.compose.runtime.j1_2

import w.d0_2

import app.coroutines7.k_2

import yi.n_2

import yo.f0_2
import yo.p_2
import yo.s_2

/**
 * Unchecked casts are suppressed because every slot is typed Any? and is cast back at each use.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder : u_2, d_2 {

    // Selects which of the merged behaviours this instance serves.
    @JvmField
    val kind: Int
    /**
     * First slot, for example: the Layout in kind 4, the lock object in kind 8, the parsed URL in
     * the request role, the Surface in kind 9, the preferences in kind 11 and the current values
     * map in kind 5.
     */
    @JvmField
    var slotC: Any? = null
    /**
     * Second slot, for example: the HTTP method, the list of paragraph end offsets, the
     * EGLDisplay, the first recorded failure in kind 8, the sorted cue event times, or the
     * preference key of the queue.
     */
    @JvmField
    var slotD: Any? = null
    /**
     * Third slot, for example: the header builder, the per-paragraph Bidi cache, the EGLContext,
     * the registration counter in kind 8, the read-only cluster map, or the queue separator.
     */
    @JvmField
    var slotE: Any? = null
    /**
     * Fourth slot, for example: the request body, the per-paragraph "already computed" flags, the
     * EGLSurface, the active pending-listener buffer in kind 8, the region map, or the in-memory
     * queue deque.
     */
    @JvmField
    var slotF: Any? = null
    /**
     * Fifth slot, for example: the request tags map, the reusable char buffer, the last surface
     * Size, the spare listener buffer in kind 8, the cue image map, the executor, or the list of
     * paragraph infos.
     */
    @JvmField
    var slotG: Any? = null

    /**
     * Only kinds 8 and the request role get default values here. Kind 6 leaves all slots null, so
     * its toString only works on slots filled through the five-argument constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
            }
            // Kind 8 gets a lock object, a counter starting at 0 and two buffers that drainPending
            // swaps between.
            8 -> {
                slotC = Any()
                slotE = r1.a_2(0)
                slotF = d0_2()
                slotG = d0_2()
            }
            else -> {
                // Every other kind becomes a request builder. It defaults to GET, with an empty
                // tags map and a fresh header builder. The URL stays null until setUrl runs, and
                // buildRequest rejects a null URL.
                slotG = LinkedHashMap<Any?, Any?>()
                slotD = "GET"
                slotE = z_2(0, false)
            }
        }
    }

    /**
     * Persisted queue role. Entries live in an ArrayDeque and are read from the preferences under
     * a fixed key, split on the comma separator. createPersistentQueue does the loading.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 11
        slotF = ArrayDeque<String>()
        slotC = preferences
        slotD = "topic_operation_queue"
        slotE = ","
        slotG = executor
    }

    constructor(layout: Layout) {
        kind = 4
        slotC = layout
        // End offset of every paragraph: just past each '\n', or the text length for the last one.
        val lineStarts = ArrayList<Int>()
        var index = 0
        do {
            // A negative result means there is no further newline, so the last paragraph ends at
            // the text length. Otherwise the end is recorded one past the newline. Example:
            // "ab\ncd" gives ends [3, 5].
            index = vp.l.x0(layout.text, '\n', index, 4)
            if (index < 0) {
                index = layout.text.length
            } else {
                index++
            }
            lineStarts.add(index)
        } while (index < layout.text.length)
        slotD = lineStarts
        val size = lineStarts.size
        // The bidi cache starts with a null for each paragraph and a parallel false flag. The flag
        // is needed because a cached null, meaning no bidi is needed, must be told apart from a
        // value not yet computed.
        val runs = ArrayList<Bidi?>(size)
        for (i in 0 until size) {
            runs.add(null)
        }
        slotE = runs
        slotF = BooleanArray(lineStarts.size)
    }

    constructor(registry: fb.d_2) {
        kind = 2
        // The registry's a, b and c collections are each passed through s_2.a1. The entries of f
        // and g are wrapped one by one with a1.i_2 (tag 22) and c_2 (tag 1).
        slotC = s_2.a1(registry.a as Collection<*>)
        slotD = s_2.a1(registry.b as Collection<*>)
        slotE = s_2.a1(registry.c as Collection<*>)
        val factoryEntries = ArrayList<Any?>()
        for (entry in registry.f.value as Iterable<k_2>) {
            factoryEntries.add(a1.i_2(22, entry))
        }
        slotF = factoryEntries
        val decoderEntries = ArrayList<Any?>()
        for (item in registry.g.value as Iterable<ib.i_2>) {
            decoderEntries.add(c_2(item, 1))
        }
        slotG = decoderEntries
    }

    constructor(text: g_2, style: r0_2, placeholders: List<*>, density: w3.c_2, fontResolver: h_2) {
        kind = 3
        slotC = text
        slotD = placeholders
        // The two lazies are read as floats by g and d. They are computed on first access without
        // synchronization (LazyThreadSafetyMode.NONE), so they must not be first read from two
        // threads at once.
        slotE = lazy(kotlin.LazyThreadSafetyMode.NONE, r_2(this, 0))
        slotF = lazy(kotlin.LazyThreadSafetyMode.NONE, r_2(this, 1))
        val defaultStyle = style.b
        val styleRanges = text.e
        val content = text.c
        val emptyList = yo.z_2.b
        // Style ranges are sorted with comparator f_2(1) before the sweep below, and the nesting
        // checks rely on that order. Text without ranges uses the empty list.
        val sortedRanges: List<*> = if (styleRanges != null) {
            s_2.R0(styleRanges, f_2(1))
        } else {
            emptyList
        }
        // Split the text into consecutive ranges, merging nested paragraph styles.
        val paragraphRanges = ArrayList<e_2>()
        // The open ranges are kept as a stack. Example: for text of length 10 with one style A on
        // 2..5, the sweep emits default 0..2, then A 2..5 once the stack is closed, then default
        // 5..10 for the tail.
        val styleStack = p_2()
        val rangeCount = sortedRanges.size
        var lastIndex = 0
        for (i in 0 until rangeCount) {
            val range = sortedRanges[i] as e_2
            // Each range's style is first merged onto the default paragraph style with
            // defaultStyle.b.
            val merged = e_2.a(range, defaultStyle.b(range.a as v_2), 0, 14)
            val item = merged.a
            val end = merged.c
            val start = merged.b
            // Before the new range opens, the text up to its start is emitted under the innermost
            // open style. If that style still covers the start, the emit stops at start. Otherwise
            // the emit runs to the style's end, and every stacked style ending at that same offset
            // is popped.
            while (lastIndex < start && !styleStack.isEmpty()) {
                val top = styleStack.last() as e_2
                val topEnd = top.c
                val topItem = top.a
                if (start < topEnd) {
                    paragraphRanges.add(e_2(topItem, lastIndex, start))
                    lastIndex = start
                    continue
                }
                paragraphRanges.add(e_2(topItem, lastIndex, topEnd))
                lastIndex = top.c
                while (!styleStack.isEmpty() && lastIndex == (styleStack.last() as e_2).c) {
                    styleStack.removeLast()
                }
            }
            // A gap that no open style covers gets the default style.
            if (lastIndex < start) {
                paragraphRanges.add(e_2(defaultStyle, lastIndex, start))
                lastIndex = start
            }
            val top = styleStack.q() as e_2?
            if (top != null) {
                val topEnd = top.c
                val topItem = top.a
                val topStart = top.b
                // A range with exactly the same span as the open one replaces it with the two
                // styles combined. Example: two styles both on 0..5 become one entry on 0..5.
                if (topStart == start && topEnd == end) {
                    styleStack.removeLast()
                    val combined = (topItem as v_2).b(item as v_2)
                    styleStack.addLast(e_2(combined, start, end))
                } else if (topStart == topEnd) {
                    paragraphRanges.add(e_2(topItem, topStart, topEnd))
                    styleStack.removeLast()
                    styleStack.addLast(e_2(item, start, end))
                } else {
                    // Otherwise the new range must lie inside the open one. A range ending past
                    // its parent throws IllegalArgumentException, and a nested range is pushed
                    // with the parent's style combined in.
                    if (topEnd < end) {
                        throw IllegalArgumentException()
                    }
                    val combined = (topItem as v_2).b(item as v_2)
                    styleStack.addLast(e_2(combined, start, end))
                }
            } else {
                styleStack.addLast(e_2(item, start, end))
            }
        }
        // After the last range, the remaining open styles are closed outward, each emitted up to
        // its end. Any tail past them is then covered by the default style.
        while (lastIndex <= content.length && !styleStack.isEmpty()) {
            val top = styleStack.last() as e_2
            val topItem = top.a
            val topEnd = top.c
            paragraphRanges.add(e_2(topItem, lastIndex, topEnd))
            while (!styleStack.isEmpty() && topEnd == (styleStack.last() as e_2).c) {
                styleStack.removeLast()
            }
            lastIndex = topEnd
        }
        if (lastIndex < content.length) {
            paragraphRanges.add(e_2(defaultStyle, lastIndex, content.length))
        }
        // Empty text with no ranges still yields one empty paragraph, so later per-paragraph
        // lookups always have an entry.
        if (paragraphRanges.isEmpty()) {
            paragraphRanges.add(e_2(defaultStyle, 0, 0))
        }
        val infoList = ArrayList<t_2>(paragraphRanges.size)
        for (i in 0 until paragraphRanges.size) {
            val range = paragraphRanges[i]
            val start = range.b
            val end = range.c
            val paragraphText = if (start != end) content.substring(start, end) else ""
            // Annotations inside start..end are taken with filter a3_2(28). A null result becomes
            // the empty list.
            var annotations: List<*>? = i3.h_2.a(text, start, end, a3_2(28))
            if (annotations == null) {
                annotations = emptyList
            }
            val paragraphString = g_2(paragraphText, annotations)
            var paragraphStyle = range.a as v_2
            // A paragraph style whose b field is 0 is copied with the default style's b filled in.
            if (paragraphStyle.b == 0) {
                paragraphStyle = v_2.a(paragraphStyle, defaultStyle.b, 0L, 509)
            }
            // The per-paragraph style keeps style.a and merges this paragraph's style over the
            // default one.
            val textStyle = r0_2(style.a, defaultStyle.b(paragraphStyle))
            val spanList = paragraphString.b
            val spans = spanList ?: emptyList
            val placeholderList = slotD as List<*>
            // Placeholders that intersect the paragraph, as tested by i3.h_2.b, are shifted to
            // paragraph-relative offsets. One crossing a paragraph edge is reported through
            // o3.a_2.a. Example: paragraph 10..20 with placeholder 12..14 gives 2..4.
            val paragraphPlaceholders = ArrayList<e_2>(placeholderList.size)
            for (j in 0 until placeholderList.size) {
                val placeholder = placeholderList[j] as e_2
                val placeholderStart = placeholder.b
                val placeholderEnd = placeholder.c
                if (i3.h_2.b(start, end, placeholderStart, placeholderEnd)) {
                    if (start > placeholderStart || placeholderEnd > end) {
                        o3.a_2.a("placeholder can not overlap with paragraph.")
                    }
                    paragraphPlaceholders.add(
                        e_2(placeholder.a, placeholderStart - start, placeholderEnd - start)
                    )
                }
            }
            // Each paragraph is measured on its own text, style, spans and placeholders. The
            // result is stored with the paragraph's start and end in the full text.
            val intrinsics = q3.c_2(paragraphText, textStyle, spans, paragraphPlaceholders, fontResolver, density)
            infoList.add(t_2(intrinsics, start, end))
        }
        slotG = infoList
    }

    /**
     * Fills the slots exactly as given, so the caller must supply the types that the chosen role's
     * methods cast to. For example, send reads slotC as the context, slotD as the transport name,
     * slotE as the encoding, slotF as the transformer and slotG as the runtime.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        slotC = first
        slotD = second
        slotE = third
        slotF = fourth
        slotG = fifth
    }

    constructor(initialState: Map<String, Any?>) {
        kind = 5
        // setValue writes new values into this map and pushes them to the flows kept by key in
        // slotE and slotF.
        slotC = f0_2.h0(initialState)
        slotD = LinkedHashMap<Any?, Any?>()
        slotE = LinkedHashMap<Any?, Any?>()
        slotF = LinkedHashMap<Any?, Any?>()
        slotG = d.g_2(1, this)
    }

    constructor(owner: j1_2) {
        kind = 0
        slotC = null
        slotD = null
        slotE = null
        slotF = null
        slotG = null
    }

    /**
     * EGL role. The display and context come from the arguments, and a window surface is created
     * on the given Surface.
     */
    constructor(display: vt.a_2, context: n_2, surface: Surface) {
        kind = 9
        slotC = surface
        val eglDisplay = display.a as EGLDisplay
        slotD = eglDisplay
        slotE = context.e as EGLContext
        val config = context.d as EGLConfig
        val attributes = intArrayOf(12344)
        var windowSurface: EGLSurface
        try {
            windowSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, surface, attributes, 0)
            // A returned EGL_NO_SURFACE is passed to b4_2.m together with the call name.
            if (windowSurface == EGL14.EGL_NO_SURFACE) {
                b4_2.m("eglCreateWindowSurface", 12291, 12299)
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from surface creation leaves the holder without a
            // surface instead of failing construction. After that, swapBuffers returns false, and
            // makeCurrentAndRun and destroySurface do nothing.
            windowSurface = EGL14.EGL_NO_SURFACE
        }
        slotF = windowSurface
        // The cached size starts at 0x0 and is replaced by makeCurrentAndRun once a differing size
        // is queried.
        slotG = Size(0, 0)
    }

    constructor(
        c: w8.c_2,
        mappedVttClusters: HashMap<String, Any?>,
        regionIdMap: HashMap<String, w8.e_2>,
        cueMap: HashMap<String, String>
    ) {
        kind = 10
        slotC = c
        slotF = regionIdMap
        slotG = cueMap
        // The cluster map is exposed read-only. The region and cue maps are kept as passed, so
        // later changes by the caller are visible here.
        slotE = Collections.unmodifiableMap(mappedVttClusters)

        val eventTimes = TreeSet<Long>()
        // c.d fills the set with event times. The TreeSet sorts them and drops duplicates, so e, f
        // and a work on ascending, distinct times.
        c.d(eventTimes, false)
        val eventTimesArray = LongArray(eventTimes.size)
        var i = 0
        for (el in eventTimes) {
            eventTimesArray[i++] = el
        }
        slotD = eventTimesArray
    }

    constructor(flag: Boolean) {
        kind = 1
    }

    /**
     * Out-of-range indexes throw ArrayIndexOutOfBoundsException. Valid indexes run from 0 to f() -
     * 1.
     */
    override fun e(index: Int): Long = (slotD as LongArray)[index]

    override fun f(): Int = (slotD as LongArray).size

    override fun c(timeUs: Long): List<b_2> {
        val c = slotC as w8.c_2
        val mappedVttClusters = slotE as Map<String, Any?>
        val regionIdMap = slotF as HashMap<String, w8.e_2>
        val cueMap = slotG as HashMap<String, String>

        val activeCueStack = ArrayList<Pair<String, String>>()
        // Collects the (region id, cue key) pairs active at timeUs. These become image cues below.
        c.g(timeUs, c.h, activeCueStack)

        val regionCueMap = TreeMap<String, q6.a_2>()

        // Fills regionCueMap with the text cues for the same time. The map is keyed by region id.
        c.i(timeUs, false, c.h, regionCueMap)
        c.h(timeUs, mappedVttClusters, regionIdMap, c.h, regionCueMap)

        val cues = ArrayList<b_2>()

        val reg = activeCueStack.iterator()
        while (reg.hasNext()) {
            val regioncue = reg.next()
            // Image cues whose key has no entry in cueMap are skipped. The rest are Base64-decoded
            // and turned into a Bitmap.
            val cueImage: String = cueMap[regioncue.second] ?: continue

            val bytes = Base64.decode(cueImage, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            // A region id that is missing from regionIdMap throws NullPointerException here and in
            // the text loop.
            val region = regionIdMap[regioncue.first]!!

            // The image cue passes null for its text fields and takes the bitmap plus position and
            // size fields from the region.
            val b_2 = b_2(
                null, null, null, decodedByte, region.c, 0, region.e, region.b, 0, Int.MIN_VALUE,
                -3.4028235E38f, region.f, region.g, false, -16777216, region.j, 0.0f, 0
            )

            cues.add(b_2)
        }
        for (entry in regionCueMap.entries) {
            val region = regionIdMap[entry.key]!!
            val cueText = entry.value

            // Spans of type w8.a_2 are removed together with the text they cover, before
            // whitespace is normalised.
            val b = cueText.a!! as SpannableStringBuilder
            val toRemove = b.getSpans(0, b.length, w8.a_2::class.java)
            for (styleSpan in toRemove) {
                b.replace(b.getSpanStart(styleSpan), b.getSpanEnd(styleSpan), "")
            }
            // Collapses each run of spaces to a single space. Example: "a   b" has two extra
            // spaces after index 1, delete(1, 3) removes them, and the result is "a b".
            var i = 0
            while (i < b.length) {
                if (b[i] == ' ') {
                    var j = i + 1
                    val spaceStart = j
                    while (j < b.length && b[j] == ' ') {
                        j++
                    }
                    val spaceCount = j - spaceStart
                    if (spaceCount > 0) {
                        b.delete(i, i + spaceCount)
                    }
                }
                i++
            }
            // The passes that follow drop a leading space, a space after each newline, a trailing
            // space, a space before each newline, and finally one trailing newline. Example: " a
            // \n b\n" becomes "a\nb".
            if (b.length > 0 && b[0] == ' ') {
                b.delete(0, 1)
            }
            i = 0
            while (i < b.length - 1) {
                if (b[i] == '\n' && b[i + 1] == ' ') {
                    b.delete(i + 1, i + 2)
                }
                i++
            }
            if (b.length > 0 && b[b.length - 1] == ' ') {
                b.delete(b.length - 1, b.length)
            }
            i = 0
            while (i < b.length - 1) {
                if (b[i] == ' ' && b[i + 1] == '\n') {
                    b.delete(i, i + 1)
                }
                i++
            }
            if (b.length > 0 && b[b.length - 1] == '\n') {
                b.delete(b.length - 1, b.length)
            }

            // The region's layout fields are copied onto the cue builder before it is built.
            cueText.e = region.c
            cueText.f = region.d
            cueText.g = region.e
            cueText.h = region.b
            cueText.l = region.f
            cueText.k = region.i
            cueText.j = region.h
            cueText.p = region.j
            cues.add(cueText.a())
        }

        return cues
    }

    override fun a(timeUs: Long): Int {
        val eventTimes = slotD as LongArray
        // Returns the index that r6.z_2.a finds for timeUs in the sorted times, or -1 when that
        // index is past the last event.
        val index = r6.z_2.a(eventTimes, timeUs, false)
        if (index < eventTimes.size) {
            return index
        }
        return -1
    }

    override fun b(): Boolean {
        // Returns true as soon as any paragraph's intrinsics report b(). An empty list would give
        // false, but the constructor always adds at least one paragraph.
        val infoList = slotG as ArrayList<t_2>
        for (i in 0 until infoList.size) {
            if (infoList[i].a.b()) {
                return true
            }
        }
        return false
    }

    /**
     * The first call computes the lazy built with r_2(this, 1). Later calls return the same
     * number.
     */
    override fun d(): Float = ((slotF as xo.h_2).value as Number).toFloat()

    override fun g(): Float = ((slotE as xo.h_2).value as Number).toFloat()

    fun setUrl(str: String) {
        var str = str
        if (vp.s_2.m0(str, "ws:", true)) {
            str = "http:" + str.substring(3)
        } else if (vp.s_2.m0(str, "wss:", true)) {
            str = "https:" + str.substring(4)
        }
        val builder = b0_2()
        builder.g(null, str)
        // The URL built by b0_2 is stored in slotC, which buildRequest requires to be non-null.
        slotC = builder.d()
    }

    fun putUnderlying(underlyingType: Class<*>, value: Any?) {
        // A null value removes the tag for that type.
        if (value == null) {
            (slotG as LinkedHashMap<Any?, Any?>).remove(underlyingType)
            return
        }
        if ((slotG as LinkedHashMap<Any?, Any?>).isEmpty()) {
            slotG = LinkedHashMap<Any?, Any?>()
        }
        val tags = slotG as LinkedHashMap<Any?, Any?>
        // Class.cast throws ClassCastException when the value does not match underlyingType. A
        // stored tag is keyed by that class and overwrites any earlier one.
        val cast = underlyingType.cast(value)!!
        tags[underlyingType] = cast
    }

    fun swapBuffers(): Boolean {
        // Returns false without any EGL call once the surface is gone. Otherwise it swaps, and the
        // result is checked through b4_2.m.
        if (slotF == EGL14.EGL_NO_SURFACE) return false
        return EGL14.eglSwapBuffers(
            slotD as EGLDisplay,
            slotF as EGLSurface
        ).also { b4_2.m("eglSwapBuffers", 12299, 12301, 12291) }
    }

    fun buildRequest(): Request {
        // Throws IllegalStateException("url == null") if setUrl never ran.
        val url = slotC as er.c0_2? ?: throw IllegalStateException("url == null")
        val method = slotD as String
        val headers = (slotE as z_2).m()
        val body = slotF as p0_2?
        val tags = slotG as LinkedHashMap<Any?, Any?>
        // Tags are snapshotted into an unmodifiable copy, so putUnderlying calls made after
        // building do not change the request. No tags shares yo.a0_2.b.
        val immutableTags: Map<Any?, Any?> = if (tags.isEmpty()) {
            yo.a0_2.b
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return Request(url, method, headers, body, immutableTags)
    }

    fun addErrorListener(mapper: nb.a_2, type: kotlin.jvm.internal.i_2) {
        (slotD as ArrayList<Any?>).add(k_2(mapper, type))
    }

    override fun toString(): String = when (kind) {
        // Example output: "ConverterManager[3 instant,2 partial,1 duration,1 period,1 interval]".
        // Each number is the size of the array in the matching slot.
        6 -> "ConverterManager[${((slotC as n2_2).c as Array<jv.b_2>).size} instant," +
                "${((slotD as n2_2).c as Array<jv.b_2>).size} partial," +
                "${((slotE as n2_2).c as Array<jv.b_2>).size} duration," +
                "${((slotF as n2_2).c as Array<jv.b_2>).size} period," +
                "${((slotG as n2_2).c as Array<jv.b_2>).size} interval]"

        else -> super.toString()
    }

    fun setMethod(method: String, body: p0_2?) {
        // Every failure here is an IllegalArgumentException from require. The checks reject an
        // empty method, a POST, PUT, PATCH, PROPPATCH or REPORT without a body, and a body on a
        // method that j_2.U rejects. Example: setMethod("GET", null) passes.
        require(method.isNotEmpty()) { "method.isEmpty() == true" }
        if (body == null) {
            require(!(method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT")) {
                "method $method must have a request body."
            }
        } else require(j_2.U(method)) { "method $method must not have a request body." }
        // The method and body are stored together, so a later call replaces both.
        slotD = method
        slotF = body
    }

    fun post(body: p0_2) {
        setMethod("POST", body)
    }

    /**
     * A paragraph starts where the previous one ends. With ends [3, 5], paragraph 0 starts at 0
     * and paragraph 1 at 3.
     */
    fun getLineStartOffset(runIndex: Int) =
        if (runIndex == 0) 0
        else (slotD as ArrayList<Int>)[runIndex - 1]

    fun addEventListener(factory: kb.f_2, type: kotlin.jvm.internal.i_2) {
        (slotF as ArrayList<Any?>).add(o_2(29, factory, type))
    }

    // Steps back over trailing line-end whitespace (U+2007 excluded) down to lineStart.
    fun findWordBoundary(offset: Int, lineStart: Int): Int {
        var checkPosition = offset
        while (checkPosition > lineStart) {
            when (val charAt = (slotC as Layout).text[checkPosition - 1]) {
                ' ', '\n', '\u1680', '\u205f', '\u3000' -> {
                    checkPosition -= 1
                }
                else -> {
                    // Codes 8192..8202 are skipped as well, except U+2007. Example: for "ab  "
                    // with lineStart 0 and offset 4, the result is 2.
                    if (charAt.code >= 8192 && charAt.code <= 8202 && charAt != '\u2007') {
                        checkPosition -= 1
                    } else {
                        break
                    }
                }
            }
        }
        return checkPosition
    }

    fun getLineHorizontal(
        startOffset: Int,
        isLeft: Boolean
    ): Float {
        val layout = slotC as Layout
        // The offset is clamped to the end of its line before measuring. isLeft picks the primary
        // horizontal, otherwise the secondary one.
        val lineForOffset = layout.getLineForOffset(startOffset)
        val lineLimit = layout.getLineEnd(lineForOffset)

        val offset =
            if (startOffset > lineLimit) lineLimit
            else startOffset

        return if (isLeft) {
            layout.getPrimaryHorizontal(offset)
        } else {
            layout.getSecondaryHorizontal(offset)
        }
    }

    fun setHeader(name: String, value: String) {
        val headers = slotE as z_2
        // The name and value are checked by c_2.Q and c_2.R first. headers.A(name) then runs
        // before headers.h(name, value).
        com.bumptech.glide.c_2.Q(name)
        com.bumptech.glide.c_2.R(value, name)
        headers.A(name)
        headers.h(name, value)
    }

    /**
     * Stores the value, then pushes it to the flow registered for the key in slotE and to the one
     * in slotF. Keys without a flow are only stored.
     */
    fun setValue(value: Any?, key: String) {
        (slotC as LinkedHashMap<String, Any?>)[key] = value
        val liveFlow = (slotE as LinkedHashMap<String, Any?>)[key] as t0_2?
        if (liveFlow != null) {
            (liveFlow as i1_2).j(value)
        }
        val flow = (slotF as LinkedHashMap<String, Any?>)[key] as t0_2?
        if (flow != null) {
            (flow as i1_2).j(value)
        }
    }

    /**
     * Binds the surface and context, runs make with the current Size, and unbinds in finally even
     * when make throws. If the surface is gone or eglMakeCurrent returns false, make is not
     * called.
     */
    fun makeCurrentAndRun(make: Function1<Any?, Any?>) {
        val display = slotD as EGLDisplay
        if (slotF != EGL14.EGL_NO_SURFACE) {
            val result = EGL14.eglMakeCurrent(
                display,
                slotF as EGLSurface,
                slotF as EGLSurface,
                slotE as EGLContext
            )
            b4_2.m("eglMakeCurrent", 12291, 12297, 12299)

            if (result) {
                // Width and height are queried from the surface. The cached Size is replaced only
                // when one of them changes, so make receives the same Size object while the
                // dimensions stay the same.
                val width = if (slotF == EGL14.EGL_NO_SURFACE) 0
                else IntArray(1)
                    .apply {
                        EGL14.eglQuerySurface(display, slotF as EGLSurface, 12375, this, 0)
                        b4_2.m("eglQuerySurface")
                    }[0]
                val height = if (slotF == EGL14.EGL_NO_SURFACE) 0
                else IntArray(1)
                    .apply {
                        EGL14.eglQuerySurface(display, slotF as EGLSurface, 12374, this, 0)
                        b4_2.m("eglQuerySurface")
                    }[0]

                if (width != (slotG as Size).width || height != (slotG as Size).height) {
                    slotG = Size(width, height)
                }

                try {
                    make.invoke(slotG as Size)
                } finally {
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    b4_2.m("eglMakeCurrent")
                }
            }
        }
    }

    /**
     * Registers name under the lock held in slotC. If a failure was already recorded, name.b
     * receives it at once and j1.g_2.c is returned without registering.
     */
    fun execute(name: r1.b_2, metricsBlock: Function0<Any?>?): j1.h_2 {
        val slotIndex = c0_2()
        slotIndex.b = -1
        var index = 0
        var isFirst = false
        synchronized(slotC!!) {
            val failure = slotD as Throwable?
            if (failure != null) {
                name.b(failure)
                return j1.g_2.c
            }
            // Low 27 bits count registered listeners, the next 4 bits hold a generation number.
            val counter = slotE as AtomicInteger
            var expected: Int
            var next: Int
            do {
                expected = counter.get()
                next = expected + 1
            } while (!counter.compareAndSet(expected, next))
            index = 0
            // Example: with counter 0, next becomes 1, so the count is 1 (first registration) and
            // the generation is 0.
            isFirst = (0x7ffffff and next) == 1
            // The generation goes into slotIndex, which the returned handle carries.
            slotIndex.b = (next ushr 27) and 0xf
            (slotF as d0_2).a(name)
        }

        // The first registration since the last reset runs metricsBlock outside the lock.
        if (isFirst && metricsBlock != null) {
            try {
                metricsBlock.invoke()
            } catch (error: Throwable) {
                synchronized(slotC!!) {
                    if (slotD == null) {
                        slotD = error
                        val pending = slotF as d0_2
                        val items = pending.a
                        val count = pending.b
                        while (index < count) {
                            (items[index] as r1.b_2).b(error)
                            index++
                        }
                        (slotF as d0_2).d()
                        val counter = slotE as AtomicInteger
                        var expected: Int
                        do {
                            expected = counter.get()
                        } while (!counter.compareAndSet(expected, ((((expected ushr 27) and 0xf) + 1) and 0xf) shl 27))
                    }
                }
            }
        }

        return n2_2(a00.i_2(name, this, slotIndex, 20))
    }

    fun getOffsetHorizontal(
        startOffsetStr: Int,
        startPos: Boolean,
        secondStartPos: Boolean
    ): Float {
        val layout = slotC as Layout
        // Without secondStartPos the result is plain getLineHorizontal. Otherwise an offset at a
        // line's start or end, other than the text's start or end, is resolved through the
        // paragraph's bidi runs on that line.
        return if (!secondStartPos) {
            getLineHorizontal(
                startOffsetStr,
                startPos
            )
        } else {
            val line = j3.f_2.d(
                layout,
                startOffsetStr,
                secondStartPos
            )
            val min = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            val endPos = startOffsetStr
            if (endPos == min || endPos == lineEnd) {
                if (endPos == 0 || endPos == layout.text.length) {
                    getLineHorizontal(
                        endPos,
                        startPos
                    )
                } else {
                    val runIndex = findRunIndex(endPos, secondStartPos)
                    // The paragraph direction is read from the paragraph's first line.
                    var paraRtl = layout.getParagraphDirection(layout.getLineForOffset(getLineStartOffset(runIndex))) == Layout.DIR_RIGHT_TO_LEFT
                    // Trailing whitespace is trimmed from the line end, so the line bidi does not
                    // include it.
                    val newStartPos =
                        findWordBoundary(lineEnd, min)
                    val runStart =
                        getLineStartOffset(
                            runIndex
                        )
                    val lineStartOffset = min - runStart
                    val endPosOffset =
                        newStartPos - runStart
                    val bidi = getBidiRun(
                        runIndex
                    )
                    val bidiLine =
                        bidi?.createLineBidi(lineStartOffset, endPosOffset)
                    // When there is no bidi, or the line has one run, paraRtl is inverted if
                    // startPos is set or the first char's direction equals the paragraph's. At
                    // line start a true flag picks the line left; at line end a false flag does.
                    if (bidiLine == null || bidiLine.runCount == 1) {
                        val primary =
                            layout.isRtlCharAt(min)
                        if (startPos || paraRtl == primary) {
                            paraRtl = !paraRtl
                        }
                        if (if (endPos == min) paraRtl else !paraRtl) {
                            layout.getLineLeft(line)
                        } else {
                            layout.getLineRight(line)
                        }
                    } else {
                        // Runs are converted to absolute offsets, with odd levels marked RTL, then
                        // reordered into visual order.
                        val count = bidiLine.runCount
                        val runsCopy = arrayOfNulls<j3.d_2>(count)
                        for (i in 0 until count) {
                            runsCopy[i] = j3.d_2(
                                bidiLine.getRunStart(i) + min,
                                bidiLine.getRunLimit(i) + min,
                                bidiLine.getRunLevel(i) % 2 == 1
                            )
                        }
                        val levelsCopy = ByteArray(bidiLine.runCount)
                        for (i in 0 until bidiLine.runCount) {
                            levelsCopy[i] = bidiLine.getRunLevel(i).toByte()
                        }
                        Bidi.reorderVisually(levelsCopy, 0, runsCopy, 0, count)

                        val runIndexAtOffset: Int
                        // At line start, the run beginning at the offset is found. A run that is
                        // visually first or last in the chosen direction gives the line edge.
                        // Otherwise the result is the start of the neighbouring run.
                        if (endPos == min) {
                            runIndexAtOffset = runsCopy.indexOfFirst {
                                it!!.a == endPos
                            }
                            val run = runsCopy[runIndexAtOffset] as j3.d_2
                            if (startPos || paraRtl == run.c) {
                                paraRtl = !paraRtl
                            }
                            if (runIndexAtOffset == 0 && paraRtl) {
                                layout.getLineLeft(line)
                            } else if (runIndexAtOffset == runsCopy.size - 1 && !paraRtl) {
                                layout.getLineRight(line)
                            } else {
                                val relRunIndex =
                                    if (paraRtl) runIndexAtOffset - 1 else runIndexAtOffset + 1
                                layout.getPrimaryHorizontal(
                                    runsCopy[relRunIndex]!!.a
                                )
                            }
                        } else {
                            // At line end, an offset beyond the trimmed end is trimmed as well.
                            // The run ending there is then used, and the neighbouring run's end
                            // gives the position.
                            val rangedEnd =
                                if (endPos <= newStartPos) endPos else findWordBoundary(
                                    endPos,
                                    min
                                )
                            runIndexAtOffset = runsCopy.indexOfFirst {
                                it!!.b == rangedEnd
                            }
                            val run = runsCopy[runIndexAtOffset] as j3.d_2
                            if (!startPos && paraRtl != run.c) {
                                paraRtl = !paraRtl
                            }
                            if (runIndexAtOffset == 0 && paraRtl) {
                                layout.getLineLeft(line)
                            } else if (runIndexAtOffset == runsCopy.size - 1 && !paraRtl) {
                                layout.getLineRight(line)
                            } else {
                                val relRunIndex =
                                    if (paraRtl) runIndexAtOffset - 1 else runIndexAtOffset + 1
                                layout.getPrimaryHorizontal(
                                    runsCopy[relRunIndex]!!.b
                                )
                            }
                        }
                    }
                }
            } else {
                getLineHorizontal(
                    endPos,
                    startPos
                )
            }
        }
    }

    /**
     * Swaps the active and spare buffers under the lock and resets the counter to the next
     * generation. block then runs on each drained item, and the drained buffer is cleared to
     * become the spare. Because block runs inside the lock, execute calls from other threads wait
     * until it finishes.
     */
    fun drainPending(block: Function1<Any?, Any?>) {
        synchronized(slotC!!) {
            val buffer = slotF as d0_2
            slotF = slotG as d0_2
            slotG = buffer
            val counter = slotE as AtomicInteger
            var expected: Int
            do {
                expected = counter.get()
            } while (!counter.compareAndSet(expected, ((((expected ushr 27) and 0xf) + 1) and 0xf) shl 27))

            val count = buffer.b
            for (index in 0 until count) {
                block.invoke(buffer.f(index))
            }
            buffer.d()
        }
    }

    fun findRunIndex(offset: Int, searchAfter: Boolean): Int {
        val lineStarts = slotD as ArrayList<Int>
        // A negative result r becomes -(r + 1), and a non-negative one becomes r + 1.
        var runIndex = k5_2.o(lineStarts, offset)
        runIndex = if (runIndex < 0) -(runIndex + 1) else runIndex + 1
        // With searchAfter, an offset equal to the previous paragraph's end returns that earlier
        // paragraph instead.
        if (searchAfter && runIndex > 0) {
            val previous = runIndex - 1
            if (offset == lineStarts[previous]) {
                return previous
            }
        }
        return runIndex
    }

    fun getBidiRun(runIndex: Int): Bidi? {
        val layout = slotC as Layout
        val lineStarts = slotD as ArrayList<Int>
        val runs = slotE as ArrayList<Bidi?>
        val runCached = slotF as BooleanArray
        // The cache is computed at most once per paragraph. A cached null means the paragraph
        // needs no bidi or has a single run.
        if (runCached[runIndex]) {
            return runs[runIndex]
        }
        val runStart = if (runIndex == 0) 0 else lineStarts[runIndex - 1]
        val runLimit: Int = lineStarts[runIndex]
        val runLength: Int = runLimit - runStart
        // The scratch buffer in slotG is reused when it is large enough. Otherwise a new buffer of
        // the paragraph's length is allocated.
        val cachedBuffer = slotG as CharArray?
        val tempBuffer: CharArray =
            if (cachedBuffer == null || cachedBuffer.size < runLength) CharArray(runLength) else cachedBuffer

        TextUtils.getChars(layout.text, runStart, runLimit, tempBuffer, 0)

        var bidi: Bidi?
        if (Bidi.requiresBidi(tempBuffer, 0, runLength)) {
            // The flag is 1 when the paragraph's first line is right-to-left, and 0 otherwise.
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(getLineStartOffset(runIndex))) == Layout.DIR_RIGHT_TO_LEFT) 1 else 0

            bidi = Bidi(tempBuffer, 0, null, 0, runLength, flags)
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }

        runs[runIndex] = bidi
        runCached[runIndex] = true

        // Without a Bidi, the buffer just used becomes the scratch buffer. With one, the scratch
        // slot is cleared if the Bidi took it, and otherwise keeps the earlier buffer.
        var keptBuffer: CharArray? = tempBuffer
        if (bidi != null) {
            // The Bidi keeps a reference to the buffer, so it must not be reused.
            val current = slotG as CharArray?
            keptBuffer = if (tempBuffer === current) null else current
        }
        slotG = keptBuffer

        return bidi
    }

    fun destroySurface() {
        // Setting EGL_NO_SURFACE after destroying makes repeated calls, swapBuffers and
        // makeCurrentAndRun do nothing.
        if (slotF != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(
                slotD as EGLDisplay,
                slotF as EGLSurface
            )
            b4_2.m("eglDestroySurface")
            slotF = EGL14.EGL_NO_SURFACE
        }
    }

    fun send(event: kd.a_2, callback: kd.g_2) {
        val runtime = slotG as nd.s_2
        val context = slotC as nd.j_2
        // A missing transport name or transformer throws NullPointerException with a message. The
        // encoding may be null.
        val transportName = slotD as String? ?: throw NullPointerException("Null transportName")
        val transformer = slotF as kd.e_2? ?: throw NullPointerException("Null transformer")
        val encoding = slotE as kd.c_2?
        val scheduler = runtime.c
        val eventContext = context.b(event.b)
        val builder = nd.h_2()
        builder.i = HashMap()
        // The event takes values from runtime.a.a() and runtime.b.a(). Its payload is the
        // transformer's bytes for event.a, combined with the encoding by m.
        builder.g = runtime.a.a()
        builder.h = runtime.b.a()
        builder.b = transportName
        builder.f = m(encoding, transformer.apply(event.a) as ByteArray)
        builder.d = null
        val priority = event.c
        // The priority code is set only when the event has a priority.
        if (priority != null) {
            builder.e = priority.a
        }
        val internalEvent = builder.c()
        val executor = scheduler as sd.a_2
        // Delivery is handed to the scheduler's executor, so send returns before callback is
        // invoked. A scheduler that is not sd.a_2 throws ClassCastException.
        executor.b.execute(a7.f0_2(executor, eventContext, callback, internalEvent, 11))
    }

    companion object {

        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun createPersistentQueue(
            queueStorage: SharedPreferences,
            scheduler: ScheduledThreadPoolExecutor
        ): TaggedHolder {
            // Loads the stored items into the deque while holding the deque's lock.
            val executor = TaggedHolder(queueStorage, scheduler)

            synchronized(executor.slotF as ArrayDeque<String>) {
                (executor.slotF as ArrayDeque<String>).clear()
                val storedList = (executor.slotC as SharedPreferences).getString(
                    executor.slotD as String, ""
                )
                // A stored value that is empty or contains no separator leaves the queue empty.
                if (TextUtils.isEmpty(storedList) ||
                    !storedList!!.contains(executor.slotE as String)
                ) {
                    return executor
                }
                // The separator is used as a regular expression, and empty pieces are skipped.
                // Example: "a,b,,c" loads a, b and c.
                val queueValues = storedList.split(Regex(executor.slotE as String))
                if (queueValues.isEmpty()) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the " + "queue contents and item separator provided")
                }
                for (queueValue in queueValues) {
                    if (!TextUtils.isEmpty(queueValue)) {
                        (executor.slotF as ArrayDeque<String>).add(queueValue)
                    }
                }
            }
            return executor
        }
    }
}
