/*
 * Runs the background refresh of the weekly-menu widget. Each run loads the menu from MenuSource,
 * stores a Success or Error state in WelneVioWidgetStore, reports the outcome through
 * ErrorReporter, and then enqueues the next run. The companion Scheduler computes the delay to the
 * next refresh point and keeps one request under a unique name, so the refresh chain is a sequence
 * of one-time requests rather than a periodic one.
 */
package ru.x5.feature_weekly_menu.presentation.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.error.mapError
import app.menu.widget.MenuSource
import org.koin.core.component.KoinComponent
import app.analytics2.ErrorReporter
import result.WelneVioWidgetState
import app.widget.WelneVioWidgetStore
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class WelneVioWidgetUpdateWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {
    /**
     * Resolved from Koin when WorkManager constructs the worker, so Koin must be started before
     * any run.
     */
    private val menuSource: MenuSource = getKoin().get()
    private val errorLogger: ErrorReporter = getKoin().get()
    private val eventSink: WelneVioWidgetStore = getKoin().get()

    override suspend fun doWork(): Result {
        menuSource.loadData().let {
            when {
                it.isSuccess -> {
                    val result = it.getOrThrow()
                    eventSink.setState(WelneVioWidgetState.Success(result))
                    // Successful loads are reported too, with the loaded data, the time and the
                    // default time zone attached.
                    errorLogger.reportError(
                        Throwable("widget"),
                        mapOf(
                            Pair("location", "${WelneVioWidgetUpdateWorker::class.simpleName}, doWork"),
                            Pair("time", System.currentTimeMillis()),
                            Pair("timeZone", TimeZone.getDefault()),
                            Pair("data", result),
                        ),
                    )
                }

                it.isFailure -> {
                    // The stored state holds the mapped error, while the raw exception is what
                    // gets reported.
                    val error = it.exceptionOrNull()!!
                    eventSink.setState(WelneVioWidgetState.Error(error.mapError()))
                    errorLogger.reportError(
                        error,
                        mapOf(
                            Pair("location", "${WelneVioWidgetUpdateWorker::class.simpleName}, doWork"),
                            Pair("time", System.currentTimeMillis()),
                            Pair("timeZone", TimeZone.getDefault()),
                        )
                    )
                }
            }
        }
        // Rescheduling happens after both outcomes and the worker always returns success, so a
        // failed load waits for the next refresh point instead of a WorkManager retry.
        Scheduler.scheduleUpdates(context)
        return Result.success()
    }

    companion object Scheduler {
        /**
         * Scheduler is not a KoinComponent, so a throwaway KoinComponent fetches the reporter once
         * when the companion initialises.
         */
        private val logger: ErrorReporter = object : KoinComponent {
            val value: ErrorReporter = getKoin().get()
        }.value
        private val uniqueWorkName = "WelneVioWidgetUpdateWorker"

        // Monday before noon and Sunday wait for Monday 12:00 Moscow time; other days wait for the next local midnight.
        private fun calculateTimeUntilNextUpdate(): Long {
            // Sunday 20:00 Moscow time gives Monday 12:00, a delay of 16 h, and Monday 09:00 gives
            // 3 h. Wednesday 22:30 local time gives 1.5 h until local midnight. The day test
            // always reads the Moscow calendar, even when the else branch then counts in local
            // time.
            val timeZoneMoscow = TimeZone.getTimeZone("Europe/Moscow")
            val timeZoneDefault = TimeZone.getDefault()

            val calendarMoscow = Calendar.getInstance(timeZoneMoscow)
            val calendarDefault = Calendar.getInstance(timeZoneDefault)

            val updateTime = when {
                calendarMoscow.get(
                    Calendar.DAY_OF_WEEK
                ) == Calendar.MONDAY && calendarMoscow.get(
                    Calendar.HOUR_OF_DAY
                ) < 12 -> {
                    calendarMoscow.set(Calendar.HOUR_OF_DAY, 12)
                    calendarMoscow.set(Calendar.MINUTE, 0)
                    calendarMoscow.set(Calendar.SECOND, 0)
                    calendarMoscow.set(Calendar.MILLISECOND, 0)

                    // Copying the instant leaves the millisecond value unchanged, so either
                    // calendar yields the same result.
                    calendarDefault.timeInMillis = calendarMoscow.timeInMillis
                    calendarDefault.timeInMillis
                }

                calendarMoscow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY -> {
                    calendarMoscow.add(Calendar.DATE, 1)
                    calendarMoscow.set(Calendar.HOUR_OF_DAY, 12)
                    calendarMoscow.set(Calendar.MINUTE, 0)
                    calendarMoscow.set(Calendar.SECOND, 0)
                    calendarMoscow.set(Calendar.MILLISECOND, 0)

                    calendarDefault.timeInMillis = calendarMoscow.timeInMillis
                    calendarDefault.timeInMillis
                }

                else -> {
                    calendarDefault.add(Calendar.DATE, 1)
                    calendarDefault.set(Calendar.HOUR_OF_DAY, 0)
                    calendarDefault.set(Calendar.MINUTE, 0)
                    calendarDefault.set(Calendar.SECOND, 0)
                    calendarDefault.set(Calendar.MILLISECOND, 0)
                    calendarDefault.timeInMillis
                }
            }

            // Epoch milliseconds do not depend on the zone, so subtracting the current time gives
            // the remaining delay, which is also reported.
            return (updateTime - Calendar.getInstance().timeInMillis).also {
                logger.reportError(
                    Throwable("widget"),
                    mapOf(
                        Pair("location", "${WelneVioWidgetUpdateWorker::class.simpleName}, calculateTimeUntilNextUpdate"),
                        Pair("time", System.currentTimeMillis()),
                        Pair("timeZone", TimeZone.getDefault()),
                        Pair("delay", it)
                    ),
                )
            }
        }

        fun scheduleUpdates(context: Context) {
            val delay = calculateTimeUntilNextUpdate()

            val updateWork =
                OneTimeWorkRequestBuilder<WelneVioWidgetUpdateWorker>().setInitialDelay(
                    delay, TimeUnit.MILLISECONDS
                ).build()

            // REPLACE cancels any existing request under uniqueWorkName, so repeated enabling or
            // rescheduling leaves a single chain.
            WorkManager.getInstance(context).enqueueUniqueWork(
                uniqueWorkName, ExistingWorkPolicy.REPLACE, updateWork
            )
        }

        fun cancelUpdates(context: Context) {
            // Because each run enqueues its successor, cancelling the current request by name
            // stops the whole chain.
            WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
        }
    }
}
