/*
 * Packages a modifier, an ingredients string, an enabled flag, a click callback and the Compose
 * change and default flags into a Function2 that can be invoked later with a composer and an int.
 * callType, fixed at construction, selects one of four composables, and any value other than 0, 1
 * or 2 goes to labeledButtonEntry. No field changes after construction, so every invoke forwards
 * the same stored values.
 */
package app.ingredients.ui;

import app.chip.CardSurfaceKt;
import app.components.LabeledActionButton;

// Two-argument composable callback whose body is chosen by callType.
public final class BoundFunction2 implements kotlin.jvm.functions.Function2 {
    public final int callType;
    public final androidx.compose.ui.Modifier modifier;
    public final String ingredients;
    public final boolean orderButtonEnabled;
    public final kotlin.jvm.functions.Function0 onOrderClick;
    /**
     * changed and defaultFlags are forwarded exactly as given and are not recomputed on each
     * invocation.
     */
    public final int changed;
    public final int defaultFlags;

    public BoundFunction2(androidx.compose.ui.Modifier modifier, String ingredients, boolean orderButtonEnabled, kotlin.jvm.functions.Function0 onOrderClick, int changed, int defaultFlags, int callType) {
        this.callType = callType;
        this.modifier = modifier;
        this.ingredients = ingredients;
        this.orderButtonEnabled = orderButtonEnabled;
        this.onOrderClick = onOrderClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Always sets callType 2, which goes to cardWithSurface. Its parameter order differs from the
     * other constructor: onOrderClick comes before orderButtonEnabled, and ingredients comes after
     * both, so switching constructors requires reordering the arguments.
     */
    public BoundFunction2(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onOrderClick, boolean orderButtonEnabled, String ingredients, int changed, int defaultFlags) {
        this.callType = 2;
        this.modifier = modifier;
        this.onOrderClick = onOrderClick;
        this.orderButtonEnabled = orderButtonEnabled;
        this.ingredients = ingredients;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // composer must be a androidx.compose.runtime.Composer and i an Integer. All four targets get the same stored fields
        // in the same order.
        switch (callType) {
            case 0:
                return TextButtonKt.TextButtonWithModifier(modifier, ingredients, orderButtonEnabled, onOrderClick, changed, defaultFlags, (androidx.compose.runtime.Composer) composer, (Integer) i);
            case 1:
                return UgcEmailFilledKt.emailFilledViewWithFlags(modifier, ingredients, orderButtonEnabled, onOrderClick, changed, defaultFlags, (androidx.compose.runtime.Composer) composer, (Integer) i);
            case 2:
                return CardSurfaceKt.cardWithSurface(modifier, ingredients, orderButtonEnabled, onOrderClick, changed, defaultFlags, (androidx.compose.runtime.Composer) composer, (Integer) i);
            default:
                return LabeledActionButton.labeledButtonEntry(modifier, ingredients, orderButtonEnabled, onOrderClick, changed, defaultFlags, (androidx.compose.runtime.Composer) composer, (Integer) i);
        }
    }
}
