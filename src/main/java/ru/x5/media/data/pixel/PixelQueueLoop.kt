/*
 * Drains the persisted queue of unsent v1 pixels one item at a time, in a loop that lasts while
 * the calling coroutine is active. Each pass reads the global backoff from backoffStore, pops the
 * oldest item from localSource, skips expired tasks, waits through jitterSleep and sends through
 * remoteSource. Success resets the backoff, a 4xx error discards the item, and other failures go
 * with a fresh timestamp to handleSendFailure. All waiting is delegated to the sleepUntil,
 * sleepIdle and jitterSleep callbacks, so the caller sets the pacing. Every catch rethrows
 * cancellation; any other throwable is logged and followed by an idle sleep, so the loop keeps
 * running.
 */
package ru.x5.media.data.pixel

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.data.datasource.local.BackoffStore
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSource
import ru.x5.media.data.datasource.remote.PixelRemoteDataSource
import ru.x5.media.data.network.retrypolicy.RetryPolicy

private const val TAG = "PixelQueueProcessor"

/**
 * Главный цикл PixelQueueProcessor (body as in app/pixels/PixelQueueLoop.kt runLoop): waits for
 * the global backoff, pops the oldest task, drops expired ones, sends with jitter; a 4xx drops the
 * task, other failures go to [handleSendFailure]. Does not run while analytics v2 is active.
 */
internal suspend fun pixelQueueLoop(
    localSource: NoSentPixelLocalDataSource,
    remoteSource: PixelRemoteDataSource,
    retryPolicy: RetryPolicy,
    backoffStore: BackoffStore,
    handleSendFailure: suspend (QueueItem, Long) -> Unit,
    sleepUntil: suspend (Long) -> Unit,
    sleepIdle: suspend () -> Unit,
    jitterSleep: suspend () -> Unit,
    clock: Clock,
    metricsEmitter: MetricsEmitter,
) {
    Logger.d(TAG, "Запуск обработчика очереди пикселей analytics v1")

    // This check runs once at start. If analytics v2 is active, the loop never runs.
    if (metricsEmitter.isAnalyticsActive()) {
        Logger.d(TAG, "Обработчик очереди пикселей analytics v1 остановлен: используется analytics v2")
        return
    }

    while (currentCoroutineContext().isActive) {
        try {
            // Taken once per pass and used for the backoff and TTL checks; the failure handler and
            // the reset read a new time after the send instead.
            val nowMs = clock.currentTimeMillis()

            // Глобальный backoff
            val currentState = try {
                backoffStore.get()
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                Logger.e(TAG, "Не удалось прочитать состояние глобального backoff", t)
                sleepIdle()
                continue
            }
            // Example: nextAllowedMs 10000 and nowMs 7500 give a 2500 ms wait; after it the pass
            // restarts and rereads both the time and the backoff state.
            if (nowMs < currentState.nextAllowedMs) {
                val waitTime = currentState.nextAllowedMs - nowMs
                Logger.d(TAG, "Отправка пикселей отложена из-за backoff: до следующей попытки ${waitTime} мс")
                sleepUntil(currentState.nextAllowedMs)
                continue
            }

            val item = try {
                // The item leaves the queue here, before any send; on the expiry and 4xx paths
                // nothing more is done with it.
                localSource.popOldest()
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                Logger.e(TAG, "Не удалось получить задачу из локальной очереди пикселей", t)
                sleepIdle()
                continue
            }
            if (item == null) {
                // Очередь пуста — ждём
                sleepIdle()
                continue
            }

            val task = item.task

            // Проверяем TTL
            if (task.isExpired(nowMs)) {
                continue
            }

            // Джиттер перед отправкой (кооперативно отменяется)
            try {
                jitterSleep()
            } catch (t: Throwable) {
                // Only cancellation stops the pass; any other error from the jitter wait is logged
                // and the send still goes ahead.
                if (t is CancellationException) throw t
                Logger.w(TAG, "Ожидание перед отправкой пикселя было прервано", t)
            }

            // Пытаемся отправить
            val result = try {
                remoteSource.send(task)
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                Logger.e(TAG, "Ошибка при удаленной отправке пикселя", t)
                handleSendFailure(item, clock.currentTimeMillis())
                continue
            }

            if (result.isSuccess) {
                try {
                    backoffStore.reset(clock.currentTimeMillis())
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Logger.e(TAG, "Не удалось сбросить глобальный backoff", t)
                }
            } else {
                val error = result.errorOrNull()
                // 4xx ошибки не ретраим
                if (error != null && error.isHttp4xxError()) {
                    continue
                }
                handleSendFailure(item, clock.currentTimeMillis())
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            Logger.e(TAG, "Необработанная ошибка в цикле обработки очереди пикселей", t)
            sleepIdle()
        }
    }
}
