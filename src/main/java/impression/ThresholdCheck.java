/*
 * Answers, as a coroutine step, whether a number falls strictly below a fixed limit. create and
 * invoke copy the limit into a fresh instance and store the incoming Number as a float in value
 * before invokeSuspend compares.
 */
package impression;


import app.coroutine.j_2;

import kotlin.Unit;

public final class ThresholdCheck extends j_2 implements kotlin.jvm.functions.Function2 {

    public float value;
    public final float limit;

    public ThresholdCheck(float threshold, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.limit = threshold;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation cont) {
        ThresholdCheck p = new ThresholdCheck(this.limit, cont);
        p.value = ((Number) obj).floatValue();
        return p;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float threshold = ((Number) obj).floatValue();
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) obj2;
        ThresholdCheck create = new ThresholdCheck(this.limit, cont);
        create.value = threshold;
        return create.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float treshold = this.value;
        kotlin.ResultKt.throwOnFailure(obj);
        // With limit 0.5, a value of 0.3 gives true, while 0.5 or NaN gives false.
        return Boolean.valueOf(treshold < this.limit);
    }
}
