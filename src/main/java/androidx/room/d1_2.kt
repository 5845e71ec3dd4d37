/*
 * Runs one of several unrelated suspend blocks through a single function object, picking the block
 * by an integer fixed at construction. The blocks cover byte-channel reads, pixel backoff and
 * queue tables in SQLite, interaction and pointer collection, frame-timed magnifier and lazy-list
 * work, carousel auto-scroll, impression tracking, widget provider bookkeeping and SDK
 * pre-initialization. Each block casts the stored target to the type it needs and uses the stored
 * integer only where it takes one. The argument passed to invoke is never read, so the result
 * depends only on the three constructor values.
 */
package androidx.room

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Magnifier
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.t_2
import ru.x5.media.analytics.data.datasource.local.SqliteBackoffStore
import ru.x5.media.analytics.data.pixel.BackoffState
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl
import ru.x5.media.data.datasource.remote.AdRemoteDataSourceImpl
import ru.x5.media.data.datasource.remote.PixelRemoteDataSourceImpl
import ru.x5.media.data.network.HttpClientFactory
import ru.x5.media.di.ServiceLocatorImpl
import ru.x5.media.domain.impression.ImpressionTracker
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.ui.carousel.AdCarouselBannerView
import ru.x5.media.presentation.ui.carousel.CarouselBannerView
import com.vk.push.core.feature.FeatureManagerImpl
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.l0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import animation.AnimatedValue
import animation.animateTo
import animation.springSpec
import block.ScopeBlock
import bytes.remaining
import callbacks.IndexedCollector
import channel.SourceReadChannel
import collection.MutableItemList
import frame.FrameCallback
import frame.FrameDrivenState
import interaction.InteractionListenerNode
import lazy.LazyScrollState
import node.InteractionStateNode
import node.MagnifierUpdateNode
import node.RelocationNode
import overlay.OffsetAnimator
import pointer.PointerInputHandlerNode
import prefs.ProviderSetUpdate
import relocation.bringIntoView
import repository.DataRepository
import runner.TaskRunner
import settings.PreferencesStorage
import state.ChannelHolder
import sync.SyncTask
import task.PendingTask
import widget.ListSessionRequest
import widget.ListSessionStarter
import widget.WidgetManager
import work.WorkScope
import java.io.EOFException
import kotlin.jvm.internal.Ref

/**
 * Suspend blocks of several features kept in one class: [branchIndex] selects the block to run,
 * [target] is the object it works on and [resumeLabel] carries its integer argument where it has one.
 */
class d1_2 : suspend (Any?) -> Any? {
    /**
     * Set once by a constructor; invoke maps 0 to 28 to a block and sends any other value,
     * negatives included, to the FeatureManagerImpl block.
     */
    val branchIndex: Int
    /**
     * Cast inside invoke to a type that depends on branchIndex, so a mismatched pair throws
     * ClassCastException only when invoked.
     */
    val target: Any?
    var resumeLabel: Int = 0

    /**
     * Used by the blocks that read resumeLabel: the buffered read, the backoff lookup, the queue
     * trim and the list scroll.
     */
    constructor(target: Any?, resumeLabel: Int, branchIndex: Int) {
        this.branchIndex = branchIndex
        this.target = target
        this.resumeLabel = resumeLabel
    }

    /**
     * Leaves resumeLabel at 0; for the buffered read this means the loop never runs and the
     * channel is never closed from here.
     */
    constructor(target: Any?, branchIndex: Int) {
        this.branchIndex = branchIndex
        this.target = target
    }

