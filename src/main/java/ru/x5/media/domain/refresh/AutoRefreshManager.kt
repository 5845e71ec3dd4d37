/*
 * Schedules a refresh timer for each ad id and tells observers either that the ad should be
 * refreshed or that its timer ran out while the ad was hidden. Each id maps to a RefreshEntry, and
 * one Mutex guards all of them. startTimerIfNeeded registers the entry and launches a delay job,
 * and updateVisibility records the ad's visibility. Whichever of these two first sees the timer
 * elapsed while the ad is visible sets refreshEmitted and sends the id on refreshEvents. Observers
 * filter the shared flows by id, and purgeExpired and cancel remove entries so that a fresh timer
 * can start.
 */
package ru.x5.media.domain.refresh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.analytics.utils.Logger

object AutoRefreshManager {
    /**
     * Neither flow replays events, so an id sent while nobody collects is lost. tryEmit returns
     * false and drops the event once 128 events are waiting for a slow collector.
     */
    private val refreshEvents = MutableSharedFlow<String>(extraBufferCapacity = 128)
    private val expiredEvents = MutableSharedFlow<String>(extraBufferCapacity = 128)
    private val mutex = Mutex()
    /**
     * A plain map, so every read and write of it happens inside mutex.withLock.
     */
    private val entries = mutableMapOf<String, RefreshEntry>()

    /**
     * Each call gives a filtered view that only sees events emitted after its collection starts.
     */
    fun observe(adId: String): Flow<Unit> = refreshEvents.filter { it == adId }.map { Unit }

    fun observeExpired(adId: String): Flow<Unit> = expiredEvents.filter { it == adId }.map { Unit }

    fun startTimerIfNeeded(scope: CoroutineScope, adId: String) {
        Logger.d(TAG, "startTimer: adId=$adId")
        scope.launch {
            // The delay is resolved before taking the lock, because the config lookup may suspend.
            val durationMs = resolveRefreshDelayMs()
            // The job is attached in the same locked section that registers the entry, so cancel
            // always finds it.
            mutex.withLock {
                // When an entry exists with elapsed false, this returns false and starts no job.
                // It also returns false when the entry has elapsed but is still waiting for
                // visibility. Only an entry that has already emitted its refresh gets replaced.
                if (checkAndRegisterEntry(adId, durationMs)) {
                    entries[adId]?.job = launchTimerJob(scope, adId, durationMs)
                }
            }
        }
    }

    // Registers a new entry unless a timer is still running or a refresh is still pending.
    private fun checkAndRegisterEntry(adId: String, durationMs: Long): Boolean {
        val existing = entries[adId]
        if (existing != null) {
            Logger.d(TAG, "startTimer: есть запись: adId=$adId, ${state(existing)}")
        }
        if (existing != null && !existing.elapsed) {
            Logger.d(TAG, "startTimer: уже запущен: adId=$adId")
            return false
        }
        if (existing != null && existing.elapsed && !existing.refreshEmitted) {
            Logger.d(TAG, "startTimer: есть pending refresh: adId=$adId")
            return false
        }
        // The new entry carries over lastKnownVisible, so visibility reported earlier still counts
        // when the new timer ends.
        entries[adId] = RefreshEntry(
            scheduledAtMs = System.currentTimeMillis(),
            durationMs = durationMs,
            lastKnownVisible = existing?.lastKnownVisible ?: false
        )
        val created = entries[adId]
        Logger.d(
            TAG,
            "startTimer: создана запись: adId=$adId, ${created?.let { state(it) }}"
        )
        return true
    }

    private fun launchTimerJob(scope: CoroutineScope, adId: String, durationMs: Long): Job =
        scope.launch {
            // If cancel runs during the delay, the job stops here and the entry is never marked
            // elapsed.
            delay(durationMs)
            var shouldEmit = false
            mutex.withLock {
                // If the entry has been removed, shouldEmit stays false and the id is still sent
                // on expiredEvents.
                val entry = entries[adId] ?: return@withLock
                entry.elapsed = true
                entry.elapsedAtMs = System.currentTimeMillis()
                // When the ad is hidden, the entry stays elapsed with refreshEmitted false. Later
                // timers are then refused until updateVisibility with visible true emits the
                // pending refresh.
                shouldEmit = entry.lastKnownVisible && !entry.refreshEmitted
                if (shouldEmit) {
                    entry.refreshEmitted = true
                }
            }
            // Both emissions happen after the lock is released.
            if (shouldEmit) {
                Logger.d(TAG, "emit refresh: adId=$adId")
                refreshEvents.tryEmit(adId)
            } else {
                expiredEvents.tryEmit(adId)
            }
        }

