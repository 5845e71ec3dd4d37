/*
 * Captures a ClipList, a Function1 and an int limit. When invoked with a Composer and a boxed int,
 * it passes all five values to pageFor for kind 0 or renderClipList for any other kind.
 */
package app.article.ui;

import app.clips.ClipList;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ParamBiFunctionDispatch implements Function2 {
    public final int kind;
    public final ClipList context;
    public final Function1 source;
    public final int limit;

    public ParamBiFunctionDispatch(ClipList context, Function1 source, int limit, int kind) {
        this.kind = kind;
        this.context = context;
        this.source = source;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object input, Object other) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so a wrong argument type, or a null int,
        // fails the same way for every kind.
        Composer composer = (Composer) input;
        int intValue = (Integer) other;
        switch (kind) {
            case 0:
                return ClipsViewKt.pageFor(context, source, limit, composer, intValue);
            default:
                return ClipsViewKt.renderClipList(context, source, limit, composer, intValue);
        }
    }
}
