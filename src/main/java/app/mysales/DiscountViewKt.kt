/*
 * Renders up to two native ad banners from a MySalesState in a scrolling, horizontally centered
 * column, skipping any slot whose ad is null. Each slot derives a banner id from its ad's text and
 * reports it once to the BannerTracker when that id appears. It also builds callbacks that forward
 * card actions and web view URL opens to the tracker along with the slot's position. The two slots
 * run the same steps independently, differing only in which ad, position and test tag they use.
 */
package app.mysales

import ad.banner.BannerCallbacks
import ad.banner.ViewProperty
import app.nativead.NativeAdUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics2.BannerTracker
import app.mysales.state.MySalesState
import app.testing.TestTagModifier

/**
 * The caller's modifier comes first in the chain, so scrolling and fill-max-size are added after
 * whatever it already carries.
 */
@Composable
fun DiscountView(
    modifier: Modifier = Modifier,
    state: MySalesState,
    analytics: BannerTracker
) {

    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val firstAd = state.firstNativeAd
        if (firstAd != null) {
            // Keyed on the ad object, so the text is extracted again only when a different ad
            // arrives; the result may be null.
            val firstBannerId = remember(firstAd) {
                NativeAdUtils.extractAdText(firstAd)
            }
            // Reports once per distinct banner id: a new id relaunches the effect and a null id
            // reports nothing. A position change alone does not report again, because the position
            // is read only at launch.
            LaunchedEffect(firstBannerId) {
                firstBannerId?.let {
                    analytics.trackClickBanner(
                        bannerId = it,
                        bannerPosition = state.firstPosition.value
                    )
                }
            }
            // Rebuilt when the position, tracker or id changes, so the banner gets fresh
            // callbacks; a null id is sent as an empty banner name rather than skipping the event.
            val firstCallbacks = remember(state.firstPosition.value, analytics, firstBannerId) {
                BannerCallbacks(
                    onCardAction = { adLocation, action ->
                        analytics.trackCardAction(
                            bannerName = firstBannerId.orEmpty(),
                            bannerPosition = state.firstPosition.value,
                            adLocation = adLocation,
                            action = action
                        )
                    },
                    onOpenUrlFromWebView = { url ->
                        analytics.trackMaterialView(
                            adUrl = url,
                            bannerName = firstBannerId.orEmpty(),
                            bannerPosition = state.firstPosition.value
                        )
                    }
                )
            }
            // The test tag tells the two slots apart, and both get 16 dp above and below.
            ViewProperty.NativeAdBanner(
                modifier = TestTagModifier.withTestTag(Modifier, "MySalesFirstBanner")
                    .padding(top = 16.dp, bottom = 16.dp),
                nativeAd = state.firstNativeAd,
                callbacks = firstCallbacks
            )
        }

        // Same id extraction, reporting and callback rules as the first slot, using the second
        // position.
        val secondAd = state.secondNativeAd
        if (secondAd != null) {
            val secondBannerId = remember(secondAd) {
                NativeAdUtils.extractAdText(secondAd)
            }
            LaunchedEffect(secondBannerId) {
                secondBannerId?.let {
                    analytics.trackClickBanner(
                        bannerId = it,
                        bannerPosition = state.secondPosition.value
                    )
                }
            }
            val secondCallbacks = remember(state.secondPosition.value, analytics, secondBannerId) {
                BannerCallbacks(
                    onCardAction = { adLocation, action ->
                        analytics.trackCardAction(
                            bannerName = secondBannerId.orEmpty(),
                            bannerPosition = state.secondPosition.value,
                            adLocation = adLocation,
                            action = action
                        )
                    },
                    onOpenUrlFromWebView = { url ->
                        analytics.trackMaterialView(
                            adUrl = url,
                            bannerName = secondBannerId.orEmpty(),
                            bannerPosition = state.secondPosition.value
                        )
                    }
                )
            }
            ViewProperty.NativeAdBanner(
                modifier = TestTagModifier.withTestTag(Modifier, "MySalesSecondBanner")
                    .padding(top = 16.dp, bottom = 16.dp),
                nativeAd = state.secondNativeAd,
                callbacks = secondCallbacks
            )
        }
    }
}
