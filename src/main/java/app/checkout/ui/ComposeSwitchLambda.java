/*
 * Wraps six composables that share one signature (modifier, text, click callback and two int
 * flags) as a two-argument function of a Composer and an int. The int from the caller goes last,
 * while the captured changed and defaults ints go before the Composer, so a caller can hold a full
 * composable call and run it later. variant chooses the target, and anything outside 0–4 goes to
 * the snackbar target.
 */
package app.checkout.ui;

import app.chip.ClickableCardKt;

import androidx.compose.ui.Modifier;

import app.comment.ui2.MessageInputCommentBottomSheetKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.recipe.ui.RecipeSummaryKt;

import app.snackbar.SnackbarMessageKt;

import app.ui.components.ActionButtonKt;

public final class ComposeSwitchLambda implements Function2 {
    // Selects the composable this lambda forwards to.
    public final int variant;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    /**
     * Captured int handed to the target ahead of the Composer; it is separate from the int passed
     * in at call time.
     */
    public final int changed;
    public final int defaults;

    /**
     * Fixes variant 3 whatever the arguments; its parameter order differs from the other
     * constructor, so arguments must be matched by type and position.
     */
    public ComposeSwitchLambda(int changed, int defaults, String text, Function0 onClick, Modifier modifier) {
        this.variant = 3;
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeSwitchLambda(Modifier modifier, String text, Function0 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxed caller int, forwarded as the last argument of each target.
        int used = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return SortMenuKt.sortMenuWithDefaults(this.modifier, this.text, this.onClick, this.changed, this.defaults, composer, used);
            case 1:
                return ActionButtonKt.actionButton(this.modifier, this.text, this.onClick, this.changed, this.defaults, composer, used);
            case 2:
                return ClickableCardKt.ClickableCard(this.modifier, this.text, this.onClick, this.changed, this.defaults, composer, used);
            case 3:
                return MessageInputCommentBottomSheetKt.showAuthPromptWrapperAlt(this.modifier, this.text, this.onClick, this.changed, this.defaults, composer, used);
            case 4:
                return RecipeSummaryKt.allergenScope(this.modifier, this.text, this.onClick, this.changed, this.defaults, composer, used);
            // Variant 5 and any unlisted value end here.
            default:
                return SnackbarMessageKt.SnackbarMessage(this.modifier, this.text, this.onClick, this.changed, this.defaults, composer, used);
        }
    }
}
