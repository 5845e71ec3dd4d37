/*
 * Stores text-banner arguments at construction. On invoke it forwards them, together with the
 * composer and changed mask, to one of two text banner renderers chosen by kind.
 */
package ad.banner;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class AdPlaceholderFunction implements Function2 {

    @Override
    public final Object invoke(Object composer, Object changed) {

        // Kind 0 selects adBannerAtPositionText. Every other value, including negatives, falls to
        // textAdBanner with the same argument order.
        switch(this.kind) {
            case 0: {
                return AdBannerKt.adBannerAtPositionText(modifier, this.location, this.text, this.index, this.label, this.flags, this.extra, (Composer)composer, (int)changed);
            }
            default: {
                return AdBannerComposeKt.textAdBanner(modifier, this.location, this.text, this.index, this.label, this.flags, this.extra, (Composer)composer, (int)changed);
            }
        }
    }

    /**
     * Set once in the constructor, so a given instance always renders through the same target.
     */
    public final int kind;
    public final Modifier modifier;
    public final BannerLocation location;
    public final String text;
    public final int index;
    public final String label;
    public final int flags;
    public final int extra;

    public AdPlaceholderFunction(Modifier modifier, BannerLocation location, String text, int index, String label, int flags, int extra, int kind) {
        super();
        this.kind = kind;
        this.modifier = modifier;
        this.location = location;
        this.text = text;
        this.index = index;
        this.label = label;
        this.flags = flags;
        this.extra = extra;
    }

}
