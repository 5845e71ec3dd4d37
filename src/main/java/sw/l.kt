/*
 * Holds two untyped slots, first and second, and serves many unrelated interfaces from them: each
 * constructor loads the slots with one kind of object, and each method casts them back to the
 * types it needs. A given instance therefore works only for the methods that match how it was
 * built, and the other methods fail at their casts. The paths include a WebVTT parser with CSS
 * style blocks, an OkHttp callback that resumes a continuation, a per-class serializer cache, a
 * bucketed registry of entries, a playback-speed list delegate and a delegated property over a
 * Compose MutableState. The slots are public mutable fields, and clear() empties both.
 */
package sw

import app.flow.c1_2
import app.flow.z0_2

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.runtime.MutableState

import binding.SpeedItemBinding

import config.FeedbackConfig

import di.FeedbackComponent

import feedback.ConfigModule
import feedback.CoreModule
import feedback.DataModule
import feedback.FeedbackController
import feedback.FeedbackRepository
import feedback.StateHolder

import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer

import modules.BaseModule

import one.video.controls.view.PlayPauseButtonView

import ru.x5.foodru.R

import app.recycler.ListItem
import speed.ListItemDelegate
import speed.PlaybackSpeedDialog
import speed.SpeedItem

class l : f_2<Any?, Any?>, u6.g_2, ef.f_2, wq.b1_2<Any?>, ka.a_2, ListItemDelegate, okhttp3.Callback, q8.l {

    /**
     * Primary slot. Depending on the constructor it holds a bucket name list, an r6.s_2, a
     * FeedbackController, a Context, a compute lambda, a MutableState or any value given to the
     * pair constructor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot, paired with first. Examples are the entries map, the z8.a_2 style parser, a
     * factory, an Executor, the continuation or a setter callback.
     */
    @JvmField
    var second: Any? = null

    /**
     * Kind 14 prepares the objects that g() uses. Any other kind, for example 0, builds the empty
     * bucket list and bucket-to-entries map that getOrAddEntries and getResourceClasses work on.
     */
    constructor(kind: Int) {
        when (kind) {
            14 -> {
                first = r6.s_2()
                second = z8.a_2()
            }

            else -> {
                first = ArrayList<String>()
                second = HashMap<String, MutableList<tc.c_2>>()
            }
        }
    }

    /**
     * Builds the FeedbackComponent only while the shared static com.bumptech.glide.d_2.a_6 is
     * null. Later instances reuse that component, so their application and config arguments are
     * not used.
     */
    constructor(
        application: Application,
        config: FeedbackConfig,
    ) {
        if (com.bumptech.glide.d_2.a_6 == null) {
            val configModule = ConfigModule(config)
            val coreModule = CoreModule()
            val dataModule = DataModule()
            com.bumptech.glide.d_2.a_6 = FeedbackComponent(
                BaseModule(),
                application,
                configModule,
                coreModule,
                dataModule
            )
        }
        // Reads the shared field again after the check. The exception is thrown only if the field
        // is null at this point.
        val component = com.bumptech.glide.d_2.a_6
            ?: throw UninitializedPropertyAccessException("lateinit property uxFbComponent has not been initialized")
        // Both providers are cast to hm.d_2 and queried once, so this instance keeps the
        // controller and repository returned at construction time.
        this.first = (component.controllerProvider as hm.d_2<*>).get() as FeedbackController
        this.second = (component.repositoryProvider as hm.d_2<*>).get() as FeedbackRepository
    }

    /**
     * Kind 6 keeps the given context itself and leaves second null. With second null, e() returns
     * its argument unchanged and createDataSource fails at its cast. Every other kind goes through
     * initWithFactory with a new u6.n_2.
     */
    constructor(
        context: Context,
        kind: Int,
    ) {
        initWithContext(context, kind)
    }

    /**
     * Used as a data source factory: createDataSource later wraps each source from this factory
     * together with the stored context.
     */
    constructor(
        context: Context,
        factory: u6.g_2,
    ) {
        initWithFactory(context, factory)
    }

