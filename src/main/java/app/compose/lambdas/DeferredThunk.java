package app.compose.lambdas;

import app.shopping.ui.AddCustomProductViewKt;

import app.core.g1_2;

import textinput.v_2;

/**
 * The constructor chosen fixes the target. (g1_2, v_2, d_2) picks updateSearchQuery and (v_2, d_2,
 * g1_2) picks onFieldValueChange, yet both receive modifier, source, content in that order.
 */
public final class DeferredThunk implements mp.a_2 {
    public final mp.d_2 content;
    public final g1_2 modifier;
    public final int selector;
    public final v_2 source;

    public DeferredThunk(g1_2 modifier, v_2 source, mp.d_2 content) {
        this.selector = 0;
        this.modifier = modifier;
        this.source = source;
        this.content = content;
    }

    public DeferredThunk(v_2 source, mp.d_2 content, g1_2 modifier) {
        this.selector = 1;
        this.source = source;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return FavoriteViewKt.updateSearchQuery(this.modifier, this.source, this.content);
            default:
                return AddCustomProductViewKt.onFieldValueChange(this.modifier, this.source, this.content);
        }
    }
}
