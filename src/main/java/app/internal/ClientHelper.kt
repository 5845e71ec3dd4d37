/*
 * Wraps one value in target and uses a numeric type code, set by the constructor, to fix what that
 * value is: a depth-sorted node set, a ContentInfo builder or record, a gesture detector, an
 * insets controller, a fling model, a long list, an activity, a view and others. Each method casts
 * target to the one type it needs, so calling a method that doesn't match how the instance was
 * built fails with a ClassCastException. Only convert and toString branch on type; every other
 * method relies on the caller having built the right instance. registerHandler can replace target
 * after construction.
 */
package app.internal

import analytics.AnalyticsConnectionImpl
import analyticsevents.EventReceiver
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.WindowInsetsController
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import arrays.ArrayOps
import breadcrumbs.BreadcrumbOrigin
import breadcrumbs.EventLogger
import charsetdefaults.DefaultCharsets
import collectionchecks.CollectionErrors
import collections.LongArrayList
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.Zj
import com.yandex.metrica.impl.ob.ak_2
import com.yandex.metrica.impl.ob.uj_2
import contenthelpers.ContentBuilders
import conversion.ValueConverter
import crashutil.BreadcrumbSink
import crashutil.BreadcrumbTask
import decay.FloatDecaySpec
import events.EventStream
import events.MutableEventStream
import fling.FlingModel
import flingmath.Deceleration
import flingmath.ScrollFriction
import flingmath.Spline
import focus.ViewTask
import httpbody.BodyReader
import httpbody.ResponseContent
import java.util.Arrays
import java.util.Optional
import jsonreading.TokenReader
import layoutchecks.LayoutErrors
import layoutnodes.NodeOrdering
import layoutnodes.NodeTreeSet
import layoutnodes.TreeNode
import managedvalues.ManagedValues
import managedvalues.ValuesStoreHolder
import org.json.JSONException
import org.json.JSONObject
import providers.StreamProvider
import repositories.ClientIdRepository
import repositories.ClientSdkModeRepository
import resources.DrawableLoader
import ru.x5.food.MainActivity
import ru.x5.foodru.R
import runtimechecks.RuntimeErrors
import units.ScreenDensity
import viewcompat.ContentInfoApi
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoSource
import viewcompat.ContentInfoWrapper
import viewcompat.InsetsControllerImpl

