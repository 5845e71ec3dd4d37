/*
 * Captures an ad banner view and its media, title, body, call-to-action and icon views, plus the
 * ad model and a frame layout. On invoke it passes all of them, together with the view argument,
 * to one of two bind routines. Kind 0 selects bindBannerViews and any other value selects
 * bindAdBanner. Both routines receive the same nine arguments in the same order.
 */
package ad.banner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.x5.media.ad.AdModel;
import ru.x5.media.presentation.ui.banner.AdBannerView;
import ru.x5.media.presentation.ui.banner.MediaView;

import kotlin.jvm.functions.Function1;

/**
 * Binder function for AdBannerView to bind ad model to ad banner view.
 */
public final class BannerBindFunction implements Function1 {

    /**
     * The single argument is cast to View, so a non-View argument throws ClassCastException before
     * any binding happens.
     */
    @Override
    public final Object invoke(Object anyParameter) {

        switch (this.kind) {
            case 0:
                return AdBannerKt.bindBannerViews(this.banner, this.mediaView, this.titleView, this.bodyView,
                        this.ctaView, this.iconView, this.model, this.layout, (View)anyParameter);
            default:
                return AdBannerComposeKt.bindAdBanner(this.banner, this.mediaView, this.titleView, this.bodyView,
                        this.ctaView, this.iconView, this.model, this.layout, (View)anyParameter);
        }
    }

    /**
     * Chosen at construction and never reassigned, which makes each instance a fixed binder for
     * one target routine.
     */
    public final int kind;
    public final AdBannerView banner;
    public final MediaView mediaView;
    public final TextView titleView;
    public final TextView bodyView;
    public final TextView ctaView;
    public final ImageView iconView;
    public final AdModel model;
    public final FrameLayout layout;

    public BannerBindFunction(AdBannerView banner, MediaView mediaView, TextView titleView, TextView bodyView,
                       TextView ctaView, ImageView iconView, AdModel model,
                       FrameLayout layout, int kind) {
        super();
        this.kind = kind;
        this.banner = banner;
        this.mediaView = mediaView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.ctaView = ctaView;
        this.iconView = iconView;
        this.model = model;
        this.layout = layout;
    }

}
