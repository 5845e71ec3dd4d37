package app.compose.lambdas;

public final class BooleanFunction3Dispatch implements mp.g_2 {
    public final boolean flag;
    public final int selector;

    public BooleanFunction3Dispatch(boolean flag, int selector) {
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public final Object j(Object p, Object p1, Object p2) {
        // All three casts run before the switch. Selector 0 picks coverEmptyOrLoader; any other
        // value picks loadingOrEmptyState.
        j0.b_2 it = (j0.b_2) p;
        j1.p_2 c = (j1.p_2) p1;
        int i = (Integer) p2;
        switch (this.selector) {
            case 0:
                return MaterialStateViewKt.coverEmptyOrLoader(this.flag, it, c, i);
            default:
                return MaterialStateViewKt.loadingOrEmptyState(this.flag, it, c, i);
        }
    }
}
