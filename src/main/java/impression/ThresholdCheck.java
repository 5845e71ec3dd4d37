package impression;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.j_2;

import app.coroutines7.e0_2;

/**
 * Two-argument suspend check that yields true only when the given value is strictly below limit.
 */
public final class ThresholdCheck extends j_2 implements mp.f_2 {

    public float value;
    public final float limit;

    public ThresholdCheck(float threshold, bp.c_2 cont) {
        super(2, cont);
        this.limit = threshold;
    }

    @Override
    public final bp.c_2 create(Object obj, bp.c_2 cont) {
        ThresholdCheck p = new ThresholdCheck(this.limit, cont);
        p.value = ((Number) obj).floatValue();
        return p;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float threshold = ((Number) obj).floatValue();
        bp.c_2 cont = (bp.c_2) obj2;
        // A fresh instance per call, so value is never shared between calls.
        ThresholdCheck create = new ThresholdCheck(this.limit, cont);
        create.value = threshold;
        return create.invokeSuspend(e0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float treshold = this.value;
        b4_2.N(obj);
        // Strict comparison: with limit 0.5, a value of 0.5 yields false.
        return Boolean.valueOf(treshold < this.limit);
    }
}
