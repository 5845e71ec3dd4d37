/*
 * Defers one of two fixed calls behind a no-argument Function0, handing the stored target to the
 * call that kind selects and returning its result.
 */
package app.content;

import app.analytics2.UpdateAnalyticsEvent;

import kotlin.jvm.functions.Function0;

import ru.x5.food.MainActivity;

public final class ActivitySupplier implements Function0 {
    // Selects which target the invocation forwards the captured value to.
    public final int kind;
    public final Object target;

    public ActivitySupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 treats target as an UpdateAnalyticsEvent; any other kind casts it to
        // MainActivity, so a mismatched pair fails when invoked.
        switch (this.kind) {
            case 0:
                return UpdateScreens.onSoftUpdateDismiss((UpdateAnalyticsEvent) this.target);
            default:
                return MainActivity.getTabsRoute((MainActivity) this.target);
        }
    }
}
