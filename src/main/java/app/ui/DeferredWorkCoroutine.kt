@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.os.Looper
import android.view.ActionMode
import app.database2.InsertRetryCoroutine
import dispatch.IndexedRunnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.withContext
import menus.MenuHostState
import menus.MenuInstance
import menus.MenuRequest
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl
import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.data.pixel.QueueItem
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource
import store.ReadFailure
import menu2.ResultSupplier
import store.StoreState
import app.flow.StepContinuation
import textmenu.ActionModeCallbackAdapter
import textmenu.MenuItemAction
import textmenu.MenuSession
import menu2.TextActionsMenu
import textmenu.TextMenuCallback
import work.ShowMenuTask

/**
 * Suspend block that runs one of several tasks, chosen by [caseIndex],
 * on the two captured arguments.
 */
class DeferredWorkCoroutine(
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int,
) : suspend () -> Any? {

    /**
     * Case 4 reads only secondArg, so this constructor leaves firstArg null.
     */
    constructor(store: ResultSupplier) : this(null, store, 4)

    /**
     * Any caseIndex outside 0..6 runs runDefault. Each case casts both arguments, so a mismatched
     * pair throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = when (caseIndex) {
        0 -> runCase0(firstArg as EventSource, secondArg as (Any?, Any?, Any?) -> Any?)
        1 -> runCase1(firstArg as NoSentPixelLocalDataSourceImpl, secondArg as QueueItem)
        2 -> runCase2(
            firstArg as SqliteEventQueueDataSource,
            secondArg as ru.x5.media.analytics.data.pixel.QueueItem,
        )
        3 -> runCase3(firstArg as NoSentPixelLocalDataSourceImpl, secondArg as PixelTask)
        4 -> runCase4(secondArg as ResultSupplier)
        5 -> runCase5(firstArg as FlowCollector<Any?>, secondArg as Ref.ObjectRef<Any?>)
        6 -> runCase6(firstArg as TextActionsMenu, secondArg as MenuRequest)
        else -> runDefault(firstArg as MenuHostState, secondArg as MenuInstance)
    }

    /** Hands [source] and [block] to [CampaignSettings.observe]. */
    suspend fun runCase0(source: EventSource, block: (Any?, Any?, Any?) -> Any?) {
        val coro = ScopedSuspendTask(source, 3)
        val resultCont = StepContinuation(block, source, null, 11)
        CampaignSettings.observe(coro, resultCont)
    }

    /** Runs the write for [item] on the repository's dispatcher. */
    suspend fun runCase1(repo: NoSentPixelLocalDataSourceImpl, item: ru.x5.media.data.pixel.QueueItem): Any? {
        val writeBlock = androidx.lifecycle.t_2(item, repo, null, 4)
        return withContext(repo.dispatcher, writeBlock)
    }

    /** Runs the write for [item] on the data source's dispatcher. */
    suspend fun runCase2(repo: SqliteEventQueueDataSource, item: ru.x5.media.analytics.data.pixel.QueueItem): Any? {
        val flushBlock = InsertRetryCoroutine(item, repo, null)
        return withContext(repo.dispatcher, flushBlock)
    }

    /** Runs the work for [task] on the repository's dispatcher. */
    suspend fun runCase3(repo: NoSentPixelLocalDataSourceImpl, task: PixelTask): Any? {
        val readBlock = androidx.lifecycle.t_2(repo, task, null, 3)
        return withContext(repo.dispatcher, readBlock)
    }

    /** Reads the current state; a failed read becomes a [ReadFailure] with the current version. */
    suspend fun runCase4(store: ResultSupplier): Pair<StoreState, Boolean> {
        // Every Throwable from the read becomes a ReadFailure tagged with the version current at
        // catch time. The read never throws out of here, and the flag is always true.
        val state: StoreState = try {
            ResultSupplier.readState(store, true)
        } catch (e: Throwable) {
            ReadFailure(e, store.versionSource().currentVersion())
        }
        return Pair(state, true)
    }

    /** Emits the held value (the null marker as null) and clears the holder. */
    suspend fun runCase5(flow: FlowCollector<Any?>, valueHolder: Ref.ObjectRef<Any?>) {
        val value = valueHolder.element
        // NULL is a marker for a held null and is matched by identity.
        flow.emit(if (value === NULL) null else value)
        // The holder is cleared only after emit returns, so a throwing emit leaves the value in
        // place.
        valueHolder.element = null
    }

    /** Shows the text action mode for [request] and waits until the session is closed. */
    suspend fun runCase6(owner: TextActionsMenu, request: MenuRequest) {
        val host = owner.host
        val view = owner.view
        val session = MenuSession()
        var callback = TextMenuCallback(
            session,
            MenuItemAction(owner, request, 0),
            MenuItemAction(owner, request, 1),
            view,
        )
        val decorate = owner.callbackDecorator
        if (decorate != null) {
            val decorated = decorate(callback)
            if (decorated != null) {
                callback = decorated
            }
        }
        if (Looper.myLooper() !== view.handler?.looper) {
            // Not on the view's thread: start the action mode from there.
            // The start runnable is created for this session and kept on owner, so the removeCallbacks below
            // cancels this same instance.
            val start = ShowMenuTask(owner, callback, session, 2)
            owner.pendingStart = start
            view.post(start)
        } else {
            val mode = view.startActionMode(ActionModeCallbackAdapter(callback), ActionMode.TYPE_FLOATING)
                ?: return
            owner.resultSupplier = mode
        }
        // The finally also runs on cancellation. It releases the host, finishes the mode on the
        // view's thread and drops the stored mode.
        try {
            session.closed.await()
        } finally {
            host.release()
            if (Looper.myLooper() !== view.handler?.looper) {
                var finish = owner.pendingFinish
                if (finish == null) {
                    finish = IndexedRunnable(7, owner)
                    owner.pendingFinish = finish
                }
                view.post(finish)
            } else {
                owner.resultSupplier?.finish()
            }
            // Cancels the posted start if the session ended before it ran.
            val start = owner.pendingStart
            if (start != null) {
                view.removeCallbacks(start)
            }
            owner.resultSupplier = null
        }
    }

    /** Publishes [menu] as the active one until it is dismissed. */
    suspend fun runDefault(holder: MenuHostState, menu: MenuInstance) {
        // The menu is published inside the try, so a cancelled wait still clears activeMenu back
        // to null.
        try {
            holder.activeMenu.value = menu
            menu.dismissal.await()
        } finally {
            holder.activeMenu.value = null
        }
    }
}
