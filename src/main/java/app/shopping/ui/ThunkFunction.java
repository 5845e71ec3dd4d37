/*
 * Binds a state and an action into a no-argument callback. invoke passes both to one of three
 * dismiss handlers chosen by variant: 0 for the shopping list dialog, 1 for the notification, and
 * any other value for cooking mode.
 */
package app.shopping.ui;

import app.cooking.CookingModeViewKt;
import app.ui.notification.NotificationKt;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Callback shared by several screens; {@code variant} selects the call. */
public final class ThunkFunction implements Function0 {
    public final int variant;
    public final MutableState state;
    public final Function0 action;

    public ThunkFunction(Function0 action, MutableState state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    /**
     * Same as the three-argument constructor with variant 0, but with the two arguments in reverse
     * order.
     */
    public ThunkFunction(MutableState state, Function0 action) {
        this.variant = 0;
        this.state = state;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ShoppingListScreenKt.dismissDialogAndRun(this.state, this.action);
            case 1:
                return NotificationKt.onDismiss(this.state, this.action);
            default:
                return CookingModeViewKt.onDismissDialog(this.state, this.action);
        }
    }
}
