/*
 * Function0 over a b0.i1_2 owner: kind 0 calls q1 and returns Unit, kind 1 wraps owner.x in
 * d2.b_2, and any other kind wraps value.Y(0L) taken from the owner's v state.
 */
package app.ui.interaction;

public final class StateValueSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final b0.i1_2 owner;

    public StateValueSupplier(b0.i1_2 i1_2, int i) {
        this.kind = i;
        this.owner = i1_2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.owner.q1();
                return kotlin.Unit.INSTANCE;
            case 1: {
                long l = this.owner.x;
                return new d2.b_2(l);
            }
            default: {
                v2.v_2 value = (v2.v_2) this.owner.v.getValue();
                // A null state value falls back to the fixed constant instead of calling Y.
                long l2 = value != null ? value.Y(0L) : 9205357640488583168L;
                return new d2.b_2(l2);
            }
        }
    }
}
