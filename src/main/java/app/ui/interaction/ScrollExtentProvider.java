/*
 * Reads a scroll extent from a ScrollLayoutModifier's state each time it runs and returns it boxed
 * as a Float. Kind 0 reads maxValue, which is clamped during measure. Any other kind reads
 * maxOffset.
 */
package app.ui.interaction;

import kotlin.jvm.functions.Function0;

public final class ScrollExtentProvider implements Function0 {
    public final int kind;
    public final ScrollLayoutModifier owner;

    public ScrollExtentProvider(ScrollLayoutModifier owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int n;
        switch (this.kind) {
            case 0:
                n = this.owner.state.maxValue.get();
                break;
            default:
                n = this.owner.state.maxOffset.get();
                break;
        }
        Number v = Float.valueOf(n);
        return v;
    }
}
