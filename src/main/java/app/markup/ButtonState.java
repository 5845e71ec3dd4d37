/*
 * Holds a shared composable lambda and a static entry that renders the loader body inside a
 * Compose group, skipping it when Compose reports that nothing changed.
 */
package app.markup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.coroutines7.Unit;
import app.welnevio.di.LambdaDispatcher;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import loader.LoaderComposables;

public final class ButtonState {

    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final ButtonState instance = new ButtonState();

    /**
     * Created once when the class loads and shared by every caller of getCache.
     */
    private static Function2 cache = new ComposableLambdaImpl(-1897843602, false, new LambdaDispatcher(19));

    public final Function2 getCache() {
        return cache;
    }

    public static Unit applyState(Composer composer, int index) {
        return applyStateImpl(composer, index);
    }

    private static final Unit applyStateImpl(Composer composer, int index) {
        // Low two bits equal to 2 mean the inputs are unchanged: index 2 gives 2 & 3 = 2, so
        // rendering then depends on whether the composer is skipping, while index 3 gives 3 and
        // always renders.
        boolean changed = (index & 3) != 2;
        int forced = index & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;

        // Renders the loader body unless the group can be skipped
        if ((changed || !composerImpl.getSkipping())) {
            LoaderComposables.LoaderBody(null, composerImpl, 0, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
