package app.mysales

import app.analytics2.BannerTracker
import app.screens.Screen

// Names the My Sales views call, mapped on the real API.

internal fun Screen.getViewName(): String = viewName

/**
 * A discount banner was shown: reported as BannerTracker.trackClickBanner (FD_MY_DISCOUNTS, LOAD,
 * the ad id as content and the banner's placement as context).
 */
internal fun BannerTracker.onBannerShown(bannerId: String, placementId: String) =
    trackClickBanner(bannerId, placementId)
