/*
 * Routes a material type and an integer value to one of three handlers. Kind 0 calls
 * onSliderChanged, kind 1 calls forwardEnumSelection, and every other kind calls
 * forwardEnumChange.
 */
package app.recipes.ui;

import app.articles.ui.FilterScreenKt;
import app.materials4.MaterialType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Two-argument callback whose target is selected by kind.
public final class ValueSwitch implements Function2 {
    public final int kind;
    public final Function1 delegate;
    public final String name;

    public ValueSwitch(int kind, String name, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
        this.name = name;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        // Both casts run before the switch, so every kind requires a MaterialType and a non-null
        // Integer.
        MaterialType materialType = (MaterialType) p1;
        int value = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                return RecipeFilterItems.onSliderChanged(this.delegate, this.name, materialType, value);
            case 1:
                return FilterScreenKt.forwardEnumSelection(this.delegate, this.name, materialType, value);
            default:
                return FilterScreenKt.forwardEnumChange(this.delegate, this.name, materialType, value);
        }
    }
}
