/*
 * Packs the arguments of one of two list composables into a single two-argument lambda, so they
 * can be invoked later with a composer and a changed int. The constructor picks the target by
 * setting mode. Because the shared fields are typed Object, one field holds different types in
 * each mode: state holds a product list in mode 0 and a lazy state holder in mode 1. invoke casts
 * each field back to the type its mode stored, then forwards everything together with the stored
 * changed and defaults ints.
 */
package app.comments3;

import units.PixelValues;

import layout.TextStyleHolder;
import app.ui.core.PaddingValues;

public final class CommentsListLambda implements functions.BinaryFunction {
    /**
     * Fixed by the constructor: 0 for the product-list form, 1 for the lazy-state form. invoke
     * treats any non-zero value as the second form.
     */
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final Object state;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final boolean enabled;
    public final Object quaternary;
    public final Object style;
    public final Object extra;
    public final functions.UnaryFunction content;
    public final int changed;
    public final int defaults;

    /**
     * Mode 1 form: secondary holds padding values, tertiary pixel values, quaternary a scroll
     * behavior, style a text-style holder and extra an item alignment.
     */
    public CommentsListLambda(androidx.compose.ui.Modifier modifier, app.lazy.LazyStateHolder state, app.lazy.LazyStateCallback primary,
            PaddingValues secondary, PixelValues tertiary, boolean enabled, foundation.ScrollBehavior quaternary,
            TextStyleHolder style, layout.ItemAlignment extra, functions.UnaryFunction content, int changed, int defaults) {
        mode = 1;
        this.modifier = modifier;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.enabled = enabled;
        this.quaternary = quaternary;
        this.style = style;
        this.extra = extra;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Mode 0 form: the fifth argument goes to content, tertiary and quaternary hold further
     * one-argument functions, style holds a screen and extra a three-argument function.
     */
    public CommentsListLambda(androidx.compose.ui.Modifier modifier, lists.ProductList state, functions.ClickCallback primary,
            functions.ClickCallback secondary, functions.UnaryFunction content, functions.UnaryFunction tertiary,
            functions.UnaryFunction quaternary, boolean enabled, app.screens.Screen style, functions.TernaryFunction extra,
            int changed, int defaults) {
        mode = 0;
        this.modifier = modifier;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
        this.content = content;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.enabled = enabled;
        this.style = style;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    // The constructor used decides which composable body is invoked.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0:
                {
                    // These casts hold only because mode 0 is set solely by the constructor that
                    // stores these types. A constructor that mixed the two layouts would fail here
                    // with ClassCastException.
                    lists.ProductList items = (lists.ProductList) this.state;
                    functions.ClickCallback first = (functions.ClickCallback) this.primary;
                    functions.ClickCallback second = (functions.ClickCallback) this.secondary;
                    functions.UnaryFunction third = (functions.UnaryFunction) this.tertiary;
                    functions.UnaryFunction fourth = (functions.UnaryFunction) this.quaternary;
                    app.screens.Screen screen = (app.screens.Screen) style;
                    functions.TernaryFunction ternary = (functions.TernaryFunction) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int intValue = (Integer) changedObject;
                    return FilterItem.renderComments(this.modifier, items, first, second, content, third, fourth, enabled, screen,
                            ternary, changed, defaults, composer, intValue);
                }
            default:
                {
                    app.lazy.LazyStateHolder lazyState = (app.lazy.LazyStateHolder) this.state;
                    app.lazy.LazyStateCallback stateCallback = (app.lazy.LazyStateCallback) this.primary;
                    PaddingValues paddingValues = (PaddingValues) this.secondary;
                    PixelValues pixelValues = (PixelValues) this.tertiary;
                    foundation.ScrollBehavior scrollBehavior = (foundation.ScrollBehavior) this.quaternary;
                    TextStyleHolder styleHolder = (TextStyleHolder) style;
                    layout.ItemAlignment alignment = (layout.ItemAlignment) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Bit 0 is ORed into the stored changed value before its flags are updated;
                    // defaults is updated without it.
                    int updatedChanged = app.core.ComposerKt.updateChangedFlags(changed | 1);
                    int updatedDefaults = app.core.ComposerKt.updateChangedFlags(defaults);
                    com.bumptech.glide.c_2.F(this.modifier, lazyState, stateCallback, paddingValues, pixelValues, enabled,
                            scrollBehavior, styleHolder, alignment, content, composer, updatedChanged, updatedDefaults);
                    return app.coroutines7.Unit.INSTANCE;
                }
        }
    }
}
