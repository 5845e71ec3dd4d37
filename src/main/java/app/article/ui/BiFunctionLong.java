/*
 * Captures an int kind, a long timeout and a flag. When invoked with a Composer and a boxed int,
 * it always calls ClipsIcon and passes kind along as a plain argument instead of switching on it.
 */
package app.article.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BiFunctionLong implements Function2 {
    public final int kind;
    public final boolean flag;
    public final long timeout;

    public BiFunctionLong(int kind, long timeout, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object input, Object other) {
        Composer composer = (Composer) input;
        int intValue = (Integer) other;
        return ClipsActionKt.ClipsIcon(kind, flag, timeout, composer, intValue);
    }
}
