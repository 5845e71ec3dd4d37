/*
 * Builds lazy-list item content from a VideoCoverState and a Function1. Its invoke receives the
 * item scope, the Composer and a boxed int, and passes them with the two captured values to
 * MaterialsListScreenKt.
 */
package app.videocover;

import app.flow.callback.VideoCoverState;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

public final class ParamLambda3 implements Function3 {
    public final int kind;
    public final VideoCoverState owner;
    public final Function1 block;

    public ParamLambda3(VideoCoverState owner, Function1 block, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        final VideoCoverState tmp0_owner;
        final androidx.compose.foundation.lazy.LazyItemScope tmp1;
        // Kind 0 calls itemContent; any other kind calls actionItemContent. Both branches cast p0
        // to LazyItemScope and p1 to Composer and unbox p2, so a null p2 throws
        // NullPointerException.
        switch (kind) {
            case 0: {
                tmp0_owner = owner;
                tmp1 = (androidx.compose.foundation.lazy.LazyItemScope) p0;
                int tmp2 = ((Integer) p2).intValue();
                return MaterialsListScreenKt.itemContent(tmp0_owner, block, tmp1, (androidx.compose.runtime.Composer) p1, tmp2);
            }
            default: {
                tmp0_owner = owner;
                tmp1 = (androidx.compose.foundation.lazy.LazyItemScope) p0;
                int tmp2 = ((Integer) p2).intValue();
                return MaterialsListScreenKt.actionItemContent(tmp0_owner, block, tmp1, (androidx.compose.runtime.Composer) p1, tmp2);
            }
        }
    }
}
