package app.detail.ui;

import app.food2.AppBarKt;

import e2.w_2;

import app.ui.core.k2_2;

import app.ui.core.y1_2;

import product.ProductState;

/**
 * index is fixed by the constructor: 0 for ProductBodyWrapper and 1 for TopAppBar. No path sets
 * any other value.
 */
public final class StateLambda implements mp.g_2 {
    // Selects which composable this lambda invokes.
    public final int index;
    public final Object subject;
    public final Object param;
    public final mp.a_2 callback;
    public final xo.e_2 content;
    public final Object option;
    public final boolean enabled;

    /**
     * The slots are crossed: callback2 goes into content and action2 into option. Case 0 reads
     * them back the same way, while callback stays in callback.
     */
    public StateLambda(ProductState state, mp.d_2 action, mp.a_2 callback, mp.a_2 callback2, mp.d_2 action2, boolean value) {
        this.index = 0;
        this.subject = state;
        this.param = action;
        this.callback = callback;
        this.content = callback2;
        this.option = action2;
        this.enabled = value;
    }

    /**
     * Here subject holds the title, param the icon, option the typography, and content the
     * trailing lambda.
     */
    public StateLambda(boolean value, mp.a_2 callback, String title, j2.b_2 icon, w_2 typography, mp.g_2 content) {
        this.index = 1;
        this.enabled = value;
        this.callback = callback;
        this.subject = title;
        this.param = icon;
        this.option = typography;
        this.content = content;
    }

    @Override
    public final Object j(Object obj, Object obj_, Object obj_2) {
        switch (index) {
            case 0:
                {
                    ProductState state = (ProductState) subject;
                    mp.d_2 action = (mp.d_2) param;
                    mp.a_2 callback2 = (mp.a_2) content;
                    mp.d_2 action2 = (mp.d_2) option;
                    y1_2 paddingValues = (y1_2) obj;
                    j1.p_2 composer = (j1.p_2) obj_;
                    // The third argument is unboxed to int, so a null throws NullPointerException
                    // before the target runs.
                    int size = (Integer) obj_2;
                    return ProductViewKt.ProductBodyWrapper(state, action, callback, callback2, action2, enabled, paddingValues, composer, size);
                }
            default:
                {
                    String title = (String) subject;
                    j2.b_2 icon = (j2.b_2) param;
                    w_2 typography = (w_2) option;
                    mp.g_2 content = (mp.g_2) this.content;
                    k2_2 scope = (k2_2) obj;
                    j1.p_2 composer = (j1.p_2) obj_;
                    int size = (Integer) obj_2;
                    return AppBarKt.TopAppBar(enabled, callback, title, icon, typography, content, scope, composer, size);
                }
        }
    }

}
