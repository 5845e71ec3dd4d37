/*
 * Runs a ScheduledTask periodically through WorkManager, only while the device has a network
 * connection, under one unique work name. schedule() cancels any active work, stores the task in
 * the companion object, and enqueues a periodic PeriodicWorker. WorkManager creates each worker
 * itself, so the worker reads the task from that shared static field. isActive asks WorkManager
 * for the state of that named work.
 */
package com.vk.push.core.remote.config.omicron.scheduler

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

internal class WorkManagerScheduledExecutor(
    private val workManager: WorkManager
) : ScheduledExecutor {

    override val isActive: Boolean
        get() {
            // The getter blocks the calling thread until WorkManager answers, and it checks only
            // the first returned WorkInfo.
            val workInfosFuture = workManager.getWorkInfosForUniqueWork(WORK_TAG)
            try {
                val workStatuses = workInfosFuture.get()
                return workStatuses != null
                        && workStatuses.isNotEmpty()
                        && workStatuses[0].state in ACTIVE_STATES
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Reached when the future fails or the wait is interrupted, so such errors count as
            // not active.
            return false
        }

    override fun schedule(
        scheduledTask: ScheduledExecutor.ScheduledTask,
        interval: Int,
        timeUnit: TimeUnit
    ) {
        if (isActive) {
            workManager.cancelUniqueWork(WORK_TAG)
        }
        // Kept static because WorkManager builds PeriodicWorker by reflection and cannot pass the
        // task in; a later schedule() call overwrites it.
        Companion.scheduledTask = scheduledTask

        // The interval is taken in the given time unit
        val workRequest = PeriodicWorkRequest.Builder(
            PeriodicWorker::class.java,
            interval.toLong(),
            timeUnit
        )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        workManager.enqueueUniquePeriodicWork(
            WORK_TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
    }

    class PeriodicWorker(
        context: Context,
        parameters: WorkerParameters
    ) : Worker(context, parameters) {

        /**
         * Read once per worker instance; it is null if schedule() has not run in this process, and
         * doWork then returns retry.
         */
        private val task = scheduledTask

        override fun doWork(): Result {
            // The task runs only while runAttemptCount is at most 5, for example on attempts 0
            // through 5; from attempt 6 on, doWork skips the task and returns retry.
            if (RETRY_COUNT >= runAttemptCount) {
                task?.let {
                    return when (it.execute()) {
                        ScheduledExecutor.TaskResult.SUCCESS -> {
                            Result.success()
                        }
                        else -> {
                            Result.retry()
                        }
                    }
                }
            }
            return Result.retry()
        }
    }

    companion object {
        private const val WORK_TAG = "push_sdk_omicron_update_work"
        private const val RETRY_COUNT = 5
        private var scheduledTask: ScheduledExecutor.ScheduledTask? = null
        private val ACTIVE_STATES = arrayOf(
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.FAILED
        )
    }
}
