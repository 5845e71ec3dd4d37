package welnevio.ui;

import app.coroutines7.e0_2;

/**
 * Three callbacks chosen by kind. Any value other than 0 or 1 takes the last branch.
 */
public final class DispatchLambda implements mp.f_2 {
    public final int kind;
    public final x1.q_2 modifier;
    public final int arg;

    /**
     * This constructor always produces kind 2 and ignores its int argument.
     */
    public DispatchLambda(x1.q_2 modifier, int ignored, int arg) {
        kind = 2;
        this.modifier = modifier;
        this.arg = arg;
    }

    /**
     * The byte is never read. It only gives this constructor a signature distinct from the other
     * one.
     */
    public DispatchLambda(x1.q_2 modifier, int arg, int kind, byte marker) {
        this.kind = kind;
        this.modifier = modifier;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        j1.p_2 composer = (j1.p_2) composerObject;
        Integer changed = (Integer) changedObject;
        switch (kind) {
            case 0:
                {
                    int changedValue = changed;
                    return EmptyViewKt.EmptyView(this.modifier, arg, composer, changedValue);
                }
            case 1:
                {
                    // Kinds 1 and 2 ignore the caller's changed value. Kind 1 derives flags from
                    // arg, and kind 2 from a constant 1 while passing arg on separately.
                    int flags = j1.j_2.K(arg | 1);
                    h0.t_2.a(this.modifier, composer, flags);
                    return e0_2.a;
                }
            default:
                {
                    int flags = j1.j_2.K(1);
                    q0.a_2.b(this.modifier, flags, composer, arg);
                    return e0_2.a;
                }
        }
    }
}
