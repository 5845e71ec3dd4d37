/*
 * Packs many unrelated callback and helper roles into one class: each constructor sets a numeric
 * kind and fills the two untyped slots first and second, and each method casts those slots to the
 * types its own role expects. A method used on an instance built for another role will generally
 * fail at one of those casts. Roles include relaying HTTP call outcomes to a callback, caching
 * serializers per class and type arguments, reading and writing a persisted installation JSON
 * file, dispatching work-stop tasks, building a view-to-window matrix and forwarding input to an
 * entry looked up through an owner.
 */
package app.support

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsAnimation
import androidx.appcompat.widget.AppCompatSeekBar
import com.google.android.gms.location.LocationRequest
import com.vk.push.common.Logger
import com.vk.push.common.clientid.ClientId
import com.vk.push.core.retry.RequestRetryComponent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import org.json.JSONException
import org.json.JSONObject
import ru.x5.foodru.R

/**
 * Shared implementation of several unrelated callbacks; [kind] tells which one an instance serves.
 */
class TaggedInstallationHandler :
    okhttp3.Callback, fe.j_2, v2.k1_2, wp.j_2, wq.b1_2, ka.a_2, y2.a1_2, xt.b_2 {

    /**
     * Role tag set by each constructor; in the code here only toString reads it, and only 12
     * changes its output.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because installationFile fills it lazily; what it holds depends on the role.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 12 keeps the converted lower and upper bounds, which toString prints.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 12
        first = n4.b_2.d(bounds.lowerBound)
        second = n4.b_2.d(bounds.upperBound)
    }

    /**
     * Kind 9 keeps the error text and the offending input that toInstant puts into its exception
     * message.
     */
    constructor(error: String, input: String?) {
        kind = 9
        first = error
        second = input
    }

    /**
     * Kind 6 leaves first null so that installationFile computes the file on first use and caches
     * it there.
     */
    constructor(app: lh.f_2?) {
        kind = 6
        second = app
    }

    constructor(factory: (() -> Any?)?) {
        kind = 15
        first = factory
        second = ou.a_2(null)
    }

    /**
     * Kind 10 starts an empty concurrent per-class cache that d fills.
     */
    constructor(serializerFactory: ((KClass<Any>, List<KType>) -> KSerializer<Any?>?)?) {
        kind = 10
        first = serializerFactory
        second = ConcurrentHashMap<Class<*>, Any>()
    }

    /**
     * Kind 4 backs fetch and requestWithRetry: the client in first, the logger for the retry
     * component in second.
     */
    constructor(client: r1.k_2?, logger: Logger) {
        kind = 4
        first = client
        second = logger
    }

    /**
     * Kind 1 backs stopWork.
     */
    constructor(processor: sa.d_2, workTaskExecutor: bb.a_2) {
        kind = 1
        first = processor
        second = workTaskExecutor
    }

    constructor(source: sg.y0_2?, values: IntArray?) {
        kind = 0
        first = sg.i0_2.u(source)
        second = values
    }

    /**
     * The call goes in second and the callback in first, the layout onFailure and onResponse cast
     * against.
     */
    constructor(call: sw.y_2?, callback: sw.g_2?) {
        kind = 2
        second = call
        first = callback
    }

    constructor(owner: vs.j_2?, listeners: au.q_2) {
        kind = 8
        first = owner
        second = listeners
    }

    /**
     * Kind 13: tmpMatrix is scratch space reused by transformToWindow, and the two-int array
     * receives getLocationInWindow results.
     */
    constructor(tmpMatrix: FloatArray?) {
        kind = 13
        first = tmpMatrix
        second = IntArray(2)
    }

    /**
     * Passes matrix through e2.i0_2.d, then lets transformToWindow fold in every ancestor's
     * offsets, starting from the root.
     */
    override fun a(view: View, matrix: FloatArray) {
        e2.i0_2.d(matrix)
        transformToWindow(view, matrix)
    }

    override fun accept(client: Any?, completionSource: Any?) {
        val source = completionSource as ef.i_2?
        (client as ue.j_2).B(first as rc.p_2?, second as LocationRequest?, source)
    }

    /**
     * When findEntry finds an entry it goes to owner.e with false first; the result always comes
     * from owner.g(second).
     */
    override fun apply(): v2.l1_2 {
        val owner = first as v2.k0_2
        val entry = findEntry()
        if (entry != null) {
            owner.e(entry, false)
        }
        return owner.g(second)
    }

    /**
     * Returns true when there is no entry or the entry has no input; otherwise it returns
     * input.c().
     */
    override fun b(): Boolean {
        val entry = findEntry()
        if (entry != null) {
            val input = entry.f
            if (input != null) {
                return input.c()
            }
        }
        return true
    }

    /**
     * Anything the callback throws is passed to sw.w0_2.r and printed instead of escaping into the
     * HTTP client.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        try {
            (first as sw.g_2).a(second as sw.y_2?, e)
        } catch (t: Throwable) {
            sw.w0_2.r(t)
            t.printStackTrace()
        }
    }

    /**
     * owner is only told to act on second when an entry with a non-null input exists.
     */
    override fun cancel() {
        if (findEntry()?.f != null) {
            v2.k0_2.d(first as v2.k0_2, second)
        }
    }

    /**
     * Two-level cache: per Java class, then per list of wrapped type arguments. putIfAbsent
     * settles races, so if two threads both miss for the same class and arguments, both run the
     * factory but both return whichever Result was stored first. Failures are stored as Result
     * too, so a failing factory is not run again for the same key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun d(clazz: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any?>?> {
        val cache = second as ConcurrentHashMap<Class<*>, Any>
        val javaClass = clazz.java
        var entry = cache[javaClass]
        if (entry == null) {
            entry = wq.a1_2()
            val previous = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        val cacheEntry = entry as wq.a1_2
        val keys = types.map { wq.m0_2(it) }
        val serializers = cacheEntry.a as ConcurrentHashMap<Any, Any>
        var cached = serializers[keys]
        if (cached == null) {
            val result = runCatching {
                (first as (KClass<Any>, List<KType>) -> KSerializer<Any?>?).invoke(clazz, types)
            }
            cached = serializers.putIfAbsent(keys, result) ?: result
        }
        return cached as Result<KSerializer<Any?>?>
    }

    /**
     * Runs the same client.e(key) lookup as fetch, wrapped in a retry component built from the
     * logger in second.
     */
    suspend fun requestWithRetry(key: String, clientId: ClientId): Result<Any?> {
        val component: RequestRetryComponent = gy.e_2(second as Logger)
        return component.invoke { (first as r1.k_2).e(key) }
    }

    suspend fun fetch(key: String): Result<Any?> {
        val client = first as r1.k_2
        return client.e(key)
    }

    /**
     * Creates an empty file named by first inside the directory held by second's e; an IOException
     * is only logged.
     */
    fun createMarker() {
        val name = first as String?
        try {
            val fileStore = second as ei.d_2
            File(fileStore.e as File, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + name, e)
        }
    }

    /**
     * Valid for kind 11 only, where inflate stores the parent view in first.
     */
    override fun getRoot(): View {
        return first as ms.d_2
    }

    /**
     * When an input exists and input.c() is false, the event goes to input.e while the current
     * snapshot is entered, with layoutNode.s set to true for that call; the previous snapshot is
     * restored in finally. In every other case the method returns true without dispatching.
     */
    override fun h(event: an0.d_2): Boolean {
        val entry = findEntry()
        val input = entry?.f
        if (input != null && !input.c()) {
            val owner = first as v2.k0_2
            val snapshot = v1.q_2.f()
            val observer = snapshot?.e()
            val previous = v1.q_2.k(snapshot)
            val handled: Boolean
            try {
                val layoutNode = owner.b
                layoutNode.s = true
                handled = input.e(event)
                layoutNode.s = false
            } finally {
                v1.q_2.n(snapshot, previous, observer)
            }
            return handled
        }
        return true
    }

    /** Lazily resolves the persisted installation file in the app's files directory. */
    fun installationFile(): File {
        // Double-checked locking on this, so the path is built once; if app.d() returned X, the
        // file would be PersistedInstallation.X.json in the app's files directory.
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val app = second as lh.f_2
                    app.a()
                    val filesDir = app.a.filesDir
                    val name = "PersistedInstallation." + (second as lh.f_2).d() + ".json"
                    first = File(filesDir, name)
                }
            }
        }
        return first as File
    }

    /**
     * Two lookups: owner.k maps second to a layout node, then owner.g maps that node to an entry;
     * null when the node is absent.
     */
    fun findEntry(): v2.d0_2? {
        val owner = first as v2.k0_2
        val layoutNode = owner.k.g(second) as x2.f0_2?
        if (layoutNode != null) {
            return owner.g.g(layoutNode) as v2.d0_2?
        }
        return null
    }

    /**
     * A failure while converting the raw response goes to callback.a, the same path as onFailure,
     * and returns early; only a converted response reaches callback.g.
     */
    override fun onResponse(call: okhttp3.Call, rawResponse: okhttp3.Response) {
        val callback = first as sw.g_2
        val owner = second as sw.y_2
        val response: sw.o0_2 = try {
            owner.f(rawResponse)
        } catch (e: Throwable) {
            sw.w0_2.r(e)
            try {
                callback.a(owner, e)
            } catch (t: Throwable) {
                sw.w0_2.r(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.g(owner, response)
        } catch (t: Throwable) {
            sw.w0_2.r(t)
            t.printStackTrace()
        }
    }

    /**
     * The JSON is written to a temp file in the same directory and then renamed over the
     * installation file, so readers find either the old content or the whole new content. JSON and
     * IO failures end the method silently, leaving any earlier file in place.
     */
    fun writeInstallation(entry: ui.a_2) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.a)
            json.put("Status", i1.b_2.b(entry.b))
            json.put("AuthToken", entry.c)
            json.put("RefreshToken", entry.d)
            json.put("TokenCreationEpochInSecs", entry.f)
            json.put("ExpiresInSecs", entry.e)
            json.put("FisError", entry.g)
            val app = second as lh.f_2
            app.a()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            val stream = FileOutputStream(file)
            try {
                stream.use { it.write(json.toString().toByteArray(charset("UTF-8"))) }
            } catch (e: IOException) {
                file.delete()
                throw e
            }
            if (!file.renameTo(installationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Reads the file in 16384-byte chunks; a missing or malformed file gives an empty JSON object,
     * so every field falls back to its default: null strings, status 0 and zero times.
     */
    fun readInstallation(): ui.a_2 {
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(16384)
        val json = try {
            FileInputStream(installationFile()).use { input ->
                while (true) {
                    val read = input.read(chunk, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    buffer.write(chunk, 0, read)
                }
                JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val creationTime = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // The stored status indexes the array from i1.b_2.c(5); a zero entry there is rejected
        // with a NullPointerException.
        val registrationStatus = i1.b_2.c(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ui.a_2(fid, registrationStatus, authToken, refreshToken, expiresIn, creationTime, fisError)
    }

    /**
     * Builds an ab.n_2 task for this work spec with false and the given reason, then runs it on
     * the executor's a.
     */
    fun stopWork(workSpecId: sa.i_2, reason: Int) {
        val executor = second as bb.a_2
        val task = ab.n_2(first as sa.d_2, workSpecId, false, reason)
        (executor as bb.b_2).a.execute(task)
    }

    /** Accumulates into [matrix] the transform from [view]'s coordinates to window coordinates. */
    fun transformToWindow(view: View, matrix: FloatArray) {
        // tmp is shared scratch, so concurrent calls on the same instance would overwrite each
        // other's values.
        val tmp = first as FloatArray
        val parent = view.parent
        // Recursion reaches the topmost View first, so offsets are accumulated from the root down;
        // a view at left 10 and top 20 with no scroll adds a translation by 10 and 20 on top of
        // its parent's.
        if (parent is View) {
            transformToWindow(parent, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            e2.i0_2.d(tmp)
            e2.i0_2.f(tmp, scrollX, scrollY)
            y2.j0_2.t(matrix, tmp)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            e2.i0_2.d(tmp)
            e2.i0_2.f(tmp, left, top)
            y2.j0_2.t(matrix, tmp)
        } else {
            // The topmost view uses its location in the window instead of left and top, because it
            // has no View parent to be relative to.
            val location = second as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            e2.i0_2.d(tmp)
            e2.i0_2.f(tmp, scrollX, scrollY)
            y2.j0_2.t(matrix, tmp)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            e2.i0_2.d(tmp)
            e2.i0_2.f(tmp, left, top)
            y2.j0_2.t(matrix, tmp)
        }
        // A view's own transform, such as scale or rotation, is folded in only when it is not the
        // identity.
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            e2.c0_2.w(viewMatrix, tmp)
            y2.j0_2.t(matrix, tmp)
        }
    }

    /**
     * Always throws; the message joins the error text in first with second passed through wp.i_2.o
     * with 64.
     */
    override fun toInstant(): wp.g_2 {
        throw gv.k_2(
            (first as String) + " when parsing an Instant from \"" + wp.i_2.o(64, second as String?) + "\""
        )
    }

    override fun toString(): String {
        return when (kind) {
            12 -> "Bounds{lower=" + (first as n4.b_2) + " upper=" + (second as n4.b_2) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ms.d_2): TaggedInstallationHandler {
            inflater.inflate(R.layout.one_video_seekbar_record_view, parent)
            val seekBar = nr.l.x(parent, R.id.seek_bar) as AppCompatSeekBar?
            if (seekBar == null) {
                val resourceName = parent.resources.getResourceName(R.id.seek_bar)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return TaggedInstallationHandler(11, parent, seekBar)
        }
    }
}
