/*
 * Defers one of four composables behind a Function2 of a Composer and an int: a product quantity
 * view, a comment input and two text-field entries. Three constructors fill the same fields with
 * different runtime types, and invoke casts each field back to what the chosen target expects, so
 * the casts hold only when variant matches the constructor that was used. The captured changed and
 * defaults ints go before the Composer, and the int given at call time goes last.
 */
package app.checkout.ui;

import androidx.compose.ui.Modifier;

import app.comments2.CommentsState;
import app.comments3.CommentComposablesKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.search2.TextFieldComposables;

import java.math.BigDecimal;

import textinput.TextFieldValue;

public final class ProductLambda implements Function2 {
    // Selects the composable this lambda forwards to.
    public final int variant;
    public final Modifier modifier;
    /**
     * Function0 for variants 0 and 1; a String for the text fields.
     */
    public final Object action;
    /**
     * BigDecimal quantity for variant 0, CommentsState for variant 1, and a Function1 for the text
     * fields.
     */
    public final Object value;
    public final boolean enabled;
    /**
     * Function0 for variants 0 and 1; for the text fields, the String or TextFieldValue that
     * decides between variants 2 and 3.
     */
    public final Object content;
    public final Object label;
    /**
     * CheckoutColors for variant 0, Function0 for variant 1, and Function2 for the text fields.
     */
    public final Object style;
    /**
     * Passed after selected for variant 0 but before it for the other targets, to match each
     * target's parameter order.
     */
    public final int count;
    public final boolean selected;
    public final int changed;
    public final int defaults;

    /**
     * Variant 1, comment input: action, content and style hold click callbacks, label holds a
     * Function1 and value the comments state.
     */
    public ProductLambda(Modifier modifier, Function0 action, CommentsState value, boolean enabled, Function0 content, Function1 label, Function0 style, int count, boolean selected, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.action = action;
        this.value = value;
        this.enabled = enabled;
        this.content = content;
        this.label = label;
        this.style = style;
        this.count = count;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variants 2 and 3, text fields: content must be a String for 2 and a TextFieldValue
     * otherwise, and style must be a Function2. Any variant other than 0–2 goes to the
     * TextFieldValue target.
     */
    public ProductLambda(Modifier modifier, Function1 value, String label, String action, Object content, boolean enabled, int count, boolean selected, Function2 style, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.value = value;
        this.label = label;
        this.action = action;
        this.content = content;
        this.enabled = enabled;
        this.count = count;
        this.selected = selected;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0, product quantity: value is the quantity, label a String, action and content
     * callbacks, and style the checkout colors.
     */
    public ProductLambda(Modifier modifier, boolean enabled, BigDecimal value, String label, Function0 action, Function0 content, CheckoutColors style, boolean selected, int count, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = value;
        this.label = label;
        this.action = action;
        this.content = content;
        this.style = style;
        this.selected = selected;
        this.count = count;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The Composer is cast and the int unboxed once, then invoke routes on variant.
        switch (this.variant) {
            case 0:
                return QuantityViews.showProductQuantityEntry(this.modifier, this.enabled, (BigDecimal) this.value, (String) this.label, (Function0) this.action, (Function0) this.content, (CheckoutColors) this.style, this.selected, this.count, this.changed, this.defaults, composer, intValue);
            case 1:
                return CommentComposablesKt.messageInputEntry(this.modifier, (Function0) this.action, (CommentsState) this.value, this.enabled, (Function0) this.content, (Function1) this.label, (Function0) this.style, this.count, this.selected, this.changed, this.defaults, composer, intValue);
            case 2:
                // Variant 2 casts content to String, while the default branch casts the same field
                // to TextFieldValue.
                return TextFieldComposables.textFieldStringEntry(this.modifier, (Function1) this.value, (String) this.label, (String) this.action, (String) this.content, this.enabled, this.count, this.selected, (Function2) this.style, this.changed, this.defaults, composer, intValue);
            default:
                return TextFieldComposables.textFieldValueEntry(this.modifier, (Function1) this.value, (String) this.label, (String) this.action, (TextFieldValue) this.content, this.enabled, this.count, this.selected, (Function2) this.style, this.changed, this.defaults, composer, intValue);
        }
    }
}
