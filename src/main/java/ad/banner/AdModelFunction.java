/*
 * Captures a modifier, an ad model and an index, then renders a banner when called with a composer
 * and a changed mask. Kind 0 routes to adModelBanner and any other kind routes to adBanner.
 */
package ad.banner;

import androidx.compose.runtime.Composer;

import ru.x5.media.ad.AdModel;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

/**
 * Composable function displaying an ad banner for the given model and index.
 */
public final class AdModelFunction implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final AdModel model;
    public final int index;

    public AdModelFunction(Modifier modifier, AdModel model, int index, int kind) {
        super();
        this.kind = kind;
        this.modifier = modifier;
        this.model = model;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        // Both arguments are cast, so callers must pass a Composer and a boxed Integer; anything
        // else fails with ClassCastException before rendering.
        switch(this.kind) {
            case 0: {
                return AdBannerKt.adModelBanner(this.modifier, this.model, this.index, (Composer)composer, (int)changed);
            }
            default:
                return AdBannerComposeKt.adBanner(this.modifier, this.model, this.index, (Composer)composer, (int)changed);
        }
    }
}
