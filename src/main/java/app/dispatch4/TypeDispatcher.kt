/*
 * Wraps one delegate object whose type depends on the integer kind, and every method casts that
 * delegate to the one type it expects, so calling a method on an instance built with another kind
 * fails with a ClassCastException. Constructors either take the delegate directly or build it from
 * the kind, such as a caption factory for kind 3, a thread pool for 6 or audio attributes for 16.
 * The methods cover caption decoder selection, a per-thread map store, profile-install result
 * logging, popup submenu timing, progress fan-out, serialization, a retry for app set ID task
 * failures and merging track-run state.
 */
package app.dispatch4

import analytics.bridge.a0_2
import analytics.bridge.y1_2

import app.codec.j_2

import app.callbacks2.l

import android.media.AudioAttributes
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.gms.tasks.Task

import ef.i_2

import fe.z_2

import app.ui.core.y0_2

import app.core.d3_2

import java.io.IOException
import java.io.StringWriter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

import app.div.template.g5
import app.div.template.n4_2

import o6.n_2

import p.d2_2

import ui.text.android.k_2

import pointer2.u_2
import pointer2.w_2

import rc.p_2

import w.q_2

import x4.t_2
import x4.v1_2

import y6.a1_2

/**
 * Adapter shared by several callback interfaces; [kind] selects the behaviour
 * and [delegate] holds the wrapped object.
 */
class TypeDispatcher : t_2, m7.d_2, mf.b_2, d2_2, p9.b_2, qw.a_2, ef.a_2 {
    /**
     * Chooses which delegate the constructors build and which branch a() and b() take; it never
     * changes after construction.
     */
    @JvmField
    val kind: Int
    /**
     * Every method reads this through a cast, so its runtime type must match the method being
     * called.
     */
    @JvmField
    var delegate: Any?

