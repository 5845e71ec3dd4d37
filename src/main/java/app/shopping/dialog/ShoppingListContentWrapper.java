/*
 * Replays one of three composables as a Function2 of a Composer and an Integer, holding their
 * shared arguments: a modifier, two callbacks, an enabled flag and two flag words. The constructor
 * used sets kind, and invoke dispatches on it.
 */
package app.shopping.dialog;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.materials.ui.BlockingDialogKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.recipe.random.RandomRecipeNavigation;

public final class ShoppingListContentWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final boolean enabled;
    /**
     * For kind 0 these are the original changed and defaults words from renderContent, passed back
     * unchanged.
     */
    public final int flags;
    public final int extraFlags;

    /**
     * Only the parameter order tells the three constructors apart and sets kind: Modifier first
     * with the boolean last gives 2, Modifier then boolean gives 1, and boolean first gives 0,
     * which is the form ShoppingListContentDialog uses.
     */
    public ShoppingListContentWrapper(Modifier modifier, Function0 leadingContent, Function0 trailingContent, boolean enabled, int flags, int extraFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ShoppingListContentWrapper(Modifier modifier, boolean enabled, Function0 leadingContent, Function0 trailingContent, int flags, int extraFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ShoppingListContentWrapper(boolean enabled, Modifier modifier, Function0 leadingContent, Function0 trailingContent, int flags, int extraFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every branch casts first to Composer and unboxes second, so a null or non-Integer second
        // argument throws. Kind 2 and any value outside 0 and 1 go to RandomRecipeNavigation.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return ShoppingListContentDialog.contentEntry(modifier, leadingContent, trailingContent, enabled, flags, extraFlags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return BlockingDialogKt.blockingDialog(modifier, leadingContent, trailingContent, enabled, flags, extraFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return RandomRecipeNavigation.showNavigation(modifier, leadingContent, trailingContent, enabled, flags, extraFlags, composer, intValue);
            }
        }
    }
}
