/*
 * Stores the arguments of one dialog call so it can be replayed later as a Function2 of a Composer
 * and an Integer. The kind code picks which of four dialogEntry methods receives the stored
 * modifier, callbacks and flag words. ShoppingListAdditionAlertDialog installs kind 0 as its
 * recompose block.
 */
package app.shopping.dialog;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import ageconfirmation.AgeConfirmationDialog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import buttons.ButtonState;
import buttons.TextButtonContent;

public final class DialogContentWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 content;
    public final Function0 onDismiss;
    /**
     * For kind 0, flags holds the original changed word and extraFlags the defaults word, both
     * passed back unchanged on replay.
     */
    public final int flags;
    public final int extraFlags;

    public DialogContentWrapper(Modifier modifier, Function0 content, Function0 onDismiss, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every branch expects a Composer first and a boxed Integer second; a null second argument
        // fails on unboxing and any other type fails the cast. Any kind outside 0 to 2 reaches
        // ButtonState.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return ShoppingListAdditionAlertDialog.dialogEntry(modifier, content, onDismiss, flags, extraFlags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return AgeConfirmationDialog.dialogEntry(modifier, content, onDismiss, flags, extraFlags, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return TextButtonContent.dialogEntry(modifier, content, onDismiss, flags, extraFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return ButtonState.dialogEntry(modifier, content, onDismiss, flags, extraFlags, composer, intValue);
            }
        }
    }
}
