/*
 * Captures a Function1 and a TabDestination. Type 0 calls ServicesSectionKt.onServiceItemClick
 * with both and returns Unit. Any other type returns ItemContainer.invoke$lambda$1's result for
 * the same pair.
 */
package app.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation3.TabDestination;

public final class SwitchingSupplier implements Function0 {
    public final int type;
    public final kotlin.jvm.functions.Function1 $previewWidgetState;
    public final TabDestination $tab;

    public SwitchingSupplier(kotlin.jvm.functions.Function1 previewWidgetState, TabDestination tab, int type) {
        this.type = type;
        this.$previewWidgetState = previewWidgetState;
        this.$tab = tab;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                ServicesSectionKt.onServiceItemClick($previewWidgetState, $tab);
                return Unit.INSTANCE;
            default:
                return ItemContainer.invoke$lambda$1($previewWidgetState, $tab);
        }
    }
}
