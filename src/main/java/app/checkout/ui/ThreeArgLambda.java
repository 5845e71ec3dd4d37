/*
 * Adapts five three-argument lambdas into one Function3 class; each instance captures an index and
 * one object, and variant picks the target. Four targets receive a scope or modifier, a Composer
 * and an int of change flags. The last takes a String, an int and a String and calls no
 * composable. Variant 1 runs its own skip check before it invokes a captured composable lambda.
 */
package app.checkout.ui;

import app.analytics2.ProfileUiEvent;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.coroutines7.Unit;

import app.functions.ComposableLambdaHolder;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.magazine.MagazineHorizontalListKt;

import app.profile3.SheetDestination;

import shimmer.ShimmerModifierKt;
import shimmer.ShimmerTheme;

import app.ui.core.BottomSheetScope;
import app.ui.core.FoodTopAppBarScope;

import app.ui.lazy.LazyItemScope;

public final class ThreeArgLambda implements Function3 {
    // Selects the composable this lambda forwards to.
    public final int variant;
    public final int index;
    public final Object captured;

    /**
     * Fixes variant 3, the shimmer modifier, which receives the index first.
     */
    public ThreeArgLambda(int index, ShimmerTheme captured) {
        this.variant = 3;
        this.index = index;
        this.captured = captured;
    }

    public ThreeArgLambda(Object captured, int index, int variant) {
        this.variant = variant;
        this.captured = captured;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return QuantityViews.drawIconButton((CheckoutColors.BuyButtonColors) this.captured, this.index, (FoodTopAppBarScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1: {
                // Variant 1 wraps a composable lambda for a lazy list item and passes it the scope
                // and the captured index.
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.captured;
                LazyItemScope scope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // The caller did not know whether the scope changed, so the composer compares it:
                // 4 marks changed, 2 marks same.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                // Mask 19 covers the force bit and bits 1 and 4, and 18 means the scope is the
                // same, the caller set bit 4 and there is no force. Example: a caller passing 16
                // with the same scope gives 18, so a skipping composer skips; a caller passing 0
                // gives 2, so the content runs.
                boolean shouldRun = (intValue & 19) != 18;
                int force = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((shouldRun || !composerImpl.getSkipping())) {
                    // Only bits 1–3, the scope's change state, reach the content; the force bit
                    // and higher bits are dropped.
                    content.invoke(scope, this.index, composerImpl, intValue & 14);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2:
                return SheetDestination.bottomSheetRoute((ProfileUiEvent) this.captured, this.index, (BottomSheetScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ShimmerModifierKt.shimmerModifier(this.index, (ShimmerTheme) this.captured, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Variant 4 and above: the three arguments are a String, a boxed int and a String, not
            // a Composer.
            default:
                return MagazineHorizontalListKt.navigateToPage((ComposableLambdaHolder) this.captured, this.index, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
        }
    }
}
