/*
 * Zero-argument function that evaluates a captured Function0 through isFlagSet for kind 0 or
 * evaluateFlag for any other kind. It returns the boolean boxed as the function's Object result.
 */
package app.article.ui;

import kotlin.jvm.functions.Function0;

public final class BooleanSupplierDispatch implements Function0 {
    public final int kind;
    public final Function0 source;

    public BooleanSupplierDispatch(Function0 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (kind) {
            case 0:
                result = ClipItemKt.isFlagSet(source);
                break;
            default:
                result = ClipItemKt.evaluateFlag(source);
                break;
        }
        return result;
    }
}
