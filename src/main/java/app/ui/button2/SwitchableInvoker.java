/*
 * A Function2 that renders either a chip or button content from three captured objects and a
 * float, forwarding the Composer and Integer it is invoked with.
 */
package app.ui.button2;

public final class SwitchableInvoker implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Passed unchanged as the third argument to whichever composable is chosen.
     */
    public final float scale;
    public final Object third;

    public SwitchableInvoker(Object first, Object second, float scale, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.scale = scale;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // kind 0 casts the captured values to chip types and calls ChipKt.Chip; any other kind
        // casts them to button types for ButtonKt2.buttonContent, so the captured objects must
        // match the kind or the cast throws.
        switch (this.kind) {
            case 0:
                return ChipKt.Chip(
                        (ChipIcon) this.first,
                        (ChipText) this.second,
                        this.scale,
                        (ChipSize) this.third,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            default:
                return ButtonKt2.buttonContent(
                        (ButtonIcon) this.first,
                        (ButtonLabel) this.second,
                        this.scale,
                        (ButtonSize) this.third,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
        }
    }
}
