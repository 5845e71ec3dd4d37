/*
 * Runs one of many unrelated jobs chosen by `kind`, casting `payload` to the type that job
 * expects, so a mismatched pair fails with ClassCastException only when run() executes. The
 * secondary constructors fix kinds 0, 4 and 20 and discard their extra argument. Jobs 8 and 22 can
 * run this same instance again, by reposting it on a view or by handing it to an executor, so one
 * object may execute repeatedly and on different threads. Jobs 12, 14, 22 and 26 lock on the
 * payload or one of its fields, and job 4 creates and assigns its payload's components in a fixed
 * order before marking it initialized.
 */
package analytics.bridge

import analytics.bridge.a4_2
import analytics.bridge.b1_2
import analytics.bridge.b4_2
import analytics.bridge.c_2
import analytics.bridge.d0_2
import analytics.bridge.d4_2
import analytics.bridge.h1_2
import analytics.bridge.i4_2
import analytics.bridge.k2_2
import analytics.bridge.n_2
import analytics.bridge.q1_2
import analytics.bridge.q3_2
import analytics.bridge.t3_2
import analytics.bridge.t4_2
import analytics.bridge.u3
import analytics.bridge.u4_2
import analytics.bridge.x3_2
import analytics.bridge.y0_2
import android.content.ComponentName
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.metrics.AppStartTrace
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Kinds 0 to 27 each have a branch, and any other value falls into the final branch, which expects
 * a ul.a_2 payload.
 */
