/*
 * Bounds test for ScrollableState: kind 0 is true while maxValue is below maxOffset, and any other
 * kind while maxValue is above 0. While maxOffset is still Integer.MAX_VALUE, kind 0 holds for
 * every smaller maxValue.
 */
package app.ui.interaction;

public final class ScrollBoundsCheck implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ScrollableState owner;

    public ScrollBoundsCheck(ScrollableState scrollableState, int i) {
        this.kind = i;
        this.owner = scrollableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ScrollableState scrollableState = this.owner;
                return scrollableState.maxValue.g() < scrollableState.maxOffset.g();
            default:
                return this.owner.maxValue.g() > 0;
        }
    }
}
