/*
 * Shows a small native banner ad for a preview, padded through a helper on Modifier.Companion.
 * preview delegates to previewContent, which emits the banner or skips the group. A static
 * ComposableLambdaImpl around SingletonLambda(25) is exposed through getComposable.
 */
package app.detail.ui;

import ad.banner.AdSlot;

import ad.banner.SmallBannerAdViewKt;

import androidx.compose.runtime.ComposerImpl;

import lambdas.SingletonLambda;

import kotlin.Unit;

public final class SpacerPreview {
    public static final SpacerPreview INSTANCE = new SpacerPreview();
    static private kotlin.jvm.functions.Function2 composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(780505724, false, new SingletonLambda(25));

    public static Unit preview(androidx.compose.runtime.Composer composer, int i) {
        return previewContent(composer, i);
    }

    private static final Unit previewContent(androidx.compose.runtime.Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Emission is skipped only when the low two bits of i are exactly 2 and the composer
        // reports skipping; for example, i = 0 always emits.
        if (((i & 3) != 2 || !composerImpl.getSkipping())) {
            // The spacing values 16, 8, 16 and 28 go to the modifier helper. The ad uses the
            // NATIVE_SMALL slot with its flag set to false.
            SmallBannerAdViewKt.SmallBannerAdView(h0.c_2.D(androidx.compose.ui.Modifier.Companion, 16, 8, 16, 28), AdSlot.NATIVE_SMALL, false, composerImpl, 48, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getComposable() {
        return composable;
    }

}
