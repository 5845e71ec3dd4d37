package ru.x5.media.data.pixel

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.SystemClock
import ru.x5.media.data.datasource.local.BackoffStore
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSource
import ru.x5.media.data.datasource.remote.PixelRemoteDataSource
import ru.x5.media.data.network.retrypolicy.RetryPolicy
import ru.x5.media.data.repository.AnalyticsEventSender
import ru.x5.media.data.repository.InactiveAnalyticsEventSender
import ru.x5.media.analytics.utils.Logger

/**
 * Процессор очереди пикселей
 *
 * @param local локальный источник данных
 * @param remote удаленный источник данных
 * @param retryPolicy политика ретраев
 * @param backoff хранилище данных о бэкоффе
 * @param analyticsEventSender отправитель аналитических событий
 * @param idleDelayMs задержка перед проверкой очереди при простое в миллисекундах
 * @param enabled регистрировать ли NetworkCallback для пробуждения процессора при появлении сети
 * @param dispatcher диспетчер корутин
 * @param clock системные часы
 */
internal class PixelQueueProcessor(
    context: Context,
    private val local: NoSentPixelLocalDataSource,
    private val remote: PixelRemoteDataSource,
    private val retryPolicy: RetryPolicy,
    private val backoff: BackoffStore,
    private val analyticsEventSender: AnalyticsEventSender = InactiveAnalyticsEventSender,
    private val idleDelayMs: Long = 1000L,
    enabled: Boolean = true,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val clock: Clock = SystemClock.INSTANCE
) {

    /**
     * Корутина отправки пикселей
     */
    internal var job: Job? = null

    /**
     * SupervisorJob keeps the scope alive if the send loop fails, so start() can relaunch it
     * without building a new scope; only stop() cancels the scope.
     */
    private var scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Wake-up signals are buffered, so one sent while the loop is busy still ends its next sleep
     * early. When the buffer is full, trySend drops the extra signal instead of blocking.
     */
    private val notifyChannel = Channel<Unit>(capacity = Channel.BUFFERED)

    /**
     * ConnectivityManager, в котором зарегистрирован [networkCallback] (null, если регистрации не было)
     */
    private var connectivityManager: ConnectivityManager? = null

    /**
     * true, если [networkCallback] снят в stop() и должен быть зарегистрирован снова в start()
     */
    private var networkCallbackPaused = false

    /**
     * NetworkCallback, который "будит" процессор при появлении сети
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            // Called on a ConnectivityManager thread. notifyNewTask never blocks,
            // so the callback returns at once.
            notifyNewTask()
        }
    }

    /**
     * Инициализация: регистрируем NetworkCallback, чтобы "будить" процессор при появлении сети
     */
    init {
        if (enabled) {
            @Suppress("TooGenericExceptionCaught")
            try {
                val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
                this.connectivityManager = connectivityManager
            } catch (t: Throwable) {
                // Failing to register is not fatal. Without network callbacks, the processor still
                // wakes on its timed sleeps and on notifyNewTask.
                Logger.w(TAG, "Не удалось зарегистрировать NetworkCallback", t)
            }
        }
    }

    /**
     * Увеличить счётчик ретраев задачи в очереди.
     *
     * @return true, если повторная вставка прошла успешно
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun requeueWithRetry(
        item: QueueItem,
        maxRetries: Int = DEFAULT_REQUEUE_RETRIES
    ): Boolean {
        repeat(maxRetries) { attempt ->
            val rowId = try {
                local.requeueIncrementRetry(item)
            } catch (e: CancellationException) {
                // Rethrow cancellation so stop() is not counted as a failed attempt and the loop
                // can finish.
                throw e
            } catch (t: Throwable) {
                Logger.e(
                    TAG,
                    "Попытка повторной постановки в очередь №${attempt + 1} " +
                        "завершилась с ошибкой",
                    t
                )
                // Acts as a continue and moves on to the next attempt. After maxRetries failures,
                // control falls through to the fallback enqueue.
                return@repeat
            }

            // A negative row id counts as a failed write, just like an exception.
            if (rowId >= 0L) {
                return true
            }

            Logger.e(
                TAG,
                "Попытка повторной постановки в очередь №${attempt + 1} вернула " +
                    "некорректный rowId: $rowId",
                null
            )
        }

        // Когда requeueIncrementRetry maxRetries раз не вернул корректный rowId,
        // последний резерв — заново положить задачу в очередь.
        try {
            // Last resort after the retries: enqueue the task again. With the defaults this is at
            // most 3 requeue calls plus this one write.
            val fallbackRowId = local.enqueue(item.task)

            if (fallbackRowId >= 0L) {
                return true
            }

            Logger.e(
                TAG,
                "Резервная постановка в очередь вернула некорректный rowId: $fallbackRowId",
                null
            )
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger.e(
                TAG,
                "Резервная постановка пикселя в очередь завершилась с ошибкой",
                t
            )
        }

        // False means the pixel is lost. The caller only logs this.
        return false
    }

    /**
     * Обработать неудачную отправку: обновить глобальный backoff и вернуть задачу в очередь
     *
     * @param item запись очереди
     * @param nowMs текущее время, мс
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun handleSendFailure(item: QueueItem, nowMs: Long) {
        try {
            // A backoff write error is logged and swallowed, so the task is still requeued.
            backoff.bumpFailure(nowMs, retryPolicy)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger.e(TAG, "Не удалось обновить глобальный backoff", t)
        }

        if (!requeueWithRetry(item)) {
            Logger.e(
                TAG,
                "Пиксель будет отброшен после исчерпания попыток повторной постановки в очередь",
                null
            )
        }
    }

    /**
     * Подождать случайную паузу от 0.5 до 1.5 с или сигнал о новой задаче
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun jitterSleepCancellable() {
        // The upper bound is exclusive, so the wait is 500 to 1499 ms. For example, 0.734 gives
        // 734 ms.
        val delayMs = (Random.nextDouble(0.5, 1.5) * 1000).toLong()
        // Ends on whichever comes first, the timeout or a buffered signal. A received signal is
        // consumed.
        select<Unit> {
            onTimeout(delayMs) {}
            notifyChannel.onReceive {}
        }
    }

    /**
     * Подождать [idleDelayMs] или сигнал о новой задаче
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun sleepIdle() {
        select<Unit> {
            onTimeout(idleDelayMs) {}
            notifyChannel.onReceive {}
        }
    }

    /**
     * Подождать до момента [targetMs] (не меньше [MIN_SLEEP_MS]) или сигнал о новой задаче
     *
     * @param targetMs момент времени, до которого нужно ждать, мс
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun sleepUntil(targetMs: Long) {
        // For example, a target 50 ms ahead or already past still waits 200 ms, which keeps the
        // loop from spinning.
        val waitMs = (targetMs - clock.currentTimeMillis()).coerceAtLeast(MIN_SLEEP_MS)
        select<Unit> {
            onTimeout(waitMs) {}
            notifyChannel.onReceive {}
        }
    }

    /**
     * Сообщить о появлении новой задачи в очереди
     */
    fun notifyNewTask() {
        // Пытаемся гарантированно запустить процессор
        start()
        // Сигналим "проснись", но не блокируем и не роняем, если буфер переполнен
        notifyChannel.trySend(Unit)
    }

    /**
     * Запустить процессор очереди
     */
    @Suppress("TooGenericExceptionCaught")
    fun start() {
        // If the loop is already running, this is a no-op and the caller relies only on the
        // channel signal to wake it.
        if (job?.isActive == true) {
            return
        }
        // После stop() scope отменён, поэтому создаём новый
        if (!scope.isActive) {
            // A cancelled scope would cancel any coroutine launched in it straight away, so after
            // stop() a fresh scope is required.
            scope = CoroutineScope(SupervisorJob() + dispatcher)
        }
        job = launchSendLoop()
        if (networkCallbackPaused) {
            try {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
                networkCallbackPaused = false
            } catch (t: Throwable) {
                Logger.w(TAG, "Не удалось зарегистрировать NetworkCallback", t)
            }
        }
    }

    /**
     * Запустить цикл обработки
     */
    private fun launchSendLoop() = scope.launch {
        // The sleeps are passed as references to this instance, so they share its notifyChannel.
        // Each launch gets a new MetricsEmitter.
        pixelQueueLoop(
            localSource = local,
            remoteSource = remote,
            retryPolicy = retryPolicy,
            backoffStore = backoff,
            handleSendFailure = ::handleSendFailure,
            sleepUntil = ::sleepUntil,
            sleepIdle = ::sleepIdle,
            jitterSleep = ::jitterSleepCancellable,
            clock = clock,
            metricsEmitter = MetricsEmitter(analyticsEventSender, clock)
        )
    }.also { startedJob ->
        startedJob.invokeOnCompletion { cause ->
            handleCompletion(cause)
        }
    }

    /**
     * Обработчик завершения корутины отправки пикселей
     *
     * @param cause объект ошибки, если произошла
     */
    @Suppress("UnusedParameter")
    private fun handleCompletion(cause: Throwable?) = Unit

    /**
     * Остановить работу процессора очереди
     */
    @Suppress("TooGenericExceptionCaught")
    fun stop() {
        if (!networkCallbackPaused) {
            connectivityManager?.let { cm ->
                try {
                    cm.unregisterNetworkCallback(networkCallback)
                    networkCallbackPaused = true
                } catch (t: Throwable) {
                    Logger.w(TAG, "Не удалось отменить регистрацию NetworkCallback", t)
                }
            }
        }
        // Cancel the job before the scope and clear the reference, so the next start() sees no
        // active job and relaunches.
        job?.cancel()
        job = null
        scope.cancel()
    }

    private companion object {

        /**
         * Тэг для логов
         */
        const val TAG = "PixelQueueProcessor"

        /**
         * Число попыток повторной постановки в очередь
         */
        const val DEFAULT_REQUEUE_RETRIES = 3

        /**
         * Минимальное время ожидания в sleepUntil, мс
         */
        const val MIN_SLEEP_MS = 200L
    }
}
