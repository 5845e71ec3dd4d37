/*
 * Adapts a two-argument composable call (a composer and a changed int) to one of two targets
 * chosen by mode. The captured enabled flag, click callback and stored flag int are passed on
 * unchanged.
 */
package app.comments3;

public final class BlockedCommentsLambda implements functions.BinaryFunction {
    public final int mode;
    public final boolean enabled;
    public final functions.ClickCallback onClick;
    public final int changed;

    public BlockedCommentsLambda(boolean enabled, functions.ClickCallback onClick, int changed, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int intValue = (Integer) changedObject;
        // Only mode 0 reaches the blocked-comments block; every other mode value, negative ones
        // included, falls through to the toggle content.
        switch (mode) {
            case 0:
                return BlockedCommentsView.blockedCommentsBlock(enabled, onClick, changed, composer, intValue);
            default:
                return widgets.ToggleContent.toggle(enabled, onClick, changed, composer, intValue);
        }
    }
}
