package app.videocover;

import app.flow.callback.VideoCoverState;
import app.functions.TernaryFunction;
import app.functions.UnaryFunction;

public final class ParamLambda3 implements TernaryFunction {
    public final int kind;
    public final VideoCoverState owner;
    public final UnaryFunction block;

    public ParamLambda3(VideoCoverState owner, UnaryFunction block, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        final VideoCoverState tmp0_owner;
        final j0.b_2 tmp1;
        switch (kind) {
            case 0: {
                tmp0_owner = owner;
                tmp1 = (j0.b_2) p0;
                int tmp2 = ((Integer) p2).intValue();
                return MaterialsListScreenKt.itemContent(tmp0_owner, block, tmp1, (j1.p_2) p1, tmp2);
            }
            default: {
                tmp0_owner = owner;
                tmp1 = (j0.b_2) p0;
                int tmp2 = ((Integer) p2).intValue();
                return MaterialsListScreenKt.actionItemContent(tmp0_owner, block, tmp1, (j1.p_2) p1, tmp2);
            }
        }
    }
}
