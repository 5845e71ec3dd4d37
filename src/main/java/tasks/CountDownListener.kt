/*
 * Counts down the given latch once per completion callback, releasing any thread blocked in await
 * on it; onTaskComplete always returns null.
 */
package tasks

import com.google.android.gms.tasks.Task
import completion.CompletionListener
import java.util.concurrent.CountDownLatch

class CountDownListener(val countDownLatch: CountDownLatch) :
    Author, CompletionListener {
    override fun onTaskComplete(task: Task<*>): Any? {
        countDownLatch.countDown()
        return null
    }

    override fun onComplete(e: Throwable?) {
        countDownLatch.countDown()
    }
}
