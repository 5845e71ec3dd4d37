/*
 * Holds an ActivityStore and, when invoked with no arguments, runs one of four store actions
 * picked by kind, returning that action's result.
 */
package app.content;

import kotlin.jvm.functions.Function0;

import ru.x5.food.MainActivity;

import ru.x5.food.mvi.ActivityStore;

public final class ScreenSupplier implements Function0 {
    // Selects which target the invocation forwards the store to.
    public final int kind;
    public final ActivityStore store;

    public ScreenSupplier(ActivityStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 are matched exactly; any other value, not only 3, dispatches startup
        // through MainActivity.
        switch (this.kind) {
            case 0:
                return AppContentKt.AppEventCollector.hideSnackbarsAction(this.store);
            case 1:
                return AppContentKt.requestDalsaFen(this.store);
            case 2:
                return AppContentKt.requestSoftUpdate(this.store);
            default:
                return MainActivity.dispatchStartup(this.store);
        }
    }
}
