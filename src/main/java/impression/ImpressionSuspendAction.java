package impression;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.j_2;

import ru.x5.media.domain.impression.ImpressionTracker;

import app.coroutines7.e0_2;

/**
 * One class serves two actions chosen by kind. 0 sends the viewable impression once on an
 * ImpressionTracker; any other value calls z.b_2.a on the target.
 */
public final class ImpressionSuspendAction extends j_2 implements mp.d_2 {

    public final int kind;
    public final Object target;

    /**
     * kind must match the target's type, because create and invokeSuspend cast target by kind and
     * throw ClassCastException otherwise.
     */
    public ImpressionSuspendAction(Object target, bp.c_2 completion, int kind) {
        super(1, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final bp.c_2 create(bp.c_2 frame) {
        int kind = this.kind;
        Object target = this.target;
        bp.c_2 cont = frame;
        switch(kind) {
        case 0:
            return new ImpressionSuspendAction((ImpressionTracker) target, cont, 0);
        default:
            return new ImpressionSuspendAction((z.b_2) target, cont, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        bp.c_2 cont = (bp.c_2) obj;
        switch(kind) {
        case 0:
            ImpressionSuspendAction action = new ImpressionSuspendAction((ImpressionTracker) target, cont, 0);
            e0_2 tmp = e0_2.a;
            // The action's result is ignored; e0_2.a is returned whichever branch runs.
            action.invokeSuspend(tmp);
            return tmp;
        default:
            Object continuation;
            continuation = create(cont);
            e0_2 tmp2 = e0_2.a;
            ((ImpressionSuspendAction) continuation).invokeSuspend(tmp2);
            return tmp2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        e0_2 tmp = e0_2.a;
        Object target = this.target;
        switch(kind) {
        case 0:
            b4_2.N(result);
            ImpressionTracker._access$sendViewableImpressionOnce((ImpressionTracker) target);
            return tmp;
        default:
            b4_2.N(result);
            z.b_2.a((z.b_2) target);
            return tmp;
        }
    }
}
