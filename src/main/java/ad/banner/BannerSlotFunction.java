/*
 * Packs banner arguments and a content lambda. When invoked with a composer and changed mask, it
 * forwards everything to one of three renderers. Kind 0 picks adBannerAtPositionWithSlot, kind 1
 * picks carouselAd, and every other value picks mediaAdBanner.
 */
package ad.banner;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class BannerSlotFunction implements Function2 {

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Unlike the two-way holders in this package, there are three branches here, so kind 2 or
        // any value above 1 (and any negative) reaches mediaAdBanner.
        switch(this.kind) {
            case 0: {
                return AdBannerKt.adBannerAtPositionWithSlot(modifier, this.location, this.text, this.index, this.label, this.content, this.flags, this.extra, (Composer)composer, (int)changed);
            }
            case 1: {
                return CarouselAdBannerKt.carouselAd(modifier, this.location, this.text, this.index, this.label, this.content, this.flags, this.extra, (Composer)composer, (int)changed);
            }
            default:
                return AdBannerComposeKt.mediaAdBanner(modifier, this.location, this.text, this.index, this.label, this.content, this.flags, this.extra, (Composer)composer, (int)changed);
        }
    }

    public final int kind;
    public final Modifier modifier;
    public final BannerLocation location;
    public final String text;
    public final int index;
    public final String label;
    /**
     * Passed through unchanged as the slot content of whichever renderer kind selects, in the same
     * position for all three.
     */
    public final Function2 content;
    public final int flags;
    public final int extra;

    public BannerSlotFunction(Modifier modifier, BannerLocation location, String text, int index, String label, Function2 content, int flags, int extra, int kind) {
        super();
        this.kind = kind;
        this.modifier = modifier;
        this.location = location;
        this.text = text;
        this.index = index;
        this.label = label;
        this.content = content;
        this.flags = flags;
        this.extra = extra;
    }
}
