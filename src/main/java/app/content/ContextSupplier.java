/*
 * Stores an Android Context and, when invoked with no arguments, passes it to one of two
 * UnderConstructionScreenKt openers chosen by kind, returning that call's result.
 */
package app.content;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    // Selects which target the invocation forwards the context to.
    public final int kind;
    public final Context context;

    public ContextSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks the first opener; every other value, negatives included, picks the second.
        switch (this.kind) {
            case 0:
                return UnderConstructionScreenKt.openVkCommunity(this.context);
            default:
                return UnderConstructionScreenKt.openTelegramChannel(this.context);
        }
    }
}
