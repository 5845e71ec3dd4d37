package feedback.complaints;

// Zero-argument callbacks that dispatch on kind to a lambda body for one menu item
public final class ProviderThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MenuActionItem source;
    public ProviderThunk(MenuActionItem source, int kind) { this.kind = kind; this.source = source; }
    @Override
    public final Object invoke() {
        // Kind 0 runs the block body; every other kind, not only 1, runs the close body.
        switch (kind) {
            case 0: return MaterialMenuActionsDropdownViewKt.onItemBlock(source);
            default: return MaterialMenuActionsDropdownViewKt.onItemClose(source);
        }
    }
}
