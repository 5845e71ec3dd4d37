/*
 * Keeps the paused state of QueueTriggerPolicy.shouldDrainBySize, holding an int and a QueueConfig
 * across a suspension; invokeSuspend stores the delivered value and re-enters shouldDrainBySize
 * with this object.
 */
package analytics.queue;

import ru.x5.media.analytics.domain.controller.QueueTriggerPolicy;
import ru.x5.media.analytics.model.QueueConfig;

/** Suspend state of QueueTriggerPolicy.shouldDrainBySize. */
public final class SizeTriggerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final QueueTriggerPolicy policy;
    public Object result;
    public int label;

    public SizeTriggerContinuation(QueueTriggerPolicy policy, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.policy = policy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags that this state is resumed; the low bits record the suspension point.
        label |= Integer.MIN_VALUE;
        return policy.shouldDrainBySize(0, this);
    }
    public int savedInt;
    public QueueConfig config;
}
