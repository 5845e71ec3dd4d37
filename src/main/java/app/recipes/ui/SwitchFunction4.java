/*
 * Places two lazy list item builders behind one Function3. Kind 0 calls addPrimaryItem, and every
 * other kind calls addSecondaryItem. Both receive the stored filter state, factory and scope,
 * together with the item scope, the composer and the changed flags from the arguments.
 */
package app.recipes.ui;

import app.recipes.ui.RecipeFilterItems;
import filters.FilterState;
import app.ads.c0_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Lazy list item content whose target is selected by kind.
public final class SwitchFunction4 implements Function3 {
    public final int kind;
    public final c0_2 scope;
    public final FilterState source;
    public final Function1 factory;

    /**
     * The constructor order is source, factory, scope, kind, which differs from the field order,
     * so call sites must follow this signature.
     */
    public SwitchFunction4(FilterState source, Function1 factory, c0_2 scope, int kind) {
        this.kind = kind;
        this.source = source;
        this.factory = factory;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The first argument must be a LazyItemScope, the second a Composer and the third a
        // non-null Integer, or the casts and unboxing throw.
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = ((Integer) p3).intValue();
                return RecipeFilterItems.addPrimaryItem(this.source, this.factory, this.scope, lazyItemScope, composer, changed);
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = ((Integer) p3).intValue();
                return RecipeFilterItems.addSecondaryItem(this.source, this.factory, this.scope, lazyItemScope, composer, changed);
            }
        }
    }
}
