/*
 * Runs one of many unrelated actions, chosen by kind, and casts Este and argument to whatever that
 * branch needs. An instance's three fields are fixed, so it runs the same branch on every call,
 * and a mismatched receiver or argument makes the cast throw ClassCastException. Each branch's
 * value is returned, or Unit when it has none. CacheDrawModifierNode uses kind 0, and any kind
 * without its own branch falls through to the time-gated callback at the end.
 */
package app.graphics

import app.ads.coroutines.j0_2
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import app.coroutines2.k0_2
import c2.f0_2
import com.vk.push.common.Logger
import com.vk.push.core.deviceid.contentprovider.DeviceIdRemoteDataSource
import com.vk.push.core.deviceid.contentprovider.DeviceIdUriMatcher
import com.vk.push.core.ipc.BaseIPCClient
import kotlinx.coroutines.CoroutineScope
import semantics.z_2
import androidx.compose.runtime.MutableState
import java.util.UUID
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.div.template.v4_2
import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService
import app.compose.runtime.b1_2
import ui.layout.d1_2
import ui.layout.v1_2
import ui.layout.x1_2
import ui.inspection.b0_2
import ui.inspection.e2_2
import ui.inspection.v_2
import app.ui.scroll.i0_2
import feedback.d5_2
import feedback.g7_2
import feedback.j4_2
import feedback.l3_2
import feedback.m0_2
import feedback.n0_2
import feedback.r0_2
import feedback.s7_2