    constructor(kind: Int, delegate: Any?) : super() {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The primary constructor runs first with a null delegate, which this block then replaces; any
     * kind not listed, such as 0, gets a0_2(22).
     */
    constructor(kind: Int) : this(kind, null) {
        this.delegate = when (kind) {
            3 -> g5()
            13 -> n4_2(15)
            17 -> j_2(10)
            18 -> CopyOnWriteArrayList<Any?>()
            22 -> {
                ThreadLocal<Any?>()
                pw.a_2()
            }
            29 -> q_2(null)
            else -> a0_2(22)
        }
    }

    /**
     * The flag is not stored, and the delegate stays null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(text: EditText) : this(19, z0.j_2(text))

    constructor(view: TextView) : this(20, p5.g_2(view))

    /**
     * The thread factory receives a counter starting at 0 together with the given name, and the
     * resulting cached pool becomes the delegate for kind 6.
     */
    constructor(str: String?) : this(6, null) {
        val atomicInteger = AtomicInteger(0)
        val newCachedThreadPool = Executors.newCachedThreadPool(mx.a_2(atomicInteger, str))
        this.delegate = newCachedThreadPool
    }

    constructor(c: UUID, i: Int, bs: kotlin.ByteArray?, uuids: kotlin.Array<UUID>?) : this(11, c)

    constructor(audioAttributes: o6.c_2) : this(16, null) {
        // Sets content type 0, flags 0 and usage 1 for all API levels, then adds the extra builder
        // calls only on API 29 and later, and on API 32 and later.
        val builderSetUsage = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        if (Build.VERSION.SDK_INT >= 29) {
            n4.e_2.r(builderSetUsage)
        }
        if (Build.VERSION.SDK_INT >= 32) {
            l.n(builderSetUsage)
            l.e(builderSetUsage)
        }
        this.delegate = builderSetUsage.build()
    }

    /**
     * The primary constructor has already set the delegate to value, so the callback handed to
     * owner sees a fully initialized dispatcher.
     */
    constructor(owner: a1_2, value: rt.b_2) : this(28, value) {
        owner.B(qh.b_2(1, this))
    }

    /**
     * Kind 3 casts to g5 and every other kind casts to n4_2. A format is accepted if the factory
     * accepts it or if its MIME type in format.n is one of the three CEA caption types, so
     * "application/cea-708" returns true even when the factory rejects it.
     */
    override fun a(format: n_2): Boolean {
        val str: String? = format.n
        when (this.kind) {
            3 -> return (this.delegate as g5).a(format) || java.util.Objects.equals(str, "application/cea-608") || java.util.Objects.equals(str, "application/x-mp4-cea-608") || java.util.Objects.equals(str, "application/cea-708")
            else -> return (this.delegate as n4_2).a(format) || java.util.Objects.equals(str, "application/cea-608") || java.util.Objects.equals(str, "application/x-mp4-cea-608") || java.util.Objects.equals(str, "application/cea-708")
        }
    }

    /**
     * CEA caption types are resolved before the factory is consulted. The two 608 types go to
     * r8.c_2 with the channel from format.K, and 708 goes to r8.f_2 with format.q. A null MIME
     * type skips those checks and depends on the factory.
     */
    override fun b(format: n_2): q8.e_2<*, *, *> {
        when (this.kind) {
            3 -> {
                val factory = this.delegate as g5
                val str: String? = format.n
                val channel: Int = format.K
                if (str != null) {
                    when (str) {
                        "application/x-mp4-cea-608", "application/cea-608" -> return r8.c_2(str, channel)
                        "application/cea-708" -> return r8.f_2(channel, format.q)
                    }
                }
                // Any other format must pass the same factory check used by a(), otherwise the
                // call throws. The parser is then wrapped in m7.b_2 for kind 3 and in nt.a_2 for
                // other kinds.
                if (!factory.a(format)) {
                    throw IllegalArgumentException(y0_2.i("Attempted to create decoder for unsupported MIME type: ", str))
                }
                val parser: q8.l = factory.b(format)
                parser.javaClass.simpleName + "Decoder"
                return m7.b_2(parser)
            }
            else -> {
                val factory = this.delegate as n4_2
                val str: String? = format.n
                val channel: Int = format.K
                if (str != null) {
                    when (str) {
                        "application/x-mp4-cea-608", "application/cea-608" -> return r8.c_2(str, channel)
                        "application/cea-708" -> return r8.f_2(channel, format.q)
                    }
                }
                if (!factory.a(format)) {
                    throw IllegalArgumentException(y0_2.i("Attempted to create decoder for unsupported MIME type: ", str))
                }
                val parser: q8.l = factory.b(format)
                parser.javaClass.simpleName + "Decoder"
                return nt.a_2(parser)
            }
        }
    }

    override fun c() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Affects only the calling thread's map. Clearing it and then removing the thread-local entry
     * makes d() return null afterwards, and a thread that has no map is left untouched.
     */
    override fun clear() {
        val threadLocal = this.delegate as pw.a_2
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }

    /**
     * Returns a copy, so changes the caller makes do not reach the stored map.
     */
    override fun d(): Map<*, *>? {
        val map = (this.delegate as pw.a_2).get() as Map<*, *>?
        if (map == null) {
            return null
        }
        return HashMap<Any?, Any?>(map)
    }

    /**
     * Swaps the callback registered in dialog.h.Y for a new one built from the latest insets and
     * applies it to the window. The contains check keeps the list free of duplicates, and the
     * insets are returned unchanged.
     */
    override fun e(view: View, insets: v1_2): v1_2 {
        val dialog = this.delegate as g_2
        val previous = dialog.o
        if (previous != null) {
            dialog.h.Y.remove(previous)
        }
        val callback = f_2(dialog.k, insets)
        dialog.o = callback
        callback.b(dialog.window)
        val bottomSheetBehavior = dialog.h
        val current = dialog.o
        val list = bottomSheetBehavior.Y
        if (!list.contains(current)) {
            list.add(current)
        }
        return insets
    }

    /**
     * Codes 9, 0 and anything above 11 log an empty name. Codes 6 to 8 are logged as errors with
     * extra cast to Throwable, so extra must be null or a Throwable for those codes. The receiver
     * always gets the raw code.
     */
    override fun f(i: Int, extra: Any?) {
        val name: String
        when (i) {
            1 -> name = "RESULT_INSTALL_SUCCESS"
            2 -> name = "RESULT_ALREADY_INSTALLED"
            3 -> name = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> name = "RESULT_NOT_WRITABLE"
            5 -> name = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> name = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> name = "RESULT_IO_EXCEPTION"
            8 -> name = "RESULT_PARSE_EXCEPTION"
            10 -> name = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> name = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> name = ""
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", name, extra as Throwable?)
        } else {
            Log.d("ProfileInstaller", name)
        }
        (this.delegate as ProfileInstallReceiver).setResultCode(i)
    }

    /**
     * Cancels only the delayed work that i() posted with this menu as its token.
     */
    override fun g(menu: o.l, item: MenuItem) {
        (this.delegate as o.f_2).g.removeCallbacksAndMessages(menu)
    }

    /**
     * Stores a copy, so later changes to the caller's map are not seen; passing null stores null
     * rather than removing the entry.
     */
    override fun h(map: Map<*, *>?) {
        val hashMap: HashMap<Any?, Any?>? = if (map != null) HashMap<Any?, Any?>(map) else null
        (this.delegate as pw.a_2).set(hashMap)
    }

    /**
     * Cancels every pending posting, then searches popup.i for the entry whose b is this menu and
     * returns if none matches. Otherwise it posts work carrying the following entry, 200 ms from
     * now and tagged with the menu. Example: with 3 entries and a match at index 2, the following
     * entry is null.
     */
    override fun i(menu: o.l, item: o.n_2) {
        val popup = this.delegate as o.f_2
        popup.g.removeCallbacksAndMessages(null)
        val list = popup.i
        val size = list.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (list[i] as o.e_2).b) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        popup.g.postAtTime(y1_2(this, if (i + 1 < list.size) (list[i + 1] as o.e_2) else null, item, menu, 9, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * When shouldNotify is false the value is dropped and the tracker is not called.
     */
    fun notifyChanged(value: Int, shouldNotify: Boolean) {
        val tracker = this.delegate as j_2
        if (shouldNotify) {
            tracker.f(value)
        }
    }

    /**
     * Iterates over a snapshot of the copy-on-write list and posts one task per dispatcher on its
     * own handler, skipping dispatchers whose c flag removeListener has set.
     */
    fun dispatchProgress(value: Int, first: Long, second: Long) {
        for (dispatcher in this.delegate as CopyOnWriteArrayList<o7.b_2>) {
            if (!dispatcher.c) {
                dispatcher.a.post(a7.t_2(dispatcher, value, first, second, 3))
            }
        }
    }

    /**
     * Builds an encoder from the four config fields, writes obj, finishes and flushes. An
     * IOException is swallowed, so the text written up to that point is returned.
     */
    fun serialize(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = this.delegate as ni.d_2
            val encoder = ni.e_2(stringWriter, config.a, config.b, config.c, config.d)
            encoder.h(obj)
            encoder.j()
            encoder.b.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * A task for which i() is true, or whose d flag is set, is passed through. Failures of type
     * ee.d_2 with status 43001, 43002, 43003 or 17 start a new attempt on the client's executor
     * and return that attempt's task. Statuses 43000 and 15 become fixed error messages, and every
     * other status returns the original task.
     */
    override fun m(task: Task<*>): Task<*> {
        val helper = this.delegate as z0.j_2
        if (task.i() || (task as ef.q_2).d) {
            return task
        }
        val exception = task.f()
        if (exception is ee.d_2) {
            val statusCode = exception.b.b
            if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                val appSetClient = helper.d as qe.e_2
                val completionSource = i_2()
                (appSetClient.d as ExecutorService).execute(z_2(appSetClient, completionSource, false, 5))
                return completionSource.a
            }
            if (statusCode == 43000) {
                return op.a_2.z(Exception("Failed to get app set ID due to an internal error. Please try again later."))
            }
            if (statusCode == 15) {
                return op.a_2.z(Exception("The operation to get app set ID timed out. Please try again later."))
            }
            return task
        }
        return task
    }

    /**
     * If loader.c() is 1 the result is returned at once; otherwise a fresh state is returned and
     * the registered callback holds both that state and this dispatcher.
     */
    fun requestConsentAsync(): d3_2 {
        val loader = n5.g_2.a()
        if (loader.c() == 1) {
            return k_2(true)
        }
        val state = j1.j_2.A(false)
        loader.h(q3.g_2(state, this))
        return state
    }

    /**
     * For each input, a pending entry under the same id replaces first and flag, and second is
     * derived from it through videoSize.G. The input is then recorded as pending if input.e is
     * set, or its id is cleared, so pending state carries over only to the next call.
     */
    fun buildTrackRunData(d: qe.e_2, videoSize: y2.v_2): p_2 {
        val pending = this.delegate as q_2
        val list = d.c as List<w_2>
        val changes = q_2(list.size)
        for (input in list) {
            val id: Long = input.a
            var first = input.b
            var second = input.d
            var flag = false
            val previous = pending.b(id) as r2.v_2?
            if (previous != null) {
                first = previous.a
                flag = previous.c
                second = videoSize.G(previous.b)
            }
            changes.f(u_2(id, input.b, input.d, input.e, input.f, first, second, flag, input.g, input.i, input.j, input.k), id)
            if (input.e) {
                pending.f(r2.v_2(input.b, input.c, input.e), id)
            } else {
                pending.g(id)
            }
        }
        val result = p_2()
        result.c = changes
        result.d = d
        return result
    }

    /**
     * Removes every dispatcher whose listener matches. Setting c first makes dispatchProgress skip
     * it even inside a loop already iterating an older snapshot.
     */
    fun removeListener(listener: z6.g_2) {
        val listeners = this.delegate as CopyOnWriteArrayList<o7.b_2>
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val dispatcher = iterator.next()
            if (dispatcher.b === listener) {
                dispatcher.c = true
                listeners.remove(dispatcher)
            }
        }
    }
}