class TaskRunnable(val kind: Int, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {

            0 -> (payload as b1_2).a.N()
            1 -> {
                val dispatcher = payload as u3
                val fcm = dispatcher.d
                val context = (fcm.b as q1_2).b
                // Builds the component from the application context held by the payload's runtime,
                // with the measurement service's class name.
                fcm.Z(ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"))
            }
            2 -> {
                val task = payload as wg.b_2
                val holder = task.d as u3
                val fcm = holder.d
                val appRuntime = fcm.b as q1_2
                // The runtime's h field is passed to q1_2.l before it is used, the same pattern
                // the later jobs follow for their fields.
                q1_2.l(appRuntime.h)
                appRuntime.h.X(t3_2(fcm, 0))
            }
            3 -> {
                val self = payload as a4_2
                val state = self.d.d as d4_2
                state.O()
                val appRuntime = state.b as q1_2
                val g = appRuntime.g
                val ctx = appRuntime.b
                q1_2.l(g)
                g.n.b("Application going to the background")
                q1_2.j(appRuntime.f)
                appRuntime.f.t.b(true)
                // The flag e is set only after the background message has been logged.
                state.O(); state.e = true
                val f = appRuntime.e
                // When c0() is false, p and c run here, before the background timestamp is logged.
                if (!f.c0()) { state.g.p(self.c, false, false); (state.g.d as b4_2).c() }
                q1_2.l(g)
                g.m.c(self.b, "Application backgrounded at: timestamp_millis")

                val client = appRuntime.n
                q1_2.k(client)
                client.O()
                val clientRuntime = client.b as q1_2
                client.P()
                val service = clientRuntime.o()
                service.O()
                service.P()
                var skipped = false
                // The second service pass is skipped only when V() is true and j.u0() is below
                // 242600. For example, 242599 skips it and 242600 runs it.
                if (service.V()) {
                    val j = (service.b as q1_2).j
                    q1_2.j(j)
                    skipped = j.u0() < 242600
                }
                if (!skipped) {
                    val freshService = clientRuntime.o()
                    freshService.O()
                    freshService.P()
                    val info = freshService.e0(true)
                    freshService.c0(q3_2(freshService, info, 2))
                }

                // Batch scheduling runs only when the N0 check passes. The delay defaults to 1000
                // ms and is replaced by the configured E value when o0 rejects the package.
                if (f.Y(null, d0_2.N0)) {
                    val j = appRuntime.j
                    q1_2.j(j)
                    val pkg = ctx.packageName
                    var delay = 1000L
                    if (!j.o0(pkg, f.d)) delay = f.V(ctx.packageName, d0_2.E)
                    q1_2.l(g)
                    g.o.c(delay, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    q1_2.g(appRuntime.v)
                    appRuntime.v.S(delay)
                }
            }
            4 -> {
                val uploader = payload as t4_2
                uploader.e().O()
                // Each component is built with the uploader, has Q() called on it, and only then
                // is assigned, and e is assigned last without a Q() call.
                uploader.l = h1_2(uploader)
                val storage = n_2(uploader); storage.Q(); uploader.d = storage
                val ctx = uploader.b
                val g = uploader.d0()
                ge.c0_2.g(ctx)
                g.e = ctx

                val stateTracker = x3_2(uploader); stateTracker.Q(); uploader.j = stateTracker
                val helper = c_2(uploader); helper.Q(); uploader.g = helper
                val reporter = y0_2(uploader, 1); reporter.Q(); uploader.i = reporter
                val scheduler = i4_2(uploader); scheduler.Q(); uploader.f = scheduler
                uploader.e = b1_2(uploader)

                // A mismatch between s and t is only logged, and initialization goes on
                // regardless.
                if (uploader.s != uploader.t) uploader.d().g.d("Not all upload components initialized", uploader.s, uploader.t)
                // The ready flag is set after every component is assigned, so anything that checks
                // it sees the full set.
                uploader.n.set(true)
                uploader.d().o.b("UploadController is now fully initialized")

                uploader.e().O()
                val database = uploader.d
                t4_2.T(database)
                database.Y()

                val cleanupStorage = uploader.d
                t4_2.T(cleanupStorage)
                cleanupStorage.O(); cleanupStorage.P()
                // Cleanup needs v0() and a non-zero threshold. It deletes rows whose
                // timestamp_millis is more than the threshold away from now in either direction,
                // so with 86,400,000 a row two days old is removed.
                if (cleanupStorage.v0() && (d0_2.v0.a(null) as Long) != 0L) {
                    val dbHelper = cleanupStorage.D0()
                    val appX = cleanupStorage.b as q1_2
                    val deletedCount = dbHelper.delete(
                        "trigger_uris",
                        "abs(timestamp_millis - ?) > cast(? as integer)",
                        arrayOf(
                            System.currentTimeMillis().toString(),
                            d0_2.v0.a(null).toString()
                        )
                    )
                    if (deletedCount > 0) {
                        q1_2.l(appX.g)
                        appX.g.o.c(
                            deletedCount,
                            "Deleted stale trigger uris. rowsDeleted"
                        )
                    }
                }

                // A stored value of 0 triggers i() once and then stores the current time, so later
                // runs skip this step.
                if (uploader.j.i.f() == 0L) { val firstRun = uploader.j.i; uploader.i(); firstRun.g(System.currentTimeMillis()) }
                uploader.N()
            }
            5 -> {
                val owner = payload as a7.g_2
                val runtime = owner.b as q1_2
                q1_2.g(runtime.v)
                runtime.v.S(d0_2.D.a(null) as Long)
            }
            6 -> {
                val self = payload as q1_2
                val checker = self.j
                val triggers = self.n
                q1_2.j(checker)
                checker.O()
                // A new thread is started only when j0() returns exactly 1, and any other value
                // just logs the refusal.
                if (checker.j0() == 1L) {
                    q1_2.k(triggers)
                    triggers.O(); triggers.m?.c()
                    q1_2.k(triggers)
                    Thread(k2_2(triggers, 3)).start()
                } else {
                    q1_2.l(self.g)
                    self.g.j.b("registerTrigger called but app not eligible")
                }
            }
            7 -> {
                val self = payload as androidx.viewpager.widget.ViewPager
                // Scroll state is reset to 0 before populate() runs.
                self.setScrollState(0)
                self.populate()
            }
            8 -> {
                val self = payload as c5.e_2
                val s = self.d
                val scroller = self.b
                // Nothing happens unless p is set. When n is also set, this first tick resets the
                // scroller's times, clears g to -1 and sets h to 0.5.
                if (self.p) {
                    if (self.n) {
                        self.n = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.e = now; scroller.g = -1L; scroller.f = now; scroller.h = 0.5f
                    }
                    // Stops once g is positive and the current time is past g + i.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
                        self.p = false; return
                    }
                    if (!self.e()) { self.p = false; return }
                    // Only on the first active tick does an ACTION_CANCEL event (action 3) go to
                    // s, which stops its own touch handling before scrolling starts.
                    if (self.o) {
                        self.o = false
                        val nowT = SystemClock.uptimeMillis()
                        val cancel = MotionEvent.obtain(nowT, nowT, 3, 0f, 0f, 0)
                        s.onTouchEvent(cancel); cancel.recycle()
                    }
                    if (scroller.f == 0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                    val now = AnimationUtils.currentAnimationTimeMillis()
                    val interp = scroller.a(now)
                    val dt = now - scroller.f
                    scroller.f = now
                    // The step is dt · (4i − 4i²) · d, a factor of 0 at i = 0 or 1 and 1 at i =
                    // 0.5. With dt 16 and interp 0.5, it scrolls 16·d pixels.
                    self.r.scrollListBy((dt * (interp * 4.0f + -4.0f * interp * interp) * scroller.d).toInt())
                    val viewCompatViews: WeakHashMap<*, *> = x4.q0_2.a
                    // Reposts itself for the next frame, and the loop ends only through the early
                    // returns above, which clear p.
                    s.postOnAnimation(this)
                }
            }
            9 -> {
                val f = payload as ef.i_2
                val timeout = IOException("TIMEOUT")
                // Logs only when c accepts the timeout exception by returning true.
                if (f.c(timeout)) Log.w("Rpc", "No response")
            }
            10 -> {
                val req = payload as com.bumptech.glide.l
                req.d.e(req)
            }
            11 -> {
                val wrapper = payload as com.yandex.metrica.g_2
                wrapper.b.a()
            }
            12 -> { // WakeLock watchdog
                val wl = payload as df.a_2
                // The check and release happen under wl.a's lock. If b() is still true after d(),
                // c is set to 1 and e() runs.
                synchronized(wl.a) {
                    if (wl.b()) {
                        Log.e("WakeLock", "${wl.j}" + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        wl.d(); if (wl.b()) { wl.c = 1; wl.e() }
                    }
                }
            }
            13 -> { // drains the reference queue until interrupted
                val proc = payload as yi.n_2
                // This loop exits only on interrupt. After an interrupt the interrupt flag is
                // restored and draining stops.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is queued, and each one is cast to
                            // ec.c_2 and handed to m.
                            val node = (proc.e as ReferenceQueue<*>).remove()
                            proc.m(node as ec.c_2)
                        }
                    } catch (ie: InterruptedException) {
                        // The interrupt flag is restored so code further up the thread can still
                        // see it.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            14 -> {
                val guarded = payload as ef.m
                // Runs under guarded.d's lock, and a null e is skipped.
                synchronized(guarded.d) {
                    (guarded.e as ef.b_2?)?.a()
                }
            }
            15 -> {
                val layout = payload as TextInputLayout
                val holder = layout.d
                val btn = holder.h
                // Clicks the button, then jumps its drawables to the final state so no
                // state-change animation plays.
                btn.performClick()
                btn.jumpDrawablesToCurrentState()
            }
            16 -> {
                val view = payload as f5.g_2
                view.p(0)
            }
            17 -> {
                val service = payload as fe.o_2
                service.h()
            }
            18 -> {
                val pending = payload as e0.b_2
                val service = pending.c as fe.o_2
                // The disconnect reason includes the connection's class name.
                service.e.let { connection -> connection.a(connection.javaClass.name + " disconnecting because it was signed out.") }
            }
            19 -> {
                val client = payload as fe.a0_2
                // Reports de.b_2 built with 4 to the client's k.
                client.k.e(de.b_2(4))
            }
            20 -> throw NullPointerException()
            21 -> {
                val trace = payload as AppStartTrace
                // Sets k only while j is still null.
                if (trace.j == null) trace.k = lj.h_2()
            }
            22 -> {
                val ch = payload as hr.d_2
                while (true) {
                    // The next item is taken under ch's lock, and a null item ends the loop.
                    val pub: hr.a_2? = synchronized(ch) { ch.c() }
                    if (pub == null) return
                    val sub = pub.c!!
                    val send = payload as hr.d_2
                    // Timing is captured only when FINE logging is on, and otherwise t0 stays -1
                    // and the elapsed time is never logged.
                    val logIt = hr.d_2.i.isLoggable(Level.FINE)
                    val t0 = if (logIt) {
                        val start = System.nanoTime()
                        oe.e_2.i(pub, sub, "starting")
                        start
                    } else {
                        -1L
                    }
                    try {
                        hr.d_2.a(send, pub)
                    } catch (e: Throwable) {
                        try {
                            // hand the loop to another thread before propagating the failure
                            (send.a.c as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (logIt) oe.e_2.i(pub, sub, "failed a run in " + oe.e_2.G(System.nanoTime() - t0))
                        }
                    }
                    if (logIt) oe.e_2.i(pub, sub, "finished run in " + oe.e_2.G(System.nanoTime() - t0))
                }
            }
            23 -> {
                val bridge = payload as k.j0_2
                val cb = bridge.b
                val menu = bridge.p()
                // w() and v() bracket the rebuild only when the menu is an o.l, and finally runs
                // v() even if a callback throws.
                val wrapper = menu as? o.l
                wrapper?.w()
                try {
                    menu.clear()
                    // The menu is cleared again if either callback returns false, and
                    // onPreparePanel is skipped when onCreatePanelMenu returns false.
                    if (!cb.onCreatePanelMenu(0, menu) || !cb.onPreparePanel(0, null, menu)) menu.clear()
                } finally {
                    wrapper?.v()
                }
            }
            24 -> {
                val b = payload as c5.k_2
                // c is cleared before either branch runs.
                b.c = false
                val bv = b.e as BottomSheetBehavior<*>
                if (bv.O?.g() == true) b.b(b.b)
                else if (bv.N == 2) bv.I(b.b)
            }
            25 -> {
                val f = payload as o7.k_2
                f.i()
            }
            26 -> {
                val self = payload as pj.l
                var run = false
                // The nested lock on the same object is reentrant. a() is tested and b is set
                // under one lock, so for a given a() result only one caller gets run = true.
                synchronized(self) { if (self.a()) synchronized(self) { self.b = true; run = true } }
                if (run) {
                    val settings = self.q.c()
                    // Before settings.b it calls h(), and afterwards it combines the source's d()
                    // and c() results.
                    if (Date(System.currentTimeMillis()).before(settings.b)) {
                        self.h()
                    } else {
                        val source = self.k as ti.c_2
                        val first = source.d()
                        val second = source.c()
                        val combined = op.a_2.f0(first, second).e(self.h, an0.w1_2(self, first, second, 6))
                        op.a_2.f0(combined).m(self.h, an0.d_2(25, self, combined))
                    }
                }
            }
            27 -> {
                val appSet = payload as qe.e_2
                val context = appSet.c as Context
                val args = qe.e_2.y(context)
                val savedTs = args.getLong("app_set_id_last_used_time", -1L)
                var deadlineMillis = -1L
                // -1 means no saved time, which leaves the deadline at -1 and clears nothing. A
                // saved time t gives a deadline of t + 33,696,000,000 ms.
                if (savedTs != -1L) {
                    // the app set ID expires 390 days after it was last used
                    val availableTimeMillis = java.util.concurrent.TimeUnit.DAYS.toMillis(390L)
                    deadlineMillis = savedTs + availableTimeMillis
                }
                if (deadlineMillis != -1L && System.currentTimeMillis() > deadlineMillis) {
                    // The two removals are attempted independently, each in its own store, and a
                    // failed commit is only logged.
                    if (!qe.e_2.y(context).edit().remove("app_set_id").commit()) {
                        val scrubbedPackage = "${context.packageName}"
                        val message = if (scrubbedPackage.isNotEmpty()) "Failed to clear app set ID generated for App ".plus(scrubbedPackage) else String("Failed to clear app set ID generated for App ".toCharArray())
                        android.util.Log.e("AppSet", message)
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        val scrubbedPackage = "${context.packageName}"
                        val message = if (scrubbedPackage.isNotEmpty()) "Failed to clear app set ID last used time for App ".plus(scrubbedPackage) else String("Failed to clear app set ID last used time for App ".toCharArray())
                        android.util.Log.e("AppSet", message)
                    }
                }
            }
            else -> {
                // Every kind outside 0..27 ends here.
                val t13 = payload as ul.a_2
                t13.onWaitFinished()
            }
        }
    }

    /**
     * The flag is ignored, and this builds kind 0 around target.
     */
    constructor(target: b1_2, flag: Boolean) : this(0, target)

    /**
     * The config is ignored, and this builds kind 4 around uploader.
     */
    constructor(uploader: t4_2, config: u4_2) : this(4, uploader)

    /**
     * The client is dropped, and value becomes the payload of kind 20.
     */
    constructor(client: fe.k_2, value: ai.o_2) : this(20, value)
}
