/*
 * Holds two shared composable lambdas, built once in the static initializer as
 * ComposableLambdaImpl wrappers around FunctionDispatcher instances 4 and 5, and exposed through
 * instance getters on INSTANCE. The two public static bridges forward to private bodies with one
 * shape. Each body draws its content unless the low two bits of changed equal 2 and the Composer
 * reports it is skipping; in that case it jumps to the group end. Both bodies return Unit.
 */
package app.compose.lambdas;

import app.dispatch.FunctionDispatcher;
import app.placeholder.PlaceholderKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    private static kotlin.jvm.functions.Function2 lambda1;

    private static kotlin.jvm.functions.Function2 lambda2;

    static {
        // Created once when the class initializes, so every getter call returns the same object;
        // false is passed as the tracked argument.
        lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1302554577, false, new FunctionDispatcher(4));
        lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1806351398, false, new FunctionDispatcher(5));
    }

    public static kotlin.Unit invokeEmptyFavorites(androidx.compose.runtime.Composer composer, int changed) {
        return emptyFavoritesContent(composer, changed);
    }

    public static kotlin.Unit invokePlaceholder(androidx.compose.runtime.Composer composer, int changed) {
        return placeholderContent(composer, changed);
    }

    private static final kotlin.Unit emptyFavoritesContent(androidx.compose.runtime.Composer composer, int changed) {
        // With changed = 2 and a skipping Composer the body is skipped; changed = 3 gives 3 & 3 =
        // 3, so it draws even while skipping is allowed.
        boolean z = (changed & 3) != 2;
        int i1 = changed & 1;
        androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl) composer;
        if ((z || !c.getSkipping())) {
            // Passing a null modifier with a defaults mask of 1 makes drawEmptyFavorites
            // substitute androidx.compose.ui.Modifier.Companion. In that path i becomes 0 | 6 = 6.
            EmptyFavoritesKt.drawEmptyFavorites(null, c, 0, 1);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit placeholderContent(androidx.compose.runtime.Composer composer, int changed) {
        boolean z = (changed & 3) != 2;
        int i1 = changed & 1;
        androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl) composer;
        if ((z || !c.getSkipping())) {
            // Unlike emptyFavoritesContent, the modifier is passed explicitly as
            // Modifier.Companion instead of null.
            PlaceholderKt.placeholder(androidx.compose.ui.Modifier.Companion, 0, null, false, c, 6, 14);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getLambda2() {
        return lambda2;
    }

    public final kotlin.jvm.functions.Function2 getLambda1() {
        return lambda1;
    }
}