    /**
     * General pair form, used by the methods that read both slots as caller-supplied objects, such
     * as a(), b(), the OkHttp callbacks, bind, onTypefaceResult, setShadowPadding and the property
     * delegate.
     */
    constructor(a: Any?, b: Any?) {
        this.first = a
        this.second = b
    }

    /**
     * The lambda in first computes a serializer for a class and its type arguments. The wq.q_2 in
     * second is the per-class cache that d() looks results up in.
     */
    constructor(compute: (KClass<Any>, List<KType>) -> Any?) {
        this.first = compute
        this.second = wq.q_2<Any?>()
    }

    /**
     * Leaves both slots null. Methods that cast a slot to a non-null type fail until the public
     * fields are assigned directly.
     */
    constructor()

    private fun initWithContext(
        context: Context,
        kind: Int,
    ) {
        when (kind) {
            6 -> {
                first = context
                second = null
            }

            else -> initWithFactory(context, u6.n_2())
        }
    }

    /**
     * Keeps context.applicationContext rather than the given context, so a short-lived context
     * passed in is not retained by this object.
     */
    private fun initWithFactory(
        context: Context,
        factory: u6.g_2,
    ) {
        first = context.applicationContext
        second = factory
    }

    /**
     * Needs first to be a ue.j_2 and second an fe.g_2, and passes a new ef.i_2 on each call. A
     * RemoteException ends the call quietly, while any other exception still propagates to the
     * caller.
     */
    override fun a() {
        val service = first as ue.j_2
        val payload = second as fe.g_2
        try {
            service.C(payload, true, ef.i_2())
        } catch (e: RemoteException) {
            // Ignored: the remote call is best effort.
        }
    }

    /**
     * Only meaningful for the pair constructor with a java.lang.reflect.Type in first.
     */
    override fun b(): Type = first as Type

