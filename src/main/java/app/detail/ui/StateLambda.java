/*
 * Captures arguments for one of two three-argument composables: a product body, or a top app bar.
 * Each constructor fixes its own selector, 0 and 1, and stores values in shared fields. On invoke
 * each branch casts the fields back and forwards them together with the three runtime arguments, a
 * scope value, the Composer and a change int. enabled and callback are typed directly and are
 * passed without casts.
 */
package app.detail.ui;

import app.food2.AppBarKt;

import e2.w_2;

import app.ui.core.k2_2;

import app.ui.core.y1_2;

import product.ProductState;

public final class StateLambda implements kotlin.jvm.functions.Function3 {
    // Selects which composable this lambda invokes.
    public final int index;
    /**
     * Holds the ProductState for index 0 and the title String for index 1.
     */
    public final Object subject;
    public final Object param;
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * Holds a Function0 for index 0 and a Function3 for index 1; each branch casts it to the
     * matching type.
     */
    public final xo.e_2 content;
    public final Object option;
    public final boolean enabled;

    /**
     * The selector is fixed at 0. The second Function0 goes into content and the second Function1
     * into option.
     */
    public StateLambda(ProductState state, kotlin.jvm.functions.Function1 action, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function1 action2, boolean value) {
        this.index = 0;
        this.subject = state;
        this.param = action;
        this.callback = callback;
        this.content = callback2;
        this.option = action2;
        this.enabled = value;
    }

    /**
     * The selector is fixed at 1, which the switch serves through its default branch.
     */
    public StateLambda(boolean value, kotlin.jvm.functions.Function0 callback, String title, androidx.compose.ui.graphics.painter.Painter icon, w_2 typography, kotlin.jvm.functions.Function3 content) {
        this.index = 1;
        this.enabled = value;
        this.callback = callback;
        this.subject = title;
        this.param = icon;
        this.option = typography;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj_, Object obj_2) {
        switch (index) {
            case 0:
                {
                    ProductState state = (ProductState) subject;
                    kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) param;
                    kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) content;
                    kotlin.jvm.functions.Function1 action2 = (kotlin.jvm.functions.Function1) option;
                    y1_2 paddingValues = (y1_2) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj_;
                    int size = (Integer) obj_2;
                    // Here callback is the first Function0 and callback2, read from content, is
                    // the second; keep that order when editing.
                    return ProductViewKt.ProductBodyWrapper(state, action, callback, callback2, action2, enabled, paddingValues, composer, size);
                }
            default:
                {
                    String title = (String) subject;
                    androidx.compose.ui.graphics.painter.Painter icon = (androidx.compose.ui.graphics.painter.Painter) param;
                    w_2 typography = (w_2) option;
                    kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.content;
                    k2_2 scope = (k2_2) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj_;
                    int size = (Integer) obj_2;
                    return AppBarKt.TopAppBar(enabled, callback, title, icon, typography, content, scope, composer, size);
                }
        }
    }

}
