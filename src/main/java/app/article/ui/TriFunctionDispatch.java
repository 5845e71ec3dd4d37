package app.article.ui;

import app.combinators.Modifier2;
import app.core.Composer;

import functions.TernaryFunction;

public final class TriFunctionDispatch implements TernaryFunction {
    @Override
    public final Object invoke(Object input, Object other, Object other2) {
        // The casts throw ClassCastException if the arguments arrive in another order.
        return ComposeContent.showContent((Modifier2) input, (Composer) other, (Integer) other2);
    }
}
