package app.compose.lambdas;

import app.shopping.ui.AddCustomProductViewKt;

import androidx.compose.runtime.MutableState;

import textinput.v_2;

/**
 * The constructor chosen fixes the target. (MutableState, v_2, d_2) picks updateSearchQuery and (v_2, d_2,
 * MutableState) picks onFieldValueChange, yet both receive modifier, source, content in that order.
 */
public final class DeferredThunk implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 content;
    public final MutableState modifier;
    public final int selector;
    public final v_2 source;

    public DeferredThunk(MutableState modifier, v_2 source, kotlin.jvm.functions.Function1 content) {
        this.selector = 0;
        this.modifier = modifier;
        this.source = source;
        this.content = content;
    }

    public DeferredThunk(v_2 source, kotlin.jvm.functions.Function1 content, MutableState modifier) {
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
