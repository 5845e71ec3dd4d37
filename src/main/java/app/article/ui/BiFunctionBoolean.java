/*
 * Wraps a boolean and an int limit as a two-argument function. Given a Composer and a boxed int,
 * it forwards both captured values and both arguments to one of two functions, chosen by kind.
 */
package app.article.ui;

import androidx.compose.runtime.Composer;
import app.ui.card.ClickerButtonsKt;

import kotlin.jvm.functions.Function2;

public final class BiFunctionBoolean implements Function2 {
    public final int kind;
    public final boolean flag;
    public final int limit;

    public BiFunctionBoolean(boolean flag, int limit, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object input, Object other) {
        Composer composer = (Composer) input;
        int intValue = (Integer) other;
        // Only kind 0 reaches loadingSpinner; any other value, including a negative one, goes to
        // clickerValueText.
        switch (kind) {
            case 0:
                return ClipItemKt.loadingSpinner(flag, limit, composer, intValue);
            default:
                return ClickerButtonsKt.clickerValueText(flag, limit, composer, intValue);
        }
    }
}
