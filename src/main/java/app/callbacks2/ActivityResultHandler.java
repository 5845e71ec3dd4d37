/*
 * Serves two callbacks from one pair of stored objects: as an ff0_2 it forwards its arguments and
 * the retry flag to the context object's a method, and as a task continuation it re-dispatches the
 * stored intent when the task result is 402. The interface it is called through decides how the
 * fields are cast, so callers must pass matching types.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import app.installation.EndlessFeedAnalytics;

import com.google.android.gms.tasks.Task;

import dispatch.IntentDispatcher;

import java.util.List;

import taskchain.TaskContinuation;

import yads.af0_2;
import yads.ff0_2;
import yads.h73;
import yads.if0_2;

public final class ActivityResultHandler implements ff0_2, TaskContinuation {
    public final Object context;
    public final Object intent;
    public final boolean retry;

    public ActivityResultHandler(Object context, Object intent, boolean retry) {
        this.context = context;
        this.intent = intent;
        this.retry = retry;
    }

    @Override
    public List a(int index, h73 group, int[] values) {
        return ((if0_2) this.context).a((af0_2) this.intent, this.retry, index, group, values);
    }

    @Override
    public Object then(Task task) {
        // These casts fail unless the instance was built with a Context and an Intent; the task
        // result must also be a non-null Integer.
        Context context = (Context) this.context;
        Intent intent = (Intent) this.intent;
        // Any result other than 402 is passed through unchanged.
        if (((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        return IntentDispatcher.dispatch(context, intent, this.retry).m(new TaskExecutor(2), new EndlessFeedAnalytics(1));
    }
}
