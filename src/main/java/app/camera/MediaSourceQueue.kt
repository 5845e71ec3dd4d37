/*
 * Keeps a first-in, first-out list of pending load actions on top of SourceQueueBase and starts
 * the head action as soon as nothing is running. enqueueLoad wraps the caller's callback in an
 * ActionLambda, builds a DispatchTask, and queues a ConfigureTask that holds that DispatchTask.
 */
package app.camera

import kotlin.Function0 as ClickCallback
import app.dispatch.StateLambda
import app.mediasource.SourceHolder
import app.onboarding.ActionLambda
import app.playlist.SourceItem
import app.playlist.SourceQueueBase
import comment.rating.FunctionAdapter

import android.os.Handler
import android.os.Looper

import java.util.LinkedList

class MediaSourceQueue(
    private val owner: FunctionAdapter,
    sources: Iterable<SourceItem?>,
) : SourceQueueBase(sources) {

    var isRunning = false
    var activeSource: SourceHolder? = null
    private val mainHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    val pendingActions = LinkedList<ClickCallback<Any?>>()

    fun enqueueLoad(
        index: Int,
        source: SourceItem,
        callback: StateLambda
    ) {

        val onDone = ActionLambda(3, callback, this)

        // Both tasks capture activeSource as it is at enqueue time, not as it is when they later
        // run.
        val addTask = DispatchTask(
            activeSource,
            index,
            this,
            source,
            onDone
        )

        val newTask = ConfigureTask(
            activeSource,
            this,
            index,
            source,
            onDone,
            addTask
        )

        pendingActions.addLast(newTask)
        // isRunning is set before the action is invoked, so an enqueueLoad call made while it runs
        // only queues. This class never resets the flag itself.
        if (!pendingActions.isEmpty() && !isRunning) {
            isRunning = true
            pendingActions.pop().invoke()
        }
    }
}
