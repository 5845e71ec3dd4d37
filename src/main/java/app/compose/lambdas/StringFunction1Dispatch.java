/*
 * Adapts a one-argument callback into one of three calls, each receiving a stored Function1 and a
 * stored string before the argument. Selector 0 casts the argument to
 * MaterialTypeFilterRadioButton for onFilterSelected. Selector 1 passes it as a String to
 * onCodeEntered. Any other value passes a String to forwardAllSelected.
 */
package app.compose.lambdas;

import app.articles.ui.FilterScreenKt;
import auth.ui.AuthRoute;
import app.materials4.MaterialTypeFilterRadioButton;

public final class StringFunction1Dispatch implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 inner;
    public final int selector;
    public final String text;

    public StringFunction1Dispatch(int selector, String str, kotlin.jvm.functions.Function1 unaryFunction) {
        this.selector = selector;
        this.inner = unaryFunction;
        this.text = str;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.selector) {
            case 0:
                return FavoriteViewKt.onFilterSelected(this.inner, this.text, (MaterialTypeFilterRadioButton) p);
            case 1:
                return AuthRoute.onCodeEntered(this.inner, this.text, (String) p);
            default:
                return FilterScreenKt.forwardAllSelected(this.inner, this.text, (String) p);
        }
    }
}
