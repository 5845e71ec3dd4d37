/*
 * Keeps the paused state of QueueTriggerPolicy.shouldDrainByCount, holding an int and a
 * QueueConfig across a suspension; invokeSuspend stores the delivered value and re-enters
 * shouldDrainByCount with this object.
 */
package analytics.queue;

import ru.x5.media.analytics.domain.controller.QueueTriggerPolicy;
import ru.x5.media.analytics.model.QueueConfig;

/** Suspend state of QueueTriggerPolicy.shouldDrainByCount. */
public final class CountTriggerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final QueueTriggerPolicy policy;
    public Object result;
    public int label;
    public int savedInt;

    public CountTriggerContinuation(QueueTriggerPolicy policy, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.policy = policy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags that this state is being resumed; the low bits hold the step.
        label |= Integer.MIN_VALUE;
        return policy.shouldDrainByCount(0, this);
    }
    public QueueConfig config;
}
