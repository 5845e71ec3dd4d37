/*
 * Packs many unrelated deferred actions into one Runnable. The integer kind chosen at construction
 * selects a branch in run, and that branch casts first and second to the types it expects and
 * calls the matching operation. Nothing is stored besides the three constructor values, so an
 * instance can be posted to a Handler or executor and run later. A kind paired with objects of the
 * wrong types fails with ClassCastException only when run executes. Any kind outside 0 through 28
 * falls to the last branch, which builds a back-dispatcher observer for a lifecycle host.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import com.zaltatec.studio.sdk.UCPSdkApiImpl
import com.zaltatec.studio.sdk.db.RetriesRepository
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenCallback
import com.zaltatec.studio.sdk.token.HpkTokenProvider
import com.vk.push.core.remote.config.omicron.DataId
import com.vk.push.core.remote.config.omicron.OmicronConfig
import com.vk.push.core.remote.config.omicron.retriever.DataQuery
import com.vk.push.core.remote.config.omicron.retriever.DataRetriever
import com.vk.push.core.remote.config.omicron.retriever.RetrievalStatus
import com.vk.push.core.remote.config.omicron.timetable.UpdateTimetable
import java.util.UUID
import yads.at1
import yads.bf2
import yads.bg_2
import yads.cj3
import yads.cl_2
import yads.co0
import yads.cq_2
import yads.d02
import yads.dd0_2
import yads.ek2
import yads.eo2
import yads.go0
import yads.j5_2
import yads.l4_2
import yads.m82
import yads.mx0
import yads.o82
import yads.oj3
import yads.v02
import yads.v22
import yads.ve_2
import yads.vw2
import yads.w02
import yads.wz1
import yads.zn0
import app.push.MultiHolder
import backnav.BackDispatcher
import backnav.DispatcherObserver
import backnav.LifecycleHost
import delivery.ListResultSink
import perf.PerfPreferences
import remoteconfig.RetrievalContext
import results.ResultRequest
import shared.ObjectRef
import tasks.TaskConstants
import workdb.WorkStore
import workops.TaskQueue
import workops.WorkRequests

/** Runnable whose work is selected by [kind], acting on [first] with [second] as its argument. */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = first as MultiHolder
                val message = second as String
                // The holder's listener must be a DispatchListener, and the message reaches it
                // unchanged.
                val listener = holder.listener as DispatchListener
                val label = TaskConstants.LABEL
                listener.onMessage(message)
            }
            1 -> {
                val ref = first as ObjectRef
                val roundScoreEntity = second as ViewProperty
                // The ref's value is read when run executes, not when the runnable was built, so
                // it must hold an EventSource by then.
                val h = (ref.value as EventSource).dispatcher
                // With no handler the event is dropped. Otherwise an EventTask of kind 1 is
                // posted, so delivery happens later on the handler's thread rather than inside
                // this run.
                val h2 = h.handler as Handler?
                h2?.post(EventTask(h, roundScoreEntity, 1))
            }
            2 -> {
                val r = first as WorkStore
                // The UUID is passed in its string form together with the store.
                val uuid = (second as UUID).toString()
                WorkRequests.forId(uuid, r)
            }
            // The request's receiver must be a ListResultSink and its key a String, and the list
            // is delivered under that key.
            3 -> (first as ResultRequest).let { (it.receiver as ListResultSink).deliver(it.key as String, second as List<*>) }
            // Kinds 4 to 6 call the same name at1.a with first as the leading argument. The static
            // type from the cast on second picks the overload, so each kind needs second to be
            // exactly its listed type.
            4 -> at1.a(first as at1, second as eo2)
            5 -> at1.a(first as at1, second as Map<*, *>)
            6 -> at1.a(first as at1, second as Throwable)
            7 -> (first as cj3).a(second as oj3)
            8 -> (first as cj3).b(second as String)
            9 -> (first as cj3).a(second as Exception)
            10 -> (first as cl_2).b(second as String)
            11 -> cq_2.a(first as cq_2, second as Bitmap)
            12 -> d02.a(first as d02, second as View)
            13 -> (first as dd0_2).b(second as mx0)
            14 -> (first as ek2).b(second as vw2)
            15 -> (first as go0).b(second as bf2)
            16 -> (first as o82).a(second as m82)
            // Kinds 17 to 20 likewise share v02.a and differ only in the type that second is cast
            // to.
            17 -> v02.a(first as v02, second as v22)
            18 -> v02.a(first as v02, second as w02)
            19 -> v02.a(first as v02, second as l4_2)
            20 -> v02.a(first as v02, second as List<*>)
            21 -> ve_2.a(first as ve_2, second as bg_2)
            22 -> wz1.a(first as wz1, second as j5_2)
            23 -> (first as zn0).a(second as co0)
            24 -> {
                val task = first as Runnable
                val queue = second as TaskQueue
                // The queue is told the task is done even when the task throws
                try {
                    task.run()
                } finally {
                    // If onTaskDone itself throws, that exception replaces any exception thrown by
                    // the task.
                    queue.onTaskDone()
                }
            }
            25 -> {
                HpkTokenProvider.a(first as HpkTokenProvider, second as TokenCallback)
            }
            26 -> {
                val owner = first as com.vk.push.core.remote.config.omicron.b_2
                val query = second as DataQuery
                val retrieval: RetrievalContext = owner.g
                val timetable: UpdateTimetable = retrieval.timetable
                val retriever: DataRetriever = retrieval.retriever
                val dataId: DataId = owner.d
                val config: OmicronConfig = owner.c
                // The whole fetch is skipped unless shouldUpdate returns true for this data id,
                // the config value and the fixed update period.
                if (timetable.shouldUpdate(dataId, config.g, RetrievalContext.UPDATE_PERIOD)) {
                    // SUCCESS stores the data, publishes it through owner.a and notifies the
                    // listener. NOT_MODIFIED changes nothing. Any other status returns at once, so
                    // the update date is advanced only after SUCCESS or NOT_MODIFIED.
                    when (retriever.retrieve(dataId, query)) {
                        RetrievalStatus.SUCCESS -> {
                            // Storage is written before owner.a is set and onCacheUpdated fires,
                            // so the stored copy already exists when the listener is told.
                            retrieval.storage.putData(dataId, retriever.data)
                            val data = retriever.data
                            owner.a.set(data)
                            config.f.onCacheUpdated(dataId)
                        }
                        RetrievalStatus.NOT_MODIFIED -> {}
                        else -> return
                    }
                    // Reached for both SUCCESS and NOT_MODIFIED, and it records the clock's
                    // current date for this id.
                    timetable.setUpdateDate(dataId, retrieval.clock.currentDate)
                }
            }
            27 -> {
                val w = first as PerfPreferences
                val context = second as Context?
                if (w.preferences == null) {
                    if (context != null) {
                        // Mode 0 is Context.MODE_PRIVATE.
                        w.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                    }
                }
            }
            28 -> {
                val ucpSdkApi = first as UCPSdkApiImpl
                val retriesRepository = second as RetriesRepository
                UCPSdkApiImpl.a(ucpSdkApi, retriesRepository)
            }
            else -> {
                // Every kind outside 0 to 28 lands here, so a wrong kind with other argument types
                // fails here with ClassCastException instead of being ignored.
                val n = first as LifecycleHost
                val observer = second as BackDispatcher
                n.lifecycle.a(DispatcherObserver(0, observer, n))
            }
        }
    }
}
