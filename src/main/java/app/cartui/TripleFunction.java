/*
 * Captures a product's id, price and color id, and when invoked with a Modifier, a Composer and an
 * Integer of changed flags, composes ProductCardKt.clickableCard with those captured values.
 */
package app.cartui;

import androidx.compose.runtime.Composer;
import app.ui.core.Modifier;

public final class TripleFunction implements functions.TernaryFunction {
    public final long id;
    public final String colorId;
    public final long price;

    public TripleFunction(long id, long price, String colorId) {
        this.id = id;
        this.colorId = colorId;
        this.price = price;
    }

    @Override // functions.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final Modifier modifier = (Modifier) obj;
        final Composer composer = (Composer) obj2;
        final int changed = (Integer) obj3;
        // The constructor takes (id, price, colorId) but clickableCard receives (id, colorId,
        // price); keep this mapping in step if either signature changes.
        return ProductCardKt.clickableCard(this.id, this.colorId, this.price, modifier, composer, changed);
    }
}
