/*
 * Function3 adapter for three composable bodies. kind picks the target, first, second and arg are
 * passed through, and the call's three arguments become a scope value, the Composer and an
 * Integer.
 */
package feedback.complaints;

import app.profile.single.ProfilePublicState;
import app.profile2.ComposableScreensKt;
import app.author.TitleCount;
import app.shopping.ui.AddCustomProductViewKt;
import addproduct.AddCustomProductState;

import app.ui.core.d0_2;
import app.ui.core.k2_2;
import app.ui.core.y1_2;

import androidx.compose.runtime.Composer;

// Three-argument composable lambdas that dispatch on kind
public final class DispatchFunction3 implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final int arg;
    public final Object first, second;
    /**
     * Shortcut for the dropdown menu case; it always sets kind to 0.
     */
    public DispatchFunction3(int arg, MenuActionItem first, MenuActionsCallbacks second) { this.kind = 0; this.arg = arg; this.first = first; this.second = second; }
    public DispatchFunction3(Object first, Object second, int arg, int kind) { this.kind = kind; this.first = first; this.second = second; this.arg = arg; }
    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // Kind 0 renders the dropdown item and 1 the profile screen. Any other value, including
        // negatives, goes to addProductContentDefault. first and second are cast to match the
        // target, so a wrong pairing throws ClassCastException.
        switch (kind) {
            case 0: return MaterialMenuActionsDropdownViewKt.DropDownMenu$lambda$4$lambda$3$lambda$1(arg, (MenuActionItem) first, (MenuActionsCallbacks) second, (k2_2) a, (Composer) b, (Integer) c);
            case 1: return ComposableScreensKt.ProfileScreen$lambda$2$lambda$1((TitleCount) first, (ProfilePublicState) second, arg, (d0_2) a, (Composer) b, (Integer) c);
            default: return AddCustomProductViewKt.addProductContentDefault((AddCustomProductState) first, (kotlin.jvm.functions.Function1) second, arg, (y1_2) a, (Composer) b, (Integer) c);
        }
    }
}
