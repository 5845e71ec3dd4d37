/*
 * Forwards an int id and a String payload, received as the two arguments, to one of three
 * ArticleScreenKt event functions along with the stored source function.
 */
package app.article3;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class IntStringDispatcher implements Function2 {
    // selects the call made by invoke
    public final int variant;
    public final Function1 source;

    public IntStringDispatcher(Function1 source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both casts run before the switch, so a null or non-Integer p1, or a non-String p2,
        // throws whatever variant is set.
        int id = ((Integer) p1).intValue();
        String payload = (String) p2;
        switch (variant) {
            case 0:
                return ArticleScreenKt.typedEventForward(id, payload, this.source);
            case 1:
                return ArticleScreenKt.typedEventSender(id, payload, this.source);
            default:
                return ArticleScreenKt.typedEventRelay(id, payload, this.source);
        }
    }
}
