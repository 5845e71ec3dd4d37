/*
 * Turns two chip click handlers into one Function1. Kind 0 forwards a ChipItem to onChipTapped,
 * and any other kind forwards an m to onSecondaryTapped. Both calls also receive the stored
 * delegate and scope.
 */
package app.recipes.ui;

import chips.ChipItem;
import app.ads.c0_2;
import app.ads.m;
import kotlin.jvm.functions.Function1;

// Click callback whose target is selected by kind.
public final class SwitchFunction1 implements Function1 {
    public final int kind;
    public final c0_2 scope;
    public final Function1 delegate;

    public SwitchFunction1(Function1 delegate, c0_2 scope, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to the type that kind expects, so a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return RecipeFilterItems.onChipTapped(this.delegate, this.scope, (ChipItem) p1);
            default:
                return RecipeFilterItems.onSecondaryTapped(this.delegate, this.scope, (m) p1);
        }
    }
}
