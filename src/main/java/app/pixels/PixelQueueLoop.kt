/*
 * Holds three suspend extension functions: one runs a guarded block through the runner's mutex and
 * clears its running and pending flags on every exit, reporting to the tracker. Another drains the
 * local pixel queue oldest-first, waiting out a shared backoff deadline, dropping expired tasks
 * and sending the rest remotely. The third waits out an ad's refresh timer, then marks its entry
 * expired under the manager's mutex and publishes the id. Cancellation is rethrown rather than
 * logged, so the enclosing scope can stop each function.
 */
package app.pixels

import app.guarded.GuardedBlock
import app.mutation.MutationPriority
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import ru.x5.media.data.pixel.PixelQueueProcessor
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.analytics.utils.Logger

/**
 * Runs the block under the runner's mutex, keeping the running flags and the tracker in step.
 */
suspend fun GuardedRunner.runGuarded(scope: CoroutineScope, target: GuardedTarget, spec: GuardedSpec, value: Long) {
        val job = scope.coroutineContext.job
        // Keeps the cancellation so the finally block can hand it to tracker.onFinish; it stays
        // null on success and on any other failure, which propagates uncaught.
        var cancellation: CancellationException? = null
        try {
            isRunning = true
            mutex.mutate(MutationPriority.Default, GuardedBlock(target, this, spec, value, job, null))
            // Reached only when mutate returns normally, so onSuccess is never reported for a
            // cancelled or failed block.
            tracker.onSuccess()
        } catch (ce: CancellationException) {
            cancellation = ce
            throw ce
        } finally {
            // On every exit isRunning is cleared before the tracker hears of the finish, and
            // isPending is cleared last.
            isRunning = false
            tracker.onFinish(cancellation)
            isPending = false
        }
}

/**
 * Главный цикл PixelQueueProcessor
 */
suspend fun PixelQueueProcessor.runLoop(scope: CoroutineScope) {
        Logger.d("PixelQueueProcessor", "Запуск обработчика очереди пикселей analytics v1")

        // If the newer sender is already active, the function returns at once and processes no
        // queue items.
        if (eventSender.isActive.first()) {
            Logger.d("PixelQueueProcessor", "Обработчик очереди пикселей analytics v1 остановлен: используется analytics v2")
            return
        }

        while (scope.isActive) {
            try {
                // nowMs is read once per pass for both the backoff and the TTL checks; the failure
                // paths read the clock again.
                val nowMs = clock.currentTimeMillis()

                // Глобальный backoff
                val currentState = try {
                    backoffStore.get()
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Logger.e("PixelQueueProcessor", "Не удалось прочитать состояние глобального backoff", t)
                    sleepIdle()
                    continue
                }
                // Example: nextAllowedMs 5000 and nowMs 3200 give an 1800 ms wait; the loop sleeps
                // until 5000 and then re-reads the state on the next pass.
                if (nowMs < currentState.nextAllowedMs) {
                    val waitTime = currentState.nextAllowedMs - nowMs
                    Logger.d("PixelQueueProcessor", "Отправка пикселей отложена из-за backoff: до следующей попытки ${waitTime} мс")
                    sleepUntil(currentState.nextAllowedMs)
                    continue
                }

                val item = try {
                    localSource.popOldest()
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Logger.e("PixelQueueProcessor", "Не удалось получить задачу из локальной очереди пикселей", t)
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
                    // A non-cancellation interruption of the jitter is only logged; the send still
                    // goes ahead.
                    jitterSleepCancellable()
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Logger.w("PixelQueueProcessor", "Ожидание перед отправкой пикселя было прервано", t)
                }

                // Пытаемся отправить
                val result = try {
                    remoteSource.send(task)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Logger.e("PixelQueueProcessor", "Ошибка при удаленной отправке пикселя", t)
                    // A thrown send error takes the same failure path as an unsuccessful result,
                    // with a fresh timestamp because the send took time.
                    handleSendFailure(item, clock.currentTimeMillis())
                    continue
                }

                if (result.isSuccess()) {
                    // Успешная отправка
                    try {
                        // Only a successful send resets the backoff; if the reset fails it is
                        // logged and the loop moves on.
                        backoffStore.reset(clock.currentTimeMillis())
                    } catch (t: Throwable) {
                        if (t is CancellationException) throw t
                        Logger.e("PixelQueueProcessor", "Не удалось сбросить глобальный backoff", t)
                    }
                } else {
                    // Ошибка отправки
                    val error = result.errorOrNull()
                    // 4xx results skip handleSendFailure entirely, while a null error or any other
                    // error goes to the failure path.
                    if (error != null && error.isHttp4xxError()) {
                        // 4xx ошибки не ретраим
                        continue
                    }
                    handleSendFailure(item, clock.currentTimeMillis())
                }
            } catch (ce: CancellationException) {
                // Cancellation is rethrown ahead of the general catch, so it ends the loop instead
                // of being logged and slept on.
                throw ce
            } catch (t: Throwable) {
                Logger.e("PixelQueueProcessor", "Необработанная ошибка в цикле обработки очереди пикселей", t)
                sleepIdle()
            }
        }
    }

/**
 * Запуск таймера автоматического обновления
 * @param adId идентификатор рекламы
 * @param durationMs длительность таймера в миллисекундах
 */
suspend fun AutoRefreshManager.startRefreshTimer(adId: String, durationMs: Long) {
        // The delay is cancellable, so cancelling the timer coroutine before it ends skips all the
        // expiry work below.
        kotlinx.coroutines.delay(durationMs)
        Logger.d("AutoRefreshManager", "таймер истёк: adId=$adId")
        
        // The expiry is published before the lock is taken, whether or not an entry still exists
        // for adId.
        AutoRefreshManager.expiredIds.publish(adId)
        
        // Set inside the lock but acted on after release, so reloadIds is published outside the
        // mutex.
        var shouldRequestReload = false
        mutex.withLock {
            // A missing entry leaves everything unchanged and requests no reload.
            entries[adId]?.let { entry ->
                entry.expired = true
                entry.timer = null
                entry.expiredAtMs = System.currentTimeMillis()
                // Запрашиваем перезагрузку однократно, если она разрешена
                if (entry.canReload && !entry.reloadRequested) {
                    entry.reloadRequested = true
                    shouldRequestReload = true
                }
                Logger.d("AutoRefreshManager", "после истечения: adId=$adId, ${state(entry)}, emit=$shouldRequestReload")
            }
        }
        if (shouldRequestReload) {
            AutoRefreshManager.reloadIds.publish(adId)
        }
}
