package ru.x5.media.presentation.ui.carousel;

import ru.x5.media.ad.AdModel;
import ru.x5.media.presentation.ui.banner.AdBannerView;

/**
 * Factory for carousel ad banner views.
 */
public interface AdBannerViewFactory {

    /**
     * Creates a banner view for the given ad.
     */
    AdBannerView createAdBannerView(AdModel adModel);
}