    /** Maps the OkHttp failure to the matching timeout exception and fails the waiting request. */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        // The continuation comes from second and the request from first, so both must be set with
        // the pair constructor before OkHttp reports a result.
        val continuation = second as eq.m<okhttp3.Response>
        // When the state read through eq.m.h is an eq.n_2, the failure is dropped and the
        // continuation is not resumed from here.
        if (eq.m.h.get(continuation) is eq.n_2) {
            return
        }
        val request = first as ei.d_2
        // An ym.k_2 is unwrapped to its cause, or kept as is if it has none. A
        // SocketTimeoutException whose message contains "connect" in any case, such as "failed to
        // connect to host", becomes the zm.a_2 result that names the URL and connect timeout.
        // Other socket timeouts, such as "Read timed out", go through c1_2.a. Any other
        // IOException is passed on unchanged.
        val cause: Throwable = when (e) {
            is ym.k_2 -> e.cause ?: e
            is SocketTimeoutException -> {
                val message = e.message
                if (message != null && message.contains("connect", ignoreCase = true)) {
                    // Falls back to the text "unknown" when request.m() is null or its b is null.
                    val timeout: Any = (request.m() as z0_2?)?.b ?: "unknown"
                    zm.a_2(
                        "Connect timeout has expired [url=" + (request.c as ln.g0_2) +
                            ", connect_timeout=" + timeout + " ms]",
                        e
                    )
                } else {
                    c1_2.a(request, e)
                }
            }

            else -> e
        }
        continuation.resumeWith(Result.failure(cause))
    }

    /**
     * Each call asks the factory for a fresh source and wraps it in a new u6.m together with the
     * stored context.
     */
    override fun createDataSource(): u6.h_2 =
        u6.m(first as Context, (second as u6.g_2).createDataSource())

    /** Returns the cached serializer result for the class and type arguments, computing it once. */
    override fun d(key: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any?>?> {
        // Finds the holder for the Java class of the key in the wq.q_2 cache. The holder keeps the
        // per-class entry only through a SoftReference.
        val softReference = (second as wq.q_2<Any?>).get(key.java) as wq.u0_2<wq.a1_2<Any?>>
        // The referent can be missing before the first use or after the garbage collector clears
        // it. In that case the holder is locked and checked again, so concurrent callers install a
        // single new wq.a1_2. After a clear, every result for that class is computed again.
        val entry = softReference.a.get() ?: synchronized(softReference) {
            softReference.a.get() ?: wq.a1_2<Any?>().also { softReference.a = SoftReference(it) }
        }
        // Wraps each KType in wq.m0_2 so the list can serve as a map key. The same type arguments
        // in the same order map to the same cached result.
        val wrappedTypes = ArrayList<wq.m0_2>(types.size)
        for (type in types) {
            wrappedTypes.add(wq.m0_2(type))
        }
        val cache = entry.a as ConcurrentHashMap<List<wq.m0_2>, Result<KSerializer<Any?>?>>
        val cached = cache[wrappedTypes] ?: run {
            // Any Throwable from the lambda is stored as a failed Result. Failures are cached like
            // successes and are not retried for the same key.
            val computed: Result<KSerializer<Any?>?> = try {
                Result.success((first as (KClass<Any>, List<KType>) -> Any?).invoke(key, types) as KSerializer<Any?>?)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // If another thread stored a result for the key first, that result wins and is
            // returned, and this computation is discarded.
            cache.putIfAbsent(wrappedTypes, computed) ?: computed
        }
        return cached
    }

    override fun e(call: y_2<Any?>): Any? {
        // With no executor in second the call is returned unchanged. Otherwise the result is a new
        // n_2 built from the executor and the call.
        val executor = second as Executor? ?: return call
        return n_2(executor, call)
    }

    override fun bind(viewBinding: ka.a_2, item: ListItem) {
        val binding = viewBinding as SpeedItemBinding
        val speedItem = item as SpeedItem
        val title: TextView = binding.title
        // second must be the Context that owns the string resource, while first is not used here.
        val context = second as Context
        val speed = speedItem.speed
        // Exactly 1.0f shows the "normal" string. Other whole speeds drop the decimal part, so
        // 2.0f shows "2", while fractional speeds keep Float.toString, so 1.5f shows "1.5" and
        // 0.25f shows "0.25".
        val text: String = if (speed == 1.0f) {
            context.getString(R.string.one_video_playback_speed_normal)
        } else {
            val whole = speed.toInt()
            if (speed - whole == 0.0f) {
                whole.toString()
            } else {
                speed.toString()
            }
        }
        title.text = text
        binding.indicator.isSelected = speedItem.isSelected
    }

    /** Parses a WebVTT document: header, STYLE blocks, NOTE blocks and cues. */
    override fun g(data: ByteArray, offset: Int, length: Int, outputOptions: q8.k_2, output: r6.g_2<Any?>) {
        // Every call of g works on the same r6.s_2 in first and the same z8.a_2 in second. The
        // data is bounded by offset + length and read from offset.
        val webvttData = first as r6.s_2
        webvttData.G(offset + length, data)
        webvttData.I(offset)
        val definedStyles = ArrayList<z8.b_2>()
        try {
            // An o6.d0_2 thrown while checking the header is rethrown as an
            // IllegalArgumentException that wraps it.
            z8.h_2.d(webvttData)
        } catch (e: o6.d0_2) {
            throw IllegalArgumentException(e)
        }
        // Skip the rest of the header.
        while (!TextUtils.isEmpty(webvttData.k(StandardCharsets.UTF_8))) {
        }
        val cueInfos = ArrayList<z8.c_2>()
        // Each pass classifies and consumes one block. The loop ends only through the return at
        // end of input, or through an exception.
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            var blockStart = 0
            var blockType = -1
            // The when always assigns a value, so this inner loop runs once. It records the
            // position b before reading the line, so the handler can start again at the block's
            // first line.
            while (blockType == -1) {
                blockStart = webvttData.b
                val line = webvttData.k(StandardCharsets.UTF_8)
                // Only a line equal to "STYLE" opens a style block, while any line starting with
                // "NOTE" counts as a comment. Everything else, including an empty line, is tried
                // as a cue.
                blockType = when {
                    line == null -> 0
                    "STYLE" == line -> 2
                    line.startsWith("NOTE") -> 1
                    else -> 3
                }
            }
            webvttData.I(blockStart)
            if (blockType == 0) {
                // Cues are passed on only once input runs out, so output receives nothing from g
                // until the whole input has been read.
                nr.l.O(ot.g_2(cueInfos, 1), outputOptions, output)
                return
            }
            if (blockType == 1) {
                // A NOTE block is skipped up to and including the next empty line.
                while (!TextUtils.isEmpty(webvttData.k(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (blockType == 2) {
                // Styles must come before the first cue. A STYLE block found after any cue aborts
                // the parse.
                if (cueInfos.isNotEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the "STYLE" line itself, so styleStart falls on the first CSS line.
                webvttData.k(StandardCharsets.UTF_8)
                val cssParser = second as z8.a_2
                val styleInput = cssParser.a
                val builder = cssParser.b
                // The shared token builder is cleared, because text left from an earlier block
                // would leak into the tokens of this one.
                builder.setLength(0)
                val styleStart = webvttData.b
                while (!TextUtils.isEmpty(webvttData.k(StandardCharsets.UTF_8))) {
                }
                val webvttBytes = webvttData.a
                // styleInput covers the same bytes, from styleStart up to the position after the
                // block's empty line. The CSS parse therefore sees only this block's lines.
                styleInput.G(webvttData.b, webvttBytes)
                styleInput.I(styleStart)
                val styles = ArrayList<z8.b_2>()
                // Each pass reads one "::cue" rule. A malformed selector or a missing "{" ends the
                // loop and drops the rest of the block.
                while (true) {
                    z8.a_2.c(styleInput)
                    // Read the "::cue" selector.
                    var selector: String?
                    if (styleInput.a() >= 5 && "::cue" == styleInput.u(5, StandardCharsets.UTF_8)) {
                        val selectorStart = styleInput.b
                        val token = z8.a_2.b(styleInput, builder)
                        if (token != null) {
                            // "::cue {" yields an empty selector, and the "{" is left unread for
                            // the check below. An empty selector gives the style no tag, id, class
                            // or voice.
                            if ("{" == token) {
                                styleInput.I(selectorStart)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var position = styleInput.b
                                    val limit = styleInput.c
                                    var closed = false
                                    // Scans forward for the first ')'. After the decrement,
                                    // position points at that ')', or at limit - 1 if none was
                                    // found. For "(c.loud) {" the selector is "c.loud".
                                    while (position < limit && !closed) {
                                        closed = styleInput.a[position].toInt().toChar() == ')'
                                        position++
                                    }
                                    position--
                                    selector = styleInput.u(position - styleInput.b, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                } else {
                                    selector = null
                                }
                                // A parenthesised selector must be closed by a ")" token, or the
                                // whole rule is rejected.
                                if (")" != z8.a_2.b(styleInput, builder)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }
                    if (selector == null || "{" != z8.a_2.b(styleInput, builder)) {
                        break
                    }
                    val style = z8.b_2()
                    if (selector.isNotEmpty()) {
                        var target: String = selector
                        // A "[...]" suffix is matched against the z8.a_2.c pattern, and group 1 of
                        // a match becomes style.d. The suffix is then cut off whether it matched
                        // or not.
                        val voiceStart = target.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = z8.a_2.c.matcher(target.substring(voiceStart))
                            if (matcher.matches()) {
                                style.d = matcher.group(1)!!
                            }
                            target = target.substring(0, voiceStart)
                        }
                        // Splits on a literal dot. For example, "c#intro.yellow.big" gives tag
                        // "c", id "intro" and classes {"yellow", "big"}, while "#intro" alone
                        // gives an empty tag.
                        val parts = target.split(".").toTypedArray()
                        val tagAndId = parts[0]
                        val idStart = tagAndId.indexOf('#')
                        if (idStart != -1) {
                            style.b = tagAndId.substring(0, idStart)
                            style.a = tagAndId.substring(idStart + 1)
                        } else {
                            style.b = tagAndId
                        }
                        if (parts.size > 1) {
                            val partCount = parts.size
                            r6.b_2.c(partCount <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, partCount)
                            style.c = HashSet(Arrays.asList(*classes))
                        }
                    }
                    // Read the declarations until the closing brace.
                    var blockEnded = false
                    var token: String? = null
                    while (!blockEnded) {
                        val declarationStart = styleInput.b
                        token = z8.a_2.b(styleInput, builder)
                        // A "}" token or the end of input closes the rule. Otherwise the position
                        // goes back to the declaration start, so the property name is read from
                        // there.
                        blockEnded = token == null || "}" == token
                        if (!blockEnded) {
                            styleInput.I(declarationStart)
                            z8.a_2.c(styleInput)
                            val property = z8.a_2.a(styleInput, builder)
                            // A declaration with no property name or no ":" after it is skipped
                            // without changing the style.
                            if (property.isNotEmpty() && ":" == z8.a_2.b(styleInput, builder)) {
                                z8.a_2.c(styleInput)
                                val valueBuilder = StringBuilder()
                                var value: String?
                                while (true) {
                                    val valueTokenStart = styleInput.b
                                    val valueToken = z8.a_2.b(styleInput, builder)
                                    if (valueToken == null) {
                                        value = null
                                        break
                                    }
                                    if ("}" == valueToken || ";" == valueToken) {
                                        styleInput.I(valueTokenStart)
                                        value = valueBuilder.toString()
                                        break
                                    }
                                    valueBuilder.append(valueToken)
                                }
                                // An empty or null value is ignored. A "}" after the value is left
                                // unread so the loop above sees the rule end, while any end other
                                // than ";" or "}" discards the declaration.
                                if (value != null && value.isNotEmpty()) {
                                    val endStart = styleInput.b
                                    val end = z8.a_2.b(styleInput, builder)
                                    var terminated = true
                                    if (";" != end) {
                                        if ("}" == end) {
                                            styleInput.I(endStart)
                                        } else {
                                            terminated = false
                                        }
                                    }
                                    if (terminated) {
                                        // Property names not listed here are ignored. Each keyword
                                        // property changes the style only for the exact values
                                        // tested, except text-combine-upright, which is always
                                        // assigned and becomes false for any other value.
                                        when (property) {
                                            "color" -> {
                                                style.f = r6.e_2.a(value, true)
                                                style.g = true
                                            }

                                            "background-color" -> {
                                                style.h = r6.e_2.a(value, true)
                                                style.i = true
                                            }

                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    style.p = 1
                                                } else if ("under" == value) {
                                                    style.p = 2
                                                }
                                            }

                                            "text-combine-upright" -> {
                                                style.q = "all" == value || value.startsWith("digits")
                                            }

                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.k = 1
                                                }
                                            }

                                            "font-family" -> {
                                                style.e = me.a_2.M(value)
                                            }

                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.l = 1
                                                }
                                            }

                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.m = 1
                                                }
                                            }

                                            "font-size" -> {
                                                // An invalid size is logged and leaves the style
                                                // unchanged. For a match whose group 2 is "em" and
                                                // group 1 is "1.5", n becomes 2 and o becomes 1.5f.
                                                // A unit other than %, em or px throws.
                                                val matcher: Matcher = z8.a_2.d.matcher(me.a_2.M(value))
                                                if (!matcher.matches()) {
                                                    r6.b_2.A("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    when (matcher.group(2)!!) {
                                                        "%" -> style.n = 3
                                                        "em" -> style.n = 2
                                                        "px" -> style.n = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.o = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule cut off by the end of input ends without "}", and its style is
                    // dropped.
                    if ("}" == token) {
                        styles.add(style)
                    }
                }
                // Styles from this block are added to definedStyles, which is passed to every cue
                // parsed later in this call.
                definedStyles.addAll(styles)
                continue
            }
            if (blockType == 3) {
                val charset: Charset = StandardCharsets.UTF_8
                val firstLine = webvttData.k(charset)
                var cueInfo: z8.c_2? = null
                if (firstLine != null) {
                    val cueHeader: Pattern = z8.g_2.a
                    val matcher = cueHeader.matcher(firstLine)
                    // A first line that matches the z8.g_2.a pattern is parsed as a cue with no
                    // identifier. If it doesn't match, the next line must match instead, and the
                    // trimmed first line becomes the identifier.
                    if (matcher.matches()) {
                        cueInfo = z8.g_2.d(null, matcher, webvttData, definedStyles)
                    } else {
                        // The first line may be a cue identifier followed by the timing line.
                        val secondLine = webvttData.k(charset)
                        if (secondLine != null) {
                            val timingMatcher = cueHeader.matcher(secondLine)
                            if (timingMatcher.matches()) {
                                cueInfo = z8.g_2.d(firstLine.trim { it <= ' ' }, timingMatcher, webvttData, definedStyles)
                            }
                        }
                    }
                }
                // When neither line matches, the lines already read are simply consumed and no cue
                // is added.
                if (cueInfo != null) {
                    cueInfos.add(cueInfo)
                }
            }
        }
    }

    /**
     * first must be the PlayPauseButtonView itself.
     */
    override fun getRoot(): View = first as PlayPauseButtonView

    /**
     * After clearing, every method that casts a slot to a non-null type fails. e() instead treats
     * the null second as having no executor.
     */
    fun clear() {
        first = null
        second = null
    }

    /**
     * first must be the PlaybackSpeedDialog whose layoutInflater inflates each speed row.
     */
    override fun createBinding(group: ViewGroup, viewType: Int): ka.a_2 =
        SpeedItemBinding.inflate((first as PlaybackSpeedDialog).layoutInflater, group)

    /**
     * Synchronized on this instance, like getResourceClasses, so updates to the bucket list and
     * the map don't interleave with a lookup.
     */
    @Synchronized
    fun getOrAddEntries(bucket: String): MutableList<tc.c_2> {
        // A bucket name is appended only the first time it is seen, so the list keeps first-seen
        // order without duplicates.
        val buckets = first as ArrayList<String>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entriesByBucket = second as HashMap<String, MutableList<tc.c_2>>
        var entries = entriesByBucket[bucket]
        if (entries == null) {
            entries = ArrayList()
            entriesByBucket[bucket] = entries
        }
        // Returns the list stored in the map, so entries the caller adds appear in later
        // getResourceClasses results.
        return entries
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        // The response is delivered only while p on the ir.h_2 call is false. Otherwise the
        // continuation is not resumed from here.
        if (!(call as ir.h_2).p) {
            (second as eq.m<okhttp3.Response>).resumeWith(Result.success(response))
        }
    }

    /** Collects the distinct result classes of all entries handling the given data and result classes, by bucket order. */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        val buckets = first as ArrayList<String>
        for (bucket in buckets) {
            // Buckets named in the list but without a map entry are skipped.
            val entries = (second as HashMap<String, List<tc.c_2>>)[bucket] ?: continue
            for (entry in entries) {
                // An entry qualifies when its a accepts dataClass and its b is a subtype of
                // resourceClass. A class already collected from an earlier bucket is not added
                // again, so the first occurrence fixes its position.
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) &&
                    !result.contains(entry.b)
                ) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    /**
     * Reads the current value of the MutableState held in first.
     */
    operator fun getValue(thisRef: StateHolder, property: KProperty<*>): Any? =
        (first as MutableState<Any?>).value

    /**
     * first holds the callback and second the executor. The result is always delivered through the
     * executor, never on the calling thread.
     */
    fun onTypefaceResult(result: t4.f_2) {
        val executor = second as fe.l
        val callback = first as lf.d_2
        val resultCode = result.b
        // A result code of 0 delivers the typeface. Any other code is passed on as is to fe.n_2
        // together with the callback.
        if (resultCode == 0) {
            val typeface: Typeface = result.a
            executor.execute(fe.z_2(callback, typeface, false, 9))
            return
        }
        executor.execute(fe.n_2(callback, resultCode, 4))
    }

    /**
     * Always returns 1, whatever the slots hold.
     */
    override fun p(): Int = 1

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = second as CardView
        // The raw shadow padding is stored in cardView.e, while the padding applied is the sum
        // with cardView.d. For example, left 4 with content padding 8 applies 12 on that side.
        cardView.e.set(left, top, right, bottom)
        val contentPadding: Rect = cardView.d
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * The callback in second, if any, runs before the state is written, so it can still read the
     * old value from first.
     */
    operator fun setValue(thisRef: StateHolder, property: KProperty<*>, value: Any?) {
        (second as ((Any?) -> Unit)?)?.invoke(value)
        (first as MutableState<Any?>).value = value
    }
}
