/*
 * Holds a card view and a native ad, and renders them through SliderAdLoadHandler when called with
 * a composer and changed mask. Kind 0 renders SliderAdCard and any other value renders
 * SliderAdCardHost.
 */
package ad.banner;

import androidx.cardview.widget.CardView;

import com.yandex.mobile.ads.nativeads.NativeAd;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Binder function for card view ad
 */
public final class CardViewAdBinder implements Function2 {

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches pass view and ad unchanged; only the target differs.
        switch(this.kind) {
            case 0:
                return SliderAdLoadHandler.SliderAdCard(this.view, this.ad, (Composer)composer, (int)changed);
            default:
                return SliderAdLoadHandler.SliderAdCardHost(this.view, this.ad, (Composer)composer, (int)changed);
        }
    }

    public final int kind;

    public CardViewAdBinder(CardView view, NativeAd ad, int kind) {
        super();
        this.kind = kind;
        this.view = view;
        this.ad = ad;
    }

    public final CardView view;
    public final NativeAd ad;
}
