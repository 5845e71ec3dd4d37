/*
 * Adapts a three-argument call into one of two lazy-list item renderers, forwarding the captured
 * preparation, key and factory.
 */
package app.cooking;

import androidx.compose.runtime.Composer;
import app.recipe.details.Preparation;
import app.ui.lazy.LazyItemScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LambdaHolderA implements Function3 {
    public final int mode;
    public final Preparation content;
    public final int key;
    public final Function2 factory;

    public LambdaHolderA(Preparation content, int key, Function2 factory, int mode) {
        this.mode = mode;
        this.content = content;
        this.key = key;
        this.factory = factory;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Mode 0 selects timerItem and any other value, e.g. 1 or -1, selects addMoreItem;
        // arguments that are not a scope, composer and Integer throw ClassCastException.
        return this.mode != 0 ? CookingModeKt.addMoreItem(this.content, this.key, this.factory, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3) : CookingModeKt.timerItem(this.content, this.key, this.factory, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
    }
}
