package app.compose.lambdas;

import app.dispatch.FunctionDispatcher;
import app.placeholder.PlaceholderKt;

/**
 * Holds two function objects that are built once, when the class is first loaded. Both getters
 * return these same instances on every call.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    private static mp.f_2 lambda1;

    private static mp.f_2 lambda2;

    static {
        // These fields are private and assigned only here, so the getters never see null or a
        // replacement.
        lambda1 = new r1.d_2(new FunctionDispatcher(4), false, 1302554577);
        lambda2 = new r1.d_2(new FunctionDispatcher(5), false, -1806351398);
    }

    public static xo.e0_2 invokeEmptyFavorites(j1.p_2 composer, int changed) {
        return emptyFavoritesContent(composer, changed);
    }

    public static xo.e0_2 invokePlaceholder(j1.p_2 composer, int changed) {
        return placeholderContent(composer, changed);
    }

    private static final xo.e0_2 emptyFavoritesContent(j1.p_2 composer, int changed) {
        // Only the low two bits of changed matter. For example, changed = 2 gives z false and i1
        // 0, while changed = 3 gives z true and i1 1.
        boolean z = (changed & 3) != 2;
        int i1 = changed & 1;
        j1.u_2 c = (j1.u_2) composer;
        if (c.U(i1, z)) {
            // Passing a null modifier with a defaults mask of 1 makes drawEmptyFavorites
            // substitute x1.n_2.a. In that path i becomes 0 | 6 = 6.
            EmptyFavoritesKt.drawEmptyFavorites(null, c, 0, 1);
        } else {
            c.X();
        }
        return xo.e0_2.a;
    }

    private static final xo.e0_2 placeholderContent(j1.p_2 composer, int changed) {
        boolean z = (changed & 3) != 2;
        int i1 = changed & 1;
        j1.u_2 c = (j1.u_2) composer;
        if (c.U(i1, z)) {
            PlaceholderKt.placeholder(x1.n_2.a, 0, null, false, c, 6, 14);
        } else {
            c.X();
        }
        return xo.e0_2.a;
    }

    public final mp.f_2 getLambda2() {
        return lambda2;
    }

    public final mp.f_2 getLambda1() {
        return lambda1;
    }
}
