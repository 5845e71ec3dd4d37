/*
 * Refreshes the weekly-menu widget as a WorkManager job that schedules its own next run. Each run
 * fetches the menu through the use case, sends a Loaded or Failed widget state to the update
 * sender, and logs the outcome with the time and time zone. It then asks WorkScheduler to enqueue
 * the next one-time run under TAG with REPLACE, so at most one pending refresh exists. Every
 * dependency is resolved from Koin, which must be started before the worker runs or the companion
 * is first touched.
 */
package ru.x5.food.feature_weekly_menu.presentation.widget

import logging.ErrorLogger

import widgetupdates.WidgetUpdateSender

import widgetstate.WidgetState

import menudata.GetWeeklyMenuUseCase

import ru.fendatra.core.types.toAppError

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@StabilityInferred(parameters = 0)
internal class WelneVioWidgetUpdateWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {
    /**
     * Resolved from Koin when the worker is constructed, so a missing binding fails at
     * construction rather than inside doWork.
     */
    private val menuUseCase: GetWeeklyMenuUseCase = get()
    private val logger: ErrorLogger = get()
    private val notifier: WidgetUpdateSender = get()

    override suspend fun doWork(): Result {
        val menuResult = menuUseCase()

        if (menuResult.isSuccess) {
            val menu = menuResult.getOrThrow()

            notifier(WidgetState.Loaded(menu))
            // Success is also reported through the error logger, with a synthetic Throwable tagged
            // "widget" and the loaded menu attached as data.
            logger(
                throwable = Throwable("widget"),
                parameters = mapOf(
                    "location" to "${WelneVioWidgetUpdateWorker::class.simpleName}, doWork",
                    "time" to System.currentTimeMillis(),
                    "timeZone" to TimeZone.getDefault(),
                    "data" to menu,
                )
            )

            // Rescheduling here is what keeps the refresh cycle alive, because each request runs
            // only once.
            WorkScheduler.scheduleNextUpdate(context)

            return Result.success()
        }

        // On the failure path the result is expected to carry an exception; `!!` throws if it does
        // not.
        val error = menuResult.exceptionOrNull()!!
        notifier(WidgetState.Failed(error.toAppError()))

        logger(
            throwable = error,
            parameters = mapOf(
                "location" to "${WelneVioWidgetUpdateWorker::class.simpleName}, doWork",
                "time" to System.currentTimeMillis(),
                "timeZone" to TimeZone.getDefault(),
            )
        )

        // Следующее обновление планируется и после ошибки
        WorkScheduler.scheduleNextUpdate(context)

        // Success is returned even after a failure, so WorkManager does not retry; the next
        // attempt comes only from the scheduled run.
        return Result.success()
    }

    companion object {
        const val TAG = "WelneVioWidgetUpdateWorker"
        /**
         * The companion is not a KoinComponent itself, so a throwaway KoinComponent resolves the
         * logger once, when the companion is first initialized.
         */
        private val LOG: ErrorLogger = object : KoinComponent {
            val logger: ErrorLogger = get()
        }.logger
    }

    object WorkScheduler {
        /**
         * The three branches choose the target time. Monday 09:30 Moscow gives today 12:00 Moscow,
         * a delay of about 2.5 hours. Any Sunday hour gives Monday 12:00 Moscow. Every other case,
         * including Monday after noon, gives the next local midnight; Tuesday 15:00 local gives a
         * delay of 9 hours.
         */
        fun scheduleNextUpdate(context: Context) {
            // Устанавливаем время по Москве для вычисления
            val timeZone = TimeZone.getTimeZone("Europe/Moscow")
            // The Monday and Sunday checks read the Moscow calendar. The fallback branch does its
            // arithmetic on this device-zone calendar.
            val zone = TimeZone.getDefault()
            val calendar: Calendar = Calendar.getInstance(timeZone)
            val targetTime = Calendar.getInstance(zone)

            // Если сегодня понедельник и время до 12:00 — обновляем сегодня в 12:00 по Москве
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY &&
                calendar.get(Calendar.HOUR_OF_DAY) < 12
            ) {
                calendar.set(Calendar.HOUR_OF_DAY, 12)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // Copying the epoch millis carries the Moscow noon over to the device-zone
                // calendar as the same instant.
                targetTime.timeInMillis = calendar.timeInMillis
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                // В воскресенье обновляем в понедельник в 12:00 по Москве
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 12)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                targetTime.timeInMillis = calendar.timeInMillis
            } else {
                // В остальных случаях обновляем завтра в 00:00 по местному времени
                targetTime.add(Calendar.DAY_OF_MONTH, 1)
                targetTime.set(Calendar.HOUR_OF_DAY, 0)
                targetTime.set(Calendar.MINUTE, 0)
                targetTime.set(Calendar.SECOND, 0)
                targetTime.set(Calendar.MILLISECOND, 0)
            }

            // Вычисляем задержку до следующего обновления
            val delay = targetTime.timeInMillis - Calendar.getInstance().timeInMillis
            // The computed delay is logged before the request is built, so each scheduling
            // decision can be traced.
            LOG(
                throwable = Throwable("widget"),
                parameters = mapOf(
                    "location" to "${WelneVioWidgetUpdateWorker::class.simpleName}, calculateTimeUntilNextUpdate",
                    "time" to System.currentTimeMillis(),
                    "timeZone" to TimeZone.getDefault(),
                    "delay" to delay,
                )
            )

            // Создаем задачу с вычисленной задержкой
            val request = OneTimeWorkRequestBuilder<WelneVioWidgetUpdateWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()

            // Ставим задачу в очередь WorkManager
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }
    }
}
