/*
 * Calls openMoreMenuAlt or closeMoreMenuAlt with the stored MutableState, depending on variant.
 */
package app.article3;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class NullaryFlagDispatcher implements Function0 {
    // selects the call made by invoke
    public final int variant;
    /**
     * The same MutableState is handed to both calls.
     */
    public final MutableState source;

    public NullaryFlagDispatcher(MutableState source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Only 0 selects openMoreMenuAlt; every other value, such as 1 or -3, selects
        // closeMoreMenuAlt.
        switch (variant == 0 ? 0 : 1) {
            case 0:
                return ArticleViewKt.openMoreMenuAlt(this.source);
            default:
                return ArticleViewKt.closeMoreMenuAlt(this.source);
        }
    }
}
