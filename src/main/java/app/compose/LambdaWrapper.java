/*
 * Packs the arguments of one of five composable screens into fields, so the call can be made later
 * as a two-argument function of composer and changed flags. Each constructor fixes variant and
 * spreads its arguments over first to fourth and callback. invoke switches on variant once, casts
 * those fields back, and calls the matching composable with enabled and flags forwarded. Every
 * field is final, so an instance keeps the same arguments across calls.
 */
package app.compose;

import addproduct.ShoppingListState;

import app.collections.ProductList;

import app.comments2.CommentsState;

import app.comments3.CommentComposablesKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;


import app.coroutines7.DeferredState;

import app.coroutines7.Unit;

import app.feature.toggles.ScreenConfig;

import app.fridge2.FridgeContentKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

import app.items.ItemSource;

import app.onboarding.PageViewKt;

import app.shopping.ui.ShoppingListKt;

/**
 * One Function2 for five composables chosen by variant; first to fourth and callback mean
 * different things per variant and must match the casts in invoke.
 */
public final class LambdaWrapper implements Function2 {
    /**
     * Values 0 to 3 select the matching case in invoke. Any other value, including one given to
     * the first constructor, falls to the default case, which expects a ScreenConfig in first.
     */
    public final int variant;


    public final boolean enabled;

    public final Object callback;

    /**
     * flags reaches variants 1 to 4 unchanged as a composable argument, while variant 0 derives
     * its changed value from it.
     */
    public final int flags;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * The caller supplies variant here; used for variants 2 and 3, where second must be a
     * Function1.
     */
    public LambdaWrapper(Object first,
                         Function1 second,
                         Object third,
                         Object fourth,
                         DeferredState state3,
                         boolean enabled,
                         int flags,
                         int variant) {
        // Nothing here checks variant against the argument types. Variant 2 needs a Function1 in
        // first and ProductList in third and fourth; variant 3 needs a ShoppingListState in first
        // and Function1 in third and fourth. state3 is stored in callback, and variant 2 casts it
        // to Function0, so a mismatch throws ClassCastException inside invoke.
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = state3;
        this.enabled = enabled;
        this.flags = flags;
    }

    public LambdaWrapper(String label,
                         boolean enabled,
                         ContextMenuColors colors,
                         Modifier modifier,
                         Function3 content,
                         Function0 callback,
                         int flags) {
        // Variant 0 stores label, colors, modifier, content and callback in the order
        // WeldaToEvent.renderItem takes them.
        this.variant = 0;
        this.first = label;
        this.enabled = enabled;
        this.second = colors;
        this.third = modifier;
        this.fourth = content;
        this.callback = callback;
        this.flags = flags;
    }

    public LambdaWrapper(ScreenConfig config,
                         boolean isModal,
                         Function0 dismiss,
                         Function0 refresh,
                         Function0 share,
                         Function0 report,
                         int flags) {
        // Arguments land by position: dismiss reaches pageViewOverload third, after config and
        // enabled, then refresh fourth, share fifth and report sixth. The locals in invoke give
        // these slots other names.
        this.variant = 4;
        this.first = config;
        this.enabled = isModal;
        this.callback = dismiss;
        this.second = refresh;
        this.third = share;
        this.fourth = report;
        this.flags = flags;
    }

    public LambdaWrapper(boolean enabled,
                         CommentsState state,
                         Function0 callback,
                         ItemSource source,
                         Function1 unary,
                         int flags,
                         Function0 refresh) {
        // This constructor and the variant 4 one both take seven arguments, and Java picks between
        // them by type: a leading boolean here, a leading ScreenConfig there.
        this.variant = 1;

        this.enabled = enabled;
        this.first = state;
        this.callback = callback;
        this.second = source;
        this.third = unary;
        this.flags = flags;
        this.fourth = refresh;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                String title = (String) this.first;
                ContextMenuColors colors = (ContextMenuColors) this.second;
                Modifier modifier = (Modifier) this.third;
                Function3 content = (Function3) this.fourth;
                Function0 callback = (Function0) this.callback;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // p2 is unboxed on the line above, but its value is discarded. changed comes
                // instead from the stored flags with bit 0 forced on, passed through
                // updateChangedFlags.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WeldaToEvent.renderItem(title, this.enabled, colors, modifier, content, callback, composer, changed);

                // Only this case returns Unit directly; the other cases return whatever their
                // composable returns.
                return Unit.INSTANCE;
            }
            case 1: {
                CommentsState state = (CommentsState) this.first;
                Function0 submitCallback = (Function0) this.callback;
                ItemSource source = (ItemSource) this.second;
                Function1 onItemClick = (Function1) this.third;
                Function0 onBackClick = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // enabled leads, and flags sits between the item-click function and the back
                // function, matching this variant's constructor order.
                return CommentComposablesKt.commentsScreen(this.enabled, state, submitCallback, source, onItemClick, this.flags, onBackClick, composer, changed);
            }
            case 2: {
                Function1 onItemClick = (Function1) this.first;
                Function1 onItemLongClick = (Function1) this.second;
                ProductList items = (ProductList) this.third;
                ProductList processedItems = (ProductList) this.fourth;
                Function0 onAddClick = (Function0) this.callback;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Here enabled and flags follow the five variant-specific values, just before
                // composer and changed.
                return FridgeContentKt.productSection(onItemClick, onItemLongClick, items, processedItems, onAddClick, this.enabled, this.flags, composer, changed);
            }
            case 3: {
                ShoppingListState state = (ShoppingListState) this.first;
                Function1 onItemClick = (Function1) this.second;
                Function1 onQuantityChange = (Function1) this.third;
                Function1 onDeleteItem = (Function1) this.fourth;
                // In this variant callback must hold a Function1, not a Function0.
                Function1 onAddItem = (Function1) this.callback;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return ShoppingListKt.showMyProductsSection(state, onItemClick, onQuantityChange, onDeleteItem, onAddItem, this.enabled, this.flags, composer, changed);
            }
            default: {
                ScreenConfig config = (ScreenConfig) this.first;
                Function0 onRefresh = (Function0) this.callback;
                Function0 onReportClick = (Function0) this.second;
                Function0 onRetryClick = (Function0) this.third;
                Function0 onMainClick = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Reached for variant 4 and for any other value not matched above.
                return PageViewKt.pageViewOverload(config, this.enabled, onRefresh, onReportClick, onRetryClick, onMainClick, this.flags, composer, changed);
            }
        }
    }
}