    /**
     * Wraps a plain suspend lambda; branch 6 casts it back and calls it.
     */
    constructor(block: suspend () -> Unit) {
        branchIndex = 6
        target = block
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? = when (branchIndex) {
        0 -> {
            (target as m1_2).f()
            Unit
        }
        1 -> (target as ByteReadChannel).awaitContent(1)
        2 -> {
            val channel = target as SourceReadChannel
            val source = channel.source
            val buffer = channel.buffer
            // Reads until at least resumeLabel bytes are buffered or the source is exhausted.
            var result = 0L
            while (buffer.remaining < resumeLabel && result >= 0L) {
                result = try {
                    source.readAtMostTo(buffer, Long.MAX_VALUE)
                } catch (e: EOFException) {
                    -1L
                }
            }
            // Only a read returning -1 closes the source and completes the job; a loop that stops
            // because enough bytes are buffered leaves the channel open.
            if (result == -1L) {
                source.close()
                channel.job.complete()
                channel.closeToken = l0_2(null)
            }
            Unit
        }
        3 -> {
            val node = target as InteractionStateNode
            // Three fresh ObjectRefs are built per invocation, and the call suspends for as long
            // as the interaction flow keeps emitting.
            node.interactionSource.interactions.collect(
                f1_2(Ref.ObjectRef<Any?>(), Ref.ObjectRef<Any?>(), Ref.ObjectRef<Any?>(), node, 1)
            )
        }
        4 -> {
            bringIntoView(target as RelocationNode, null)
            Unit
        }
        5 -> {
            val node = target as MagnifierUpdateNode
            // Waits for the first draw signal; the loop below has no exit, so the block ends only
            // by cancellation or by receive throwing.
            node.drawSignal?.receive()
            // Refreshes the magnifier on the next frame after every draw signal.
            while (true) {
                if (node.platformMagnifier != null) {
                    // Suspends until the next frame, so update runs after that frame rather than
                    // the moment the signal arrives.
                    withFrameMillis { }
                    // platformMagnifier is read again after the frame wait because it can be
                    // cleared while suspended.
                    node.platformMagnifier?.let { (it.magnifier as Magnifier).update() }
                }
                node.drawSignal?.receive()
            }
        }
        6 -> {
            (target as suspend () -> Unit).invoke()
            Unit
        }
        7 -> {
            (target as PendingTask).invoke()
            Unit
        }
        8 -> {
            // coroutineScope returns only after every child it starts has finished, and its value
            // becomes this branch's result.
            val signals = (target as ChannelHolder).signals as Channel<*>
            coroutineScope(ScopeBlock(signals, 15))
        }
        9 -> {
            val store = target as SqliteBackoffStore
            try {
                // resumeLabel is the priority and is bound as a string parameter rather than
                // spliced into the SQL.
                val cursor = store.dbHelper.readableDatabase.rawQuery(
                    """
                    SELECT retry_count,
                           next_allowed_ms
                    FROM pixel_backoff
                    WHERE id = ?
                    """.trimIndent(),
                    arrayOf(resumeLabel.toString())
                )
                // use closes the cursor even when reading a column throws.
                cursor.use {
                    if (it.moveToFirst()) {
                        // Column indexes follow the SELECT order: 0 is retry_count and 1 is
                        // next_allowed_ms.
                        BackoffState(
                            it.getInt(0),
                            it.getLong(1)
                        )
                    } else {
                        // A missing row yields the same zero state as a failed read below, so
                        // callers cannot tell the two apart.
                        BackoffState(0, 0L)
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable, including a failure to open the database, is logged and
                // swallowed.
                store.logger.e(
                    "SqliteBackoffStore",
                    "Не удалось прочитать backoff state для priority=$resumeLabel",
                    e
                )
                BackoffState(0, 0L)
            }
        }
        10 -> {
            val dataSource = target as NoSentPixelLocalDataSourceImpl
            val db = dataSource.dbHelper.writableDatabase
            // If the cursor has no first row, the count falls back to 0.
            val total = db.rawQuery("SELECT COUNT(*) FROM pixel_queue_legacy", emptyArray())
                .use { cursor ->
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                }
            // Drops the oldest rows so that at most resumeLabel remain.
            val removeCount = maxOf(total - resumeLabel, 0)
            // With 120 rows and resumeLabel 100, removeCount is 20; with 80 rows, maxOf clamps it
            // to 0 and no DELETE runs.
            if (removeCount > 0) {
                // Ordering by id after created_at_ms breaks ties between equal timestamps, so the
                // rows chosen for the limit are deterministic.
                db.execSQL(
                    """
                    DELETE FROM pixel_queue_legacy
                    WHERE id IN (
                        SELECT id
                        FROM pixel_queue_legacy
                        ORDER BY created_at_ms ASC, id ASC
                        LIMIT ?
                    )
                    """.trimIndent(),
                    arrayOf<Any>(removeCount.toLong())
                )
            }
            Unit
        }
        11 -> {
            (target as TaskRunner).task.execute()
            Unit
        }
        12 -> {
            (target as Flow<*>).collect()
            Unit
        }
        13 -> {
            // Only the first emission is taken; an empty flow gives null, which becomes an empty
            // map.
            val preferences = (target as PreferencesStorage).dataStore.data.firstOrNull()
            preferences?.asMap() ?: emptyMap()
        }
        14 -> {
            // Suspends until the next frame and runs the FrameCallback built around the state
            // once.
            withFrameNanos(FrameCallback(target as FrameDrivenState))
            Unit
        }
        15 -> {
            val state = target as LazyScrollState
            val position = state.scrollPosition
            // Prefetch is reset only when the target differs from the current position: at index 5
            // offset 0, a request for 5 keeps it; at index 5 offset 12, it is cancelled.
            if (position.indexState.intValue != resumeLabel || position.offsetState.intValue != 0) {
                val prefetch = state.prefetchState
                prefetch.cancel()
                prefetch.currentRequest = null
                prefetch.currentIndex = -1
            }
            // Forcing a remeasure applies the new position without waiting for another layout
            // trigger.
            position.requestPosition(resumeLabel, 0)
            position.pendingKey = null
            state.remeasurement?.forceRemeasure()
            Unit
        }
        16 -> {
            val animatable = (target as OffsetAnimator).animatable as AnimatedValue
            // Animates the offset back to 0f with a spring; the remaining arguments are passed as
            // given.
            animateTo(animatable, 0f, springSpec(1, 0.5f), true, null, 8)
            Unit
        }
        17 -> {
            (target as SyncTask).sync()
            Unit
        }
        18 -> (target as DataRepository).source.load()
        19 -> {
            val locator = target as ServiceLocatorImpl
            try {
                // Separate clients are created for API calls and for pixel sending.
                val client = HttpClientFactory.createForApi()
                val pixelClient = HttpClientFactory.createForPixels()
                locator.adRemoteDataSource = AdRemoteDataSourceImpl(
                    client,
                    locator.getAdSdkRemoteConfigRepository(),
                    locator.getRetryPolicyProvider()
                )
                locator.pixelRemoteDataSource = PixelRemoteDataSourceImpl(pixelClient)
                try {
                    // The result is discarded; a failure is logged as a warning and does not stop
                    // the remaining setup.
                    locator.getPixelLocalDataSource().size()
                } catch (e: Throwable) {
                    Logger.w("ServiceLocator", "pixelLocalDataSource.size() не удалось получить", e)
                }
                try {
                    locator.getBackoffStore().get()
                } catch (e: Throwable) {
                    Logger.w("ServiceLocator", "backoffStore.get() не удалось получить", e)
                }
                // These getters are called only for their side effect; their results are
                // discarded.
                locator.getPixelQueueProcessor()
                locator.getAdRepository()
                locator.getPixelRepository()
                locator.getImageLoader()
                Logger.d("ServiceLocator", "Все компоненты SDK успешно предварительно инициализированы")
            } catch (e: Exception) {
                Logger.e("ServiceLocator", "Не удалось предварительно инициализировать все компоненты SDK", e)
            }
            Unit
        }
        20 -> {
            // coroutineScope waits for every child coroutine started inside it before returning.
            coroutineScope(t_2(target as WorkScope, 17))
            Unit
        }
        21 -> {
            val node = target as InteractionListenerNode
            // A new list is created per invocation and shared only with this collector.
            val items = MutableItemList()
            node.interactionSource.interactions.collect(m(10, items, node))
        }
        22 -> {
            val node = target as PointerInputHandlerNode
            // Calls the node's invoke with the handler as receiver.
            with(node.pointerInputEventHandler) { node.invoke() }
            Unit
        }
        23 -> {
            val view = target as AdCarouselBannerView
            // The delay comes first, so the conditions below reflect the view's state when the
            // interval ends.
            delay(view.autoScrollIntervalMs)
            if (!view.carouselVisible && view.adItems.size > 1 && view.bannerContainer.visibility == View.VISIBLE && view.isAttachedToWindow) {
                // The index wraps: with 3 items on page 2, (2 + 1) % 3 gives 0.
                val nextPage = (view.currentPage() + 1) % view.adItems.size
                Logger.d("AdCarouselBannerView", "Автоскролл карусели на страницу index=$nextPage")
                view.pager.smoothSnapToPage(nextPage)
                // Reached only after a snap; if any condition fails, nothing is restarted from
                // this block.
                view.startAutoRefresh()
            }
            Unit
        }
        24 -> {
            val view = target as CarouselBannerView
            delay(view.autoScrollIntervalMs)
            // Same gate as the other carousel, but the pause flag here is autoScrollPaused.
            if (!view.autoScrollPaused && view.adItems.size > 1 && view.bannerContainer.visibility == View.VISIBLE && view.isAttachedToWindow) {
                // With 4 items on page 3, (3 + 1) % 4 wraps to page 0.
                val nextPage = (view.currentPage() + 1) % view.adItems.size
                Logger.d("CarouselBannerView", "Автоскролл карусели на страницу index=$nextPage")
                view.pager.smoothSnapToPage(nextPage)
                view.startAutoScroll()
            }
            Unit
        }
        // Returns the completed value, or rethrows if the deferred completed exceptionally.
        25 -> (target as CompletableDeferred<*>).await()
        26 -> {
            val tracker = target as ImpressionTracker
            // The collector sees true only on each rise to the threshold: with a minimum of 0.5,
            // fractions 0.2, 0.6, 0.7, 0.3 and 0.8 reach it at 0.6 and at 0.8.
            tracker.visibilityProvider.getVisibleFraction()
                .map { fraction -> fraction >= tracker.minVisibleFraction }
                .distinctUntilChanged()
                .filter { it }
                .collect(IndexedCollector(8, tracker))
            Unit
        }
        27 -> {
            val starter = target as ListSessionStarter
            val request = ListSessionRequest(starter.sessionKey)
            // Only ClosedSendChannelException is caught and logged; any other failure propagates.
            try {
                starter.startSession(request)
                Unit
            } catch (e: ClosedSendChannelException) {
                Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", e)
            }
        }
        28 -> {
            val context = target as Context
            val manager = WidgetManager(context)
            val packageName = context.packageName
            // Keeps only providers from this app's package, and toSet drops duplicate class names.
            val receivers = manager.appWidgetManager.installedProviders
                .filter { it.provider.packageName == packageName }
                .map { it.provider.className }
                .toSet()
            manager.dataStore.value.updateData(ProviderSetUpdate(receivers, 1))
            Unit
        }
        else -> {
            // Covers every branchIndex outside 0 to 28, and saves the update interval before the
            // blacklist.
            val impl = target as FeatureManagerImpl
            impl.saveUpdateInterval()
            impl.saveIssueKeysBlacklist()
            Unit
        }
    }
}
