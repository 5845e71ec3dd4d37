// Stand-in for the VK/RuStore push SDK's scheduler interface (not served), which the in-tree WorkManagerScheduledExecutor implements.
package com.vk.push.core.remote.config.omicron.scheduler

import java.util.concurrent.TimeUnit

/** Runs a task periodically (the Omicron config update); see WorkManagerScheduledExecutor. */
internal interface ScheduledExecutor {

    /** True while the periodic work is queued or running. */
    val isActive: Boolean

    fun schedule(scheduledTask: ScheduledTask, interval: Int, timeUnit: TimeUnit)

    /** One run of the periodic work; anything but SUCCESS asks for a retry. */
    fun interface ScheduledTask {
        fun execute(): TaskResult
    }

    enum class TaskResult {
        SUCCESS,
        FAILURE,
    }
}
