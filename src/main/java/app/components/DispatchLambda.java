/*
 * Restart callback for composables that take a modifier and two int flag words. A Compose
 * recompose scope calls invoke with a Composer and an int, and the stored kind picks which
 * composable entry point runs again with the saved modifier and both ints. TermsScreenKt stores
 * kind 0, so its terms-of-service screen can be rerun after its restart group ends. Each branch
 * returns whatever its target returns.
 */
package app.components;

import androidx.compose.ui.Modifier;
import app.comment.ui2.MessageInputCommentBottomSheetKt;
import androidx.compose.runtime.Composer;
import app.imageloader2.ErrorMessageKt;
import app.shopping.ui.ShoppingListEmptyKt;
import app.shopping.ui.ShoppingListKt;
import app.ui5.ProductTextKt;
import app.ui5.SecondaryTextKt;
import app.ui5.ThemedTextKt;
import feature.marketing.ui.MarketingContentKt;
import kotlin.jvm.functions.Function2;
import loader.LoaderComposables;

public final class DispatchLambda implements Function2 {
    /**
     * Passed to the target as its first int; TermsOfServiceScreen stores its $changed flags here.
     */
    public final int firstValue;
    /**
     * Selects the branch in invoke; any value outside 0-9 falls through to the error-message
     * branch.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Passed to the target as its second int; TermsOfServiceScreen stores its $default mask here.
     */
    public final int secondValue;

    public DispatchLambda(Modifier modifier, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer it = (Composer) p0;
        // The scope supplies this flag int, and every target receives it unchanged as its last
        // argument, after the Composer.
        int $composer1 = (Integer) p1;
        // Each kind restarts a different composable with the stored flags.
        switch (this.kind) {
            case 0:
                return TermsScreenKt.showTermsOfServiceScreen(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 1:
                return ThemedTextKt.renderThemedText(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 2:
                return SecondaryTextKt.renderSecondaryText(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 3:
                return ProductTextKt.renderProductText(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 4:
                return LoaderComposables.LoaderContent(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 5:
                return MessageInputCommentBottomSheetKt.agreementSectionAlt(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 6:
                return MessageInputCommentBottomSheetKt.moderationNoticeWrapper(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 7:
                return MarketingContentKt.restartMarketingContent(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 8:
                return ShoppingListEmptyKt.ShoppingListEmptyWithArgs(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            case 9:
                return ShoppingListKt.showShoppingDivider(this.firstValue, this.secondValue, this.modifier, it, $composer1);
            default:
                return ErrorMessageKt.ErrorMessage(this.firstValue, this.secondValue, this.modifier, it, $composer1);
        }
    }
}
