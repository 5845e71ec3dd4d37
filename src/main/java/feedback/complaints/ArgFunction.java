/*
 * Function1 adapter that runs one of two MaterialMenuActionsStore lambda bodies on a
 * MenuActionItem, chosen by kind and given the stored arg.
 */
package feedback.complaints;

import java.util.ArrayList;

// One-argument callbacks that dispatch on kind
public final class ArgFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object arg;
    public ArgFunction(int kind, Object arg) { this.kind = kind; this.arg = arg; }
    @Override
    public final Object invoke(Object a) {
        // Kind 0 treats arg as an ArrayList, and every other kind treats it as the store, so an
        // arg of the wrong type fails with ClassCastException.
        switch (kind) {
            case 0: return MaterialMenuActionsStore.SetupActionListJob.provideCreate_complainNext$lambda$19((ArrayList) arg, (MenuActionItem) a);
            default: return MaterialMenuActionsStore.sdkWithInterceptors$lambda$1((MaterialMenuActionsStore) arg, (MenuActionItem) a);
        }
    }
}