open class ClientHelper : ValueConverter<Any?, Any?>, StreamProvider, BreadcrumbOrigin, EventReceiver, EventLogger, ak_2,
    ContentInfoBuilder, ContentInfoSource, FloatDecaySpec, ValuesStoreHolder {
    /**
     * Type code fixed at construction; after the constructors only convert and toString read it,
     * so changing a constructor's code changes which branch those two take.
     */
    @JvmField
    val type: Int
    /**
     * The wrapped value every method casts; it may be null, and registerHandler overwrites it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds the value from the code alone: 21 gets an empty node set ordered by
     * NodeOrdering.COMPARATOR, 29 gets a new ManagedValues store, and any other code leaves target
     * null.
     */
    constructor(i: Int) {
        this.type = i
        when (i) {
            21 -> target = NodeTreeSet(NodeOrdering.COMPARATOR)
            29 -> {
                val store = ManagedValues()
                target = store
                // A closed store is kept as target without being installed; an open one already
                // marked inComposition is reported, otherwise install() runs before the flag is
                // set to true.
                if (!store.closed) {
                    if (store.inComposition) RuntimeErrors.raise("ManagedValuesStore tried to enter composition twice. " + "Did you attempt to install the same store multiple times or into two compositions?")
                    store.install()
                    store.inComposition = true
                }
            }
            else -> {}
        }
    }

    /**
     * Stores any value as-is under the given code; the caller must pair the code with the type
     * that later calls cast target to.
     */
    constructor(i: Int, o1: Any?) {
        type = i
        target = o1
    }

    /**
     * Code 22: target is a ContentInfo builder made from the clip and source, which setExtras,
     * setFlags, setLinkUri and build then work on.
     */
    constructor(data: ClipData, i: Int) {
        type = 22
        target = ContentInfoApi.newBuilder(data, i)
    }

    /**
     * Code 24: target is a GestureDetector that reports to listener through handler.
     */
    constructor(context: Context, listener: GestureDetector.SimpleOnGestureListener, handler: Handler) {
        type = 24
        target = GestureDetector(context, listener, handler)
    }

    /**
     * Code 23: wraps a finished ContentInfo, read by getContentInfo, getSource, getClip, getFlags
     * and toString.
     */
    constructor(info: ContentInfo) {
        type = 23
        target = info
    }

    /**
     * Code 26 from a view: on API 30 and above the view goes into an InsetsControllerImpl; below
     * that, target is a nested ClientHelper of code 25 holding the view.
     */
    constructor(d1: View) {
        type = 26
        if (Build.VERSION.SDK_INT >= 30) {
            val impl = InsetsControllerImpl(25, d1)
            impl.view = d1
            target = impl
        } else {
            target = ClientHelper(25, d1)
        }
    }

    /**
     * Code 26 from an existing WindowInsetsController: only the controller is set on the impl,
     * whose view stays null.
     */
    constructor(e: WindowInsetsController) {
        type = 26
        val impl = InsetsControllerImpl(25, null)
        impl.controller = e
        target = impl
    }

    constructor(gson: com.google.gson.j_2, c: com.google.gson.v_2<*>) {
        type = 8
        target = c
    }

    constructor(c: ClientIdRepository) {
        type = 3
        target = c
    }

    constructor(c: ClientSdkModeRepository) {
        type = 2
        target = c
    }

    /**
     * Code 27: builds the fling model read by velocityAt, valueAt, targetValue and durationNanos.
     * The coefficient is linear in screen density, so density 2 gives twice the coefficient of
     * density 1; friction comes from ScrollFriction.
     */
    constructor(c: ScreenDensity) {
        type = 27
        val friction = ScrollFriction.value
        val model = FlingModel()
        model.friction = friction
        val density = c.density()
        val rate = Deceleration.rate
        model.coefficient = density * 386.0878f * 160f * 0.84f
        target = model
    }

    /**
     * Code 13: copies the given longs into a new LongArrayList sized to match, or creates an empty
     * list with capacity 16 when the array is null. Because the array is copied first, later
     * writes to the caller's array don't reach the list.
     */
    constructor(ls: LongArray?) {
        this.type = 13
        val list: LongArrayList
        if (ls != null) {
            val a: LongArray = Arrays.copyOf(ls, ls.size)
            list = LongArrayList(a.size)
            val i: Int = list.size
            if (i < 0) {
                CollectionErrors.raise("")
            }
            // Inserts a at index i: grows content to the larger of the needed length and 1.5 times
            // the old length, copies a in starting at i, and adds its length to size. For example,
            // 5 longs into a list whose content already has 5 slots need no growth and leave size
            // 5.
            if (a.isNotEmpty()) {
                val i2: Int = a.size
                val i3: Int = i2 + i
                val content: LongArray = list.content
                if (content.size < i3) {
                    list.content = Arrays.copyOf(content, maxOf<Int>(i3, (content.size * 3) / 2))
                }
                val grown: LongArray = list.content
                val i4: Int = list.size
                if (i != i4) {
                    ArrayOps.copyInto(grown, grown, i2 + i, i, i4)
                }
                ArrayOps.copyInto(a, grown, i, 0, i2)
                list.size = list.size + i2
            }
        } else {
            list = LongArrayList(16)
        }
        this.target = list
    }

    /**
     * Target must be MainActivity. Resolves the splash background, animated icon and icon size
     * attributes into one reused TypedValue, loads the icon drawable only when its attribute
     * resolves, then switches to the post-splash theme. Each resolve overwrites the TypedValue,
     * and applyPostSplashTheme resolves its own attribute into it anyway.
     */
    fun applySplashTheme() {
        val activity = target as MainActivity
        val theme = activity.theme
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true))
            DrawableLoader.load(activity, typedValue.resourceId)
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        applyPostSplashTheme(theme, typedValue)
    }

    /**
     * Target must be the code-21 node set; an unattached node is reported through LayoutErrors
     * before add is called.
     */
    fun addNode(node: TreeNode) {
        if (!node.isAttached())
            LayoutErrors.raise(("DepthSortedSet.add called on an unattached node"))
        (target as NodeTreeSet).add(node)
    }

    /**
     * Picks a view and posts ViewTask(view, 3) to it. Outside edit mode, and for views that aren't
     * text editors, it takes whatever currently holds focus in the window; otherwise it requests
     * focus on the target itself. Falls back to the window's content view when nothing is focused,
     * and posts only when that view's window has focus.
     */
    fun focusAndPost() {
        val root = target as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            if (view == null) {
                view = root.rootView.findViewById(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewTask(view, 3))
            }
        }
    }

    /**
     * Same attachment check as addNode; returns the set's own remove result.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            LayoutErrors.raise(("DepthSortedSet.remove called on an unattached node"))
        }
        return (target as NodeTreeSet).remove(node)
    }

    /**
     * A null target does nothing; otherwise asks the input method manager to hide the soft
     * keyboard for the view's window, with flags 0.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * l is in nanoseconds and is cut to whole milliseconds. The fling for start velocity f gives
     * duration and distance; elapsed / duration is the spline fraction (1 when duration is 0 or
     * less), and its velocity coefficient × distance / duration, times 1000, gives a per-second
     * speed signed like the initial velocity. Example: 50,000,000 ns in a 200 ms fling reads the
     * spline at 0.25.
     */
    override fun velocityAt(f: Float, l: Long): Float {
        val millis = l / 1000000L
        val info = (target as FlingModel).flingInfo(f)
        val duration = info.duration
        val coefficient = Spline.position(if (duration > 0L) millis.toFloat() / duration else 1.0f).velocityCoefficient
        return Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f
    }

    /**
     * Target must be an AutofillManager; the view, virtual id and visibility flag are passed on
     * unchanged.
     */
    fun notifyVisibility(view: View, i: Int, z: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(view, i, z)
    }

    /**
     * Sets the activity theme only when postSplashScreenTheme resolves to a non-zero resource id;
     * otherwise the current theme stays.
     */
    fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                (target as MainActivity).setTheme(resourceId)
            }
        }
    }

    /**
     * Takes b() from the argument and, when it is non-null, puts seven of its values in a map
     * under fixed keys, turning the non-string ones into strings so nulls stay null. The non-empty
     * entries are joined as key=value pairs separated by & and stored in the target's a. Pair
     * order follows HashMap iteration, not insertion. Example: network_type LTE and lac 12 with
     * everything else null gives network_type=LTE&lac=12 or the reverse. A null b() leaves the
     * target unchanged.
     */
    override fun a(zj: Zj) {
        var hashMap: HashMap<String, String?>
        var str: String?
        var uj: uj_2? = zj.b()
        if (uj != null) {
            var m = uj.m()
            var n = uj.n()
            var l = uj.l()
            val k = uj.k()
            val b = uj.b()
            val e = uj.e()
            val p = uj.p()
            hashMap = HashMap()
            hashMap.put("network_type", m)
            hashMap.put("operator_name", n)
            hashMap.put("country_code", k?.toString())
            hashMap.put("operator_id", l?.toString())
            hashMap.put("cell_id", b?.toString())
            hashMap.put("lac", e?.toString())
            hashMap.put("signal_strength", p?.toString())
            var sb: StringBuilder? = StringBuilder()
            // str starts empty and becomes & after the first pair is written, so the text never
            // starts with a separator.
            str = ""
            for (next in hashMap.entries) {
                var value = next.value
                if (!TextUtils.isEmpty(value)) {
                    sb?.append(str)
                    sb?.append(next.key)
                    sb?.append("=")
                    sb?.append(value)
                    str = "&"
                }
            }
            (target as CellularNetworkInfo).a = (sb?.toString())
        }
    }

    /**
     * Returns where a fling that starts at f with velocity f2 comes to rest: exp(rate / (rate − 1)
     * × splineDeceleration(f2)) × friction × coefficient, added to f in the direction of f2. A
     * zero velocity has signum 0, so the result is f.
     */
    override fun targetValue(f: Float, f2: Float): Float {
        val model = target as FlingModel
        val deceleration = model.splineDeceleration(f2)
        val rate = Deceleration.rate.toDouble()
        val scale = (model.friction * model.coefficient).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * scale).toFloat()
        return Math.signum(f2) * distance + f
    }

    /**
     * Does nothing until registerHandler has stored a sink. Serializes the event to JSON, prefixes
     * it with $A$:, and submits a BreadcrumbTask to the sink's common worker with the time elapsed
     * since the controller's startTime. A JSONException is logged as a warning and the event is
     * dropped.
     */
    override fun onEvent(bundle: Bundle, str: String?) {
        val sink = target as BreadcrumbSink?
        if (sink != null) {
            try {
                val breadcrumb = "\$A\$:" + toEventJson(bundle, str)
                val core = sink.controller
                val l = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(BreadcrumbTask(core, l, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Position at time l (nanoseconds) for a fling from f with velocity f2. It uses the same
     * whole-millisecond fraction as velocityAt (1 when duration is 0 or less) and scales the
     * distance by the spline's distance coefficient. The result is signed like the initial
     * velocity and offset by f.
     */
    override fun valueAt(l: Long, f: Float, f2: Float): Float {
        val millis: Long = l / 1000000L
        val info = (target as FlingModel).flingInfo(f2)
        val duration = info.duration
        val fraction = if (duration > 0L) millis.toFloat() / duration else 1.0f
        val distance = info.distance
        return Math.signum(info.initialVelocity) * distance * Spline.position(fraction).distanceCoefficient + f
    }

    /**
     * Target must be the builder from the ClipData constructor.
     */
    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, bundle)
    }

    /**
     * Replaces target with the sink, whatever the constructor stored. This enables onEvent, and a
     * null sink disables it again. The debug line is written only when the tag is loggable at
     * DEBUG.
     */
    override fun registerHandler(c: BreadcrumbSink?) {
        this.target = c
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    /**
     * Forwards the bundle to the analytics connection along with the fixed strings clx and _ae.
     */
    override fun logEvent(bundle: Bundle?) {
        (this.target as AnalyticsConnectionImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * exp(splineDeceleration / (rate − 1)) × 1000 gives milliseconds, truncated to a whole number
     * before being scaled to nanoseconds, so the result is always a multiple of 1,000,000.
     */
    override fun durationNanos(f: Float): Long {
        return ((Math.exp((target as FlingModel).splineDeceleration(f) / (Deceleration.rate - 1.0)) * 1000.0).toLong() * 1000000L)
    }

    /**
     * Code 4 passes the body to the wrapped converter and wraps the result in an Optional, which
     * is empty when the converter returns null. Every other code parses JSON from the body with
     * the wrapped adapter.
     */
    override fun convert(value: Any?): Any? {
        when (type) {
            4 -> {
                val body = value as ResponseContent
                return Optional.ofNullable((target as ValueConverter<Any?, *>).convert(body))
            }
            else -> {
                val body = value as ResponseContent
                // The reader is built once per body and cached on it. The charset comes from the
                // content type, with DefaultCharsets.DEFAULT used when there is no content type.
                var reader = body.cachedReader
                if (reader == null) {
                    val source = body.source()
                    val contentType = body.contentType()
                    val charset = contentType?.charset(DefaultCharsets.DEFAULT) ?: DefaultCharsets.DEFAULT
                    reader = BodyReader(source, charset)
                    body.cachedReader = reader
                }
                val jsonReader = TokenReader(reader)
                jsonReader.strictness = 2
                // After one value is read, the next token must be 10, or an error reports that the
                // document was not fully consumed. The finally block closes the body whether
                // parsing succeeds or throws.
                val result = try {
                    val parsed = (target as com.google.gson.v_2<*>).b(jsonReader)
                    if (jsonReader.peekToken() != 10) {
                        throw com.google.gson.m("JSON document was not fully consumed.", 3)
                    }
                    parsed
                } finally {
                    body.close()
                }
                return result
            }
        }
    }

    /**
     * Builds the ContentInfo and returns it as a new code-23 ClientHelper inside a
     * ContentInfoWrapper.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ClientHelper((target as ContentInfo.Builder).build()))
    }

    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun absVelocityThreshold(): Float {
        return 0.0f
    }

    override fun setFlags(i: Int) {
        ContentBuilders.setFlags(target as ContentInfo.Builder, i)
    }

    override fun stream(): EventStream {
        return target as MutableEventStream
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun setLinkUri(uri: Uri) {
        ContentBuilders.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Code 21 prints the node set and code 23 prints the ContentInfo inside
     * ContentInfoCompat{...}; other codes use the default Any text.
     */
    override fun toString(): String {
        return when (type) {
            21 -> (target as NodeTreeSet).toString()
            23 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(bundle: Bundle, str: String?): String {
            val event = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            event.put("name", str)
            event.put("parameters", params)
            return event.toString()
        }
    }
}
