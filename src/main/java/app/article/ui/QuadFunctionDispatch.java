/*
 * Four-argument callback that casts its arguments to a PagerScope, a boxed int, a Composer and
 * another boxed int. It passes them to pagerContent after its five captured values. Unlike the
 * other dispatchers in this package, it has no kind and a single target.
 */
package app.article.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.clips.ClipList;
import app.player2.VideoPlayerHolder;
import ui.pager.DefaultPagerLayoutState;
import ui.pager.PagerLayoutState;
import ui.pager.PagerScope;

import functions.ComposableLambdaHolder;
import kotlin.jvm.functions.Function1;

public final class QuadFunctionDispatch implements ComposableLambdaHolder {
    public final ClipList context;
    public final VideoPlayerHolder scope;
    public final PagerLayoutState table;
    public final Function1 source;
    public final MutableState resolver;

    /**
     * The pager state must be a DefaultPagerLayoutState, widened to PagerLayoutState when stored.
     */
    public QuadFunctionDispatch(ClipList context, VideoPlayerHolder scope, DefaultPagerLayoutState table, Function1 source, MutableState resolver) {
        this.context = context;
        this.scope = scope;
        this.table = table;
        this.source = source;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object input, Object other, Object other2, Object other3) {
        PagerScope pagerScope = (PagerScope) input;
        // The first int follows the PagerScope and the second follows the Composer. Both are
        // unboxed from Object, so passing them swapped would not fail here; a null in either
        // throws NullPointerException.
        int intValue = (Integer) other;
        Composer composer = (Composer) other2;
        int intValue1 = (Integer) other3;
        return ClipsViewKt.pagerContent(context, scope, table, source, resolver, pagerScope, intValue, composer, intValue1);
    }
}