class DispatchLambda(val kind: Int, val Este: Any?, val argument: Any?) :
    Lambda<Any?>(0), Function0<Any?> {
    operator override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 only runs drawBlock on the cache. CacheDrawModifierNode.p0 clears cache.c
            // before this call and throws if it is still null after it, so drawBlock must set it.
            0 -> {
                (Este as CacheDrawModifierNode).drawBlock.invoke(argument as e_2)
                Unit
            }
            1 -> {
                (Este as Ref.ObjectRef<Any?>).element = (argument as f0_2).q1()
                Unit
            }
            // Takes the result of the optional function in Este first. Only when that result is
            // null or the function is absent does it fall back to the d1_2 argument, and only
            // while that argument is attached, so a detached argument yields null.
            2 -> {
                ((Este as Function0<Any?>?)?.invoke() as d2.c_2?)
                    ?: (argument as d1_2).takeIf { it.isAttached }
                        ?.let { a.a_2.f(0L, sa.t_2.L(it.d)) }
            }
            3 -> {
                val `this` = Este as CoroutineScope
                val m3Context = argument as c6.p_2
                eq.f0_2.E(
                    `this`,
                    null,
                    null,
                    androidx.room.d1_2(m3Context, null, 7),
                    3
                )
                Unit
            }
            4 -> {
                nr.d_2.O(
                    Este as Context,
                    (argument as k5.b_2).a
                )
            }
            5 -> {
                (Este as ox.b_2).onComplete(argument as Throwable?)
                Unit
            }
            6 -> {
                (Este as ox.a_2).a.onComplete(argument as Throwable?)
                Unit
            }
            // Kind 7 stores one metrics event. On the first call for a receiver it also sets up
            // periodic delivery, and flag b is set only after that setup, so later calls go
            // straight to the insert.
            7 -> {
                val `this` = Este as fe.q_2
                // Schedules the periodic send job once, then stores the event.
                if (!`this`.b) {
                    val source = j0_2(25, `this`)
                    val flow = yy.c_2(source)
                    synchronized(xy.f_2.a) {}
                    val dispatcher = xy.e_2.b.value as xy.a_2
                    oe.e_2.U(yy.b_2(flow, dispatcher), qx.n_2(`this`, 0), qx.n_2(`this`, 1))

                    val context: Context = (`this`.e as qx.b_2).a
                    val jobScheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)

                    val pendingJobs: List<JobInfo> = jobScheduler.allPendingJobs
                    // Pending jobs are searched by id so that a persisted job that is already
                    // scheduled is not scheduled again.
                    val isScheduled = pendingJobs.any { it.id == 88123556 }

                    if (!isScheduled) {
                        jobScheduler.schedule(
                            JobInfo.Builder(
                                88123556,
                                ComponentName(
                                    context,
                                    SendMetricsEventJobService::class.java
                                )
                            )
                                .setPeriodic(
                                    wp.c_2.e(
                                        wp.i_2.m(
                                            1440,
                                            wp.e_2.MINUTES
                                        )
                                    )
                                )
                                .setPersisted(true)
                                .build()
                        )
                    }

                    `this`.b = true
                }

                val l_ = (`this`.d as qx.l).a as qx.l
                val event = argument as px.a_2
                val fileName = UUID.randomUUID().toString()
                val bytes = v4_2.j(event).toByteArray(vp.a_2.a)
                val db = (l_.a as qx.f_2).b as xo.p_2

                val values = ContentValues().apply {
                    put("uuid", fileName)
                    put("metrics_event", bytes)
                }

                // The insert runs in a non-exclusive transaction that endTransaction always
                // closes. It commits only if setTransactionSuccessful was reached, and any
                // throwable is rethrown wrapped in px.b_2.
                val rowId = try {
                    (db.value as SQLiteDatabase).beginTransactionNonExclusive()
                    val result = (db.value as SQLiteDatabase).insert("metrics_event_table", null, values)
                    (db.value as SQLiteDatabase).setTransactionSuccessful()
                    result
                } catch (e: Throwable) {
                    throw px.b_2(e)
                } finally {
                    (db.value as SQLiteDatabase).endTransaction()
                }

                // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so
                // that case raises the same px.b_2 type, naming the random UUID used as the row
                // key.
                if (rowId == -1L) {
                    throw px.b_2("Saving error MetricsEventUuid(value=$fileName)", null)
                }

                Unit
            }
            8 -> {
                (Este as r2.e_2).d(argument as x1.p_2)
                Unit
            }
            // Calls jobFinished without asking for a reschedule only while the service's d flag is
            // false; otherwise nothing happens here.
            9 -> {
                val `this` = Este as SendMetricsEventJobService
                val params = argument as JobParameters
                if (!`this`.d) {
                    `this`.jobFinished(params, false)
                }
                Unit
            }

            10 -> (Este as Logger).createLogger(argument as r1.k_2)
            11 -> {
                val `this` = Este as DeviceIdRemoteDataSource
                val url = argument as Uri
                // Queries the Uri for the single virtual column, with no selection or sort order,
                // and returns the Cursor, which ContentResolver.query may return as null.
                `this`.a.contentResolver.query(
                    url,
                    arrayOf(DeviceIdUriMatcher.virtualColumnName),
                    null,
                    null,
                    null,
                    null
                )
            }
            12 -> {
                // The bit test on nodes.g skips the whole walk when no node carries bit 8.
                // Otherwise the chain is followed from nodes.f through S0.
                val nodes = (Este as x2.f0_2).H
                val dirty = argument as Ref.ObjectRef<Any?>

                // Walks the nodes flagged with kind 8 and lets each v1_2 node fill the object held by dirty.
                if (((nodes.g as x1.p_2).L0() and 8) != 0) {
                    var node: x1.p_2? = nodes.f as x1_2?
                    while (node != null) {
                        if ((node.Q0() and 8) != 0) {
                            var head: x1.p_2? = node
                            var cache: l1.e_2? = null

                            while (head != null) {
                                if (head is v1_2) {
                                    // When y() is true, a new f3.m with e set replaces whatever
                                    // dirty held, so the nodes after it fill that new object. I0()
                                    // then sets d on the current object before t receives it.
                                    if (head.y()) {
                                        val config = f3.m()
                                        dirty.element = config
                                        config.e = true
                                    }
                                    if (head.I0()) {
                                        (dirty.element as f3.m).d = true
                                    }
                                    head.t(dirty.element as z_2)
                                } else if ((head.Q0() and 8) != 0 && head is x2.k_2) {
                                    var child = head.p1()
                                    var pNodesFound = 0

                                    while (child != null) {
                                        if ((child.Q0() and 8) != 0) {
                                            pNodesFound++
                                            if (pNodesFound == 1) {
                                                head = child
                                            } else {
                                                if (cache == null) {
                                                    val arr = arrayOfNulls<x1.p_2>(16)
                                                    cache = l1.e_2(arr)
                                                }
                                                if (head != null) {
                                                    cache.c(head)
                                                    head = null
                                                }
                                                cache.c(child)
                                            }
                                        }
                                        child = child.M0()
                                    }

                                    // In every other case, including no matching child, head
                                    // becomes x2.n_2.e(cache), and a null there ends the inner
                                    // loop.
                                    if (pNodesFound == 1) continue
                                }
                                head = x2.n_2.e(cache)
                            }
                        }
                        node = node.S0()
                    }
                }
                Unit
            }
            // Kind 13 runs the block on the shared scope, then copies shape and clip into the
            // argument. Shape changes are detected by identity and clip changes by value. p.F() is
            // called only once G was set by an earlier run; on the first run nothing is triggered
            // even though shape and clip were just assigned.
            13 -> {
                val block = Este as Function1<Any?, Any?>
                val scope = d1_2.O
                block.invoke(scope)

                val `this` = argument as d1_2

                val shape = scope.o
                val shapeChanged = `this`.E !== shape
                val clip = scope.p
                val clipChanged = `this`.F != clip

                if (shapeChanged || clipChanged) {
                    `this`.E = shape
                    `this`.F = clip

                    if (
                        `this`.G &&
                        (clipChanged || (clip && shapeChanged))
                    ) {
                        `this`.p.F()
                    }
                }
                `this`.G = true

                scope.v = scope.o.a(scope.q, scope.s, scope.r)

                Unit
            }
            14 -> (Este as Logger).createLogger((argument as BaseIPCClient).logTag)
            15 -> v_2.e(Este as v_2, argument as KeyEvent)
            16 -> {
                val `this` = Este as v_2
                v_2.d(argument as MotionEvent, `this`)
            }
            // An offset is the current animated value minus its stored start, or 0 when either one
            // is missing. For example, start 10 and current 14 give 4, so the bounds and the
            // canvas are refreshed. The current values then become the new starts, so an unchanged
            // value on the next call skips the work.
            17 -> {
                val drawScope = argument as b0_2
                val props = Este as e2_2

                val firstAnimation = props.f
                val secondAnimation = props.g
                val startFirst = props.d
                val startSecond = props.e

                val firstOffset = if (firstAnimation == null || startFirst == null) 0f
                else (firstAnimation.a.invoke() as Number).toFloat() - startFirst.toFloat()

                val secondOffset = if (secondAnimation == null || startSecond == null) 0f
                else (secondAnimation.a.invoke() as Number).toFloat() - startSecond.toFloat()

                if (firstOffset != 0f || secondOffset != 0f) {
                    val canvas = drawScope.r(props.b)

                    val firstNode = drawScope.j().b(drawScope.j) as f3.r_2?
                    if (firstNode != null) {
                        // A bounds lookup that throws IllegalStateException is ignored, so one
                        // failed node does not stop the other update or the redraw.
                        try {
                            val firstInfo = drawScope.l_3
                            if (firstInfo != null) {
                                val rect = drawScope.b(firstNode)
                                firstInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }

                    val secondNode = drawScope.j().b(drawScope.k) as f3.r_2?
                    if (secondNode != null) {
                        try {
                            val secondInfo = drawScope.m_3
                            if (secondInfo != null) {
                                val rect = drawScope.b(secondNode)
                                secondInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }

                    drawScope.b.invalidate()

                    val dirtyNode = drawScope.j().b(canvas) as f3.r_2?
                    dirtyNode?.a?.c?.let { canvasDrawScope ->
                        if (firstAnimation != null) drawScope.o.i(
                            canvas,
                            firstAnimation
                        )
                        if (secondAnimation != null) drawScope.p.i(
                            canvas,
                            secondAnimation
                        )
                        drawScope.n(canvasDrawScope)
                    }
                }

                if (firstAnimation != null) {
                    props.d = firstAnimation.a.invoke() as Float?
                }
                if (secondAnimation != null) {
                    props.e = secondAnimation.a.invoke() as Float?
                }
                Unit
            }
            // param is read from d() before any state is reset, so n ends up holding that earlier
            // value, or 0 when d() was null. The argument callback runs last, after m, n, o, p and
            // delegate have been reset.
            18 -> {
                val `this` = (Este as ym0.l).a
                val current = `this`.d()
                val delegate = `this`.k
                val param = if (current != null) w3.j_2(current.b()) else null
                if (`this`.d()?.a() != null) {
                    `this`.s.value = delegate.value
                    val elapsed = `this`.e()
                    eq.f0_2.E(
                        `this`.b,
                        null,
                        null,
                        k0_2(`this`, elapsed, null, 4),
                        3
                    )
                }
                `this`.m.value = d2.b_2(0L)
                delegate.value = null
                `this`.n.value = w3.j_2(param?.a ?: 0L)
                val drawScope = `this`.f
                eq.f0_2.E(
                    drawScope.b,
                    null,
                    null,
                    i0_2(drawScope, null, 1),
                    3
                )
                `this`.o.value = null
                `this`.p.value = null
                (argument as Function0<Any?>).invoke()
                Unit
            }
            19 -> (Este == (argument as ym0.b0_2).k.value)
            // Divides the first state's function result by the second state's value taken in
            // thousandths. For example, 500 with 2000 gives 500 / 2.0 = 250.
            20 -> {
                (((Este as MutableState<Any?>).value as Function0<Any?>).invoke() as Number).toFloat() /
                        (((argument as MutableState<Any?>).value as Number).toFloat() / 1000f)
            }
            21 -> {
                val `this` = Este as yy.b_2
                (`this`.f as yy.c_2)
                    .K(argument as yy.d_2)
                Unit
            }
            22 -> {
                val `this` = Este as Ref.ObjectRef<Any?>
                `this`.element = x2.n_2.h(argument as z3.r_2, b1_2.a)
                Unit
            }
            // Throws UninitializedPropertyAccessException naming dialogRotateHelper when o is
            // unset. Otherwise it returns the same v1.p_2 that was handed to o.a for the task id.
            23 -> {
                val `this` = Este as n0_2
                val o = `this`.o
                if (o == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogRotateHelper")
                    throw NullPointerException()
                }
                val taskInfo = argument as s7_2
                val subscription = m0_2(`this`, 3)
                val resultListener = v1.p_2()
                o.a(taskInfo.id, a4.n_2(23, resultListener, subscription))
                resultListener
            }
            // The id is removed before e() is passed to b.a, so b.a sees the collection without
            // it.
            24 -> {
                val `this` = Este as n0_2
                val notificationId = argument as d5_2
                `this`.e().remove(notificationId)
                `this`.b.a(`this`.e())
                `this`.a().a(`this`)
                Unit
            }
            // When c() is null a fixed default address is used, so the callback always receives a
            // non-null string.
            25 -> {
                val url = (Este as r0_2)
                    .c() ?: "https://uxfeedback.ru/?utm_campaign=default&utm_medium=app"
                ((argument as j4_2).b as Function1<Any?, Any?>).invoke(url)
                Unit
            }
            26 -> {
                val view = Este as l3_2
                l3_2.q(view, argument as MotionEvent)
            }
            27 -> {
                val view = Este as g7_2
                g7_2.s(view, argument as MotionEvent)
            }
            else -> {
                // Runs the callback only if more than 1000 ms of uptime have passed since the
                // stored time, and stores the time on every call, even a skipped one. For example,
                // with 0 stored, a call at 1500 runs; a call at 1800 is only 300 ms later, so it
                // is skipped and 1800 is stored.
                val now = SystemClock.uptimeMillis()
                val last = Este as MutableState<Any?>

                if (now - (last.value as Number).toLong() > 1000L) {
                    (argument as Function0<Any?>).invoke()
                }

                last.value = now
                Unit
            }
        }
    }
}
