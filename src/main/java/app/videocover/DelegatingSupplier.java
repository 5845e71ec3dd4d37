/*
 * Wraps an a0_2 as a no-argument Function0 whose invoke returns one of three values computed from
 * it, picked by kind. Kind 1 reads owner.h().n directly, while kind 0 and every other value call
 * static helpers.
 */
package app.videocover;

import app.cooking.CookingModeViewKt;
import kotlin.jvm.functions.Function0;
import app.ui.lazy.a0_2;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final a0_2 owner;

    public DelegatingSupplier(a0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return VideoCoverViewKt.isListScrolling(this.owner);
            case 1: return this.owner.h().n;
            default: return CookingModeViewKt.countVisibleItems(this.owner);
        }
    }
}
