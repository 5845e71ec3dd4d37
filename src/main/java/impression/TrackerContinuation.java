/*
 * Keeps the state of a suspended ImpressionTracker.sendTechImpression call in fields, and resumes
 * it by calling that method again with itself.
 */
package impression;

import java.util.Iterator;

import ru.x5.media.domain.impression.ImpressionTracker;

public final class TrackerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int count;
    public int index;
    public pq.a_2 collector;
    public Iterator iterator;
    public int step;
    public Object result;
    public int label;
    public final ImpressionTracker tracker;

    public TrackerContinuation(ImpressionTracker tracker, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit and keeps the low bits, so a label of 2 becomes Integer.MIN_VALUE + 2.
        this.label = this.label | Integer.MIN_VALUE;
        return this.tracker.sendTechImpression(this);
    }
}
