/*
 * Kotlin zero-argument function bound to one ActivityStore that dispatches a VPN snackbar setting.
 * Kind 0 prevents the snackbar, and every other kind allows it.
 */
package ru.x5.food;

import kotlin.jvm.functions.Function0;

import ru.x5.food.mvi.ActivityStore;

public final class FoodProvider implements Function0 {
    public final int kind;
    public final ActivityStore activityStore;

    public FoodProvider(ActivityStore activityStore, int kind) {
        this.kind = kind;
        this.activityStore = activityStore;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HandleVpnSnackbarEvents.dispatchPreventVpnSnackbar(this.activityStore);
            // Kind 1 and any other non-zero value reach this branch.
            default:
                return HandleVpnSnackbarEvents.dispatchAllowVpnSnackbar(this.activityStore);
        }
    }
}