    // Static accessor of resolveRefreshDelayMs for refresh.ResolveDelayContinuation.
    @JvmStatic @JvmName("_access\$resolveRefreshDelayMs")
    internal suspend fun accessResolveRefreshDelayMs(manager: AutoRefreshManager): Long = manager.resolveRefreshDelayMs()

    // Timeout from the remote runtime config, 5 minutes when unavailable.
    private suspend fun resolveRefreshDelayMs(): Long {
        val repository = ServiceLocatorProvider.getOrNull()?.adSdkRemoteConfigRepository
            ?: return 300_000L
        // With no locator, no repository, no config, or a null timeout, the delay is 300_000 ms.
        return repository.getRuntimeConfig()?.autoRefreshTimeoutMs ?: 300_000L
    }

    suspend fun updateVisibility(adId: String, visible: Boolean) {
        val shouldEmit = mutex.withLock {
            val entry = entries[adId]
            if (entry == null) {
                Logger.d(TAG, "видимость: adId=$adId, visible=$visible, нет записи")
                return@withLock false
            }
            Logger.d(
                TAG,
                "видимость: adId=$adId, visible=$visible, до: ${state(entry)}"
            )
            entry.lastKnownVisible = visible
            // For example, the timer elapsed while the ad was hidden and visible now arrives as
            // true, so emit is true. Setting refreshEmitted stops a second visible call from
            // emitting again.
            val emit = entry.elapsed && visible && !entry.refreshEmitted
            if (emit) {
                entry.refreshEmitted = true
            }
            Logger.d(
                TAG,
                "видимость: adId=$adId, visible=$visible, после: ${state(entry)}, emit=$emit"
            )
            emit
        }
        if (shouldEmit) {
            Logger.d(TAG, "emit refresh: adId=$adId")
            refreshEvents.tryEmit(adId)
        }
    }

    suspend fun cancel(adId: String) {
        mutex.withLock {
            // Removing the entry lets the next startTimerIfNeeded register a fresh one whatever
            // state this one was in.
            val entry = entries.remove(adId)
            entry?.job?.cancel()
        }
    }

    // Removes entries whose refresh was emitted more than 2 minutes after the timer elapsed.
    suspend fun purgeExpired() {
        val now = System.currentTimeMillis()
        mutex.withLock {
            val iterator = entries.entries.iterator()
            var removed = 0
            while (iterator.hasNext()) {
                val entry = iterator.next().value
                // Entries that have elapsed but are still waiting for visibility are never removed
                // here.
                if (entry.elapsed && entry.refreshEmitted) {
                    val ts = entry.elapsedAtMs
                    // For example, elapsedAtMs=1_000 and now=121_001 gives 120_001, which is more
                    // than 120_000, so the entry is removed.
                    if (ts != null && now - ts > 120_000L) {
                        iterator.remove()
                        removed++
                    }
                }
            }
            if (removed > 0) {
                Logger.d(TAG, "purge: удалено=$removed")
            }
        }
    }

    private fun state(entry: RefreshEntry): String {
        return buildString {
            append("elapsed=").append(entry.elapsed)
            append(", refreshEmitted=").append(entry.refreshEmitted)
            append(", lastKnownVisible=").append(entry.lastKnownVisible)
            append(", scheduledAtMs=").append(entry.scheduledAtMs)
            append(", durationMs=").append(entry.durationMs)
            append(", elapsedAtMs=").append(entry.elapsedAtMs)
            // This only shows that a job reference was stored, not that the job is still running.
            append(", jobActive=").append(entry.job != null)
        }
    }

    private const val TAG = "AutoRefreshManager"
}
