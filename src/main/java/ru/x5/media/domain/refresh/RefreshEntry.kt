package ru.x5.media.domain.refresh

import kotlinx.coroutines.Job

/**
 * Auto-refresh timer state of one ad ([AutoRefreshManager]); mutated under its mutex.
 */
internal class RefreshEntry(
    val scheduledAtMs: Long,
    val durationMs: Long,
    var lastKnownVisible: Boolean = false,
    var elapsed: Boolean = false,
    var elapsedAtMs: Long? = null,
    var refreshEmitted: Boolean = false,
    var job: Job? = null,
)
