/*
 * Defers one of two composables behind a Function2 of a Composer and an int: a quantity row in
 * checkout or a search clear button. Both variants share one set of Object-typed fields whose
 * runtime types the constructor fixes, and invoke casts them back for each variant.
 */
package app.checkout.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.input.InputAmount;
import app.input.InputSource;

import app.search2.SearchViewKt;

import app.ui.core.TextFieldState;

import java.math.BigDecimal;

import textinput.TextFieldValue;

public final class PriceLambda implements Function2 {
    // Selects the composable this lambda forwards to.
    public final int variant;
    public final Function0 action;
    public final Object state;
    public final boolean flag;
    public final Object value;
    public final Object amount;
    public final Object source;

    /**
     * Variant 0, quantity row: state holds the stepper colors, value a second callback, amount the
     * quantity and source a String.
     */
    public PriceLambda(Function0 action, CheckoutColors.StepperColors state, boolean flag, Function0 value, BigDecimal amount, String source) {
        this.variant = 0;
        this.action = action;
        this.state = state;
        this.flag = flag;
        this.value = value;
        this.amount = amount;
        this.source = source;
    }

    /**
     * Variant 1, clear button: value is the field's TextFieldValue, amount an InputAmount and
     * source an InputSource.
     */
    public PriceLambda(TextFieldValue value, TextFieldState state, InputAmount amount, Function0 action, InputSource source, boolean flag) {
        this.variant = 1;
        this.value = value;
        this.state = state;
        this.amount = amount;
        this.action = action;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the sibling classes, this one casts the Composer and the int inline in each
        // branch.
        switch (this.variant) {
            case 0:
                return QuantityViews.drawQuantityRowEntry(this.action, (CheckoutColors.StepperColors) this.state, this.flag, (Function0) this.value, (BigDecimal) this.amount, (String) this.source, (Composer) obj, ((Integer) obj2).intValue());
            // Only variant 1 arrives here.
            default:
                return SearchViewKt.clearButtonIfNotEmpty((TextFieldValue) this.value, (TextFieldState) this.state, (InputAmount) this.amount, this.action, (InputSource) this.source, this.flag, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
