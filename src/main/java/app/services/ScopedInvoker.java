/*
 * One Function2 class stands in for four composable lambdas that capture the same six values: a
 * tag, an ImmutableList, a Function1 handler, a Modifier and two ints. invoke unboxes the changed
 * argument, casts the composer, and passes all six values in one fixed order to ItemContainer,
 * TabbedLayout, DateLabelView or IndexedList according to type.
 */
package app.services;

import androidx.compose.runtime.Composer;

import lists.DateLabelView;
import lists.IndexedList;
import lists.TabbedLayout;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ScopedInvoker implements Function2 {
    public final int type;
    public final String $tag;
    public final kotlinx.collections.immutable.ImmutableList $scope;
    public final kotlin.jvm.functions.Function1 $handler;
    public final Modifier $context;
    public final int $limit;
    public final int $status;

    /**
     * Sets type 0, which routes to ItemContainer.
     */
    public ScopedInvoker(String tag, kotlinx.collections.immutable.ImmutableList scope, kotlin.jvm.functions.Function1 handler, Modifier context, int limit, int status) {
        this.type = 0;
        this.$tag = tag;
        this.$scope = scope;
        this.$handler = handler;
        this.$context = context;
        this.$limit = limit;
        this.$status = status;
    }

    /**
     * Sets type 2, which routes to DateLabelView; only the parameter order differs from the first
     * constructor.
     */
    public ScopedInvoker(Modifier context, kotlinx.collections.immutable.ImmutableList scope, String tag, kotlin.jvm.functions.Function1 handler, int limit, int status) {
        this.type = 2;
        this.$context = context;
        this.$scope = scope;
        this.$tag = tag;
        this.$handler = handler;
        this.$limit = limit;
        this.$status = status;
    }

    /**
     * The caller chooses type; this is the only constructor that gives 1, or any value below 0 or
     * above 2, and every such value except 1 goes to IndexedList.
     */
    public ScopedInvoker(kotlinx.collections.immutable.ImmutableList scope, Modifier context, kotlin.jvm.functions.Function1 handler, String tag, int limit, int status, int type) {
        this.type = type;
        this.$scope = scope;
        this.$context = context;
        this.$handler = handler;
        this.$tag = tag;
        this.$limit = limit;
        this.$status = status;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (type) {
            case 0:
                {
                    // A null changedObject throws NullPointerException on unboxing, and a
                    // non-Composer throws ClassCastException.
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Every branch passes tag, scope, handler, context, limit and status in this
                    // order, whichever constructor built the instance.
                    return ItemContainer.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
            case 1:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return TabbedLayout.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
            case 2:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return DateLabelView.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return IndexedList.invoke$lambda$0($tag, $scope, $handler, $context, $limit, $status, composer, changed);
                }
        }
    }
}
