/*
 * Builds the pieces that load a Yandex native ad into one of two inflated banner Views and show it
 * in Compose. loadAd and loadAdWhenEnabled build a request configuration for the slot on
 * Dispatchers.IO and hand it to a NativeAdLoader. That loader is remembered without keys together
 * with its listener. The listener, a BannerAdLoadListener from rememberAdLoadListener, calls
 * createAdViewBinder to map the chosen layout's view ids to ad assets. AdWarningBanner hosts the
 * banner View with the warning text below it, and AdLayout and AdPlaceholderLayout draw fixed 98dp
 * boxes with the ad label. Small MutableState helpers only read or write a flag or text value.
 */
package ad.banner

import advertisement.R
import advertisement.buildNativeAdRequestConfiguration
import app.analytics2.ScreenEventSink
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdType
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import app.ui.components3.StyledText
import effects.placeholder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.externallink.ExternalLinkHandler
import app.ui.modifier.appShadow as cardShadow
import ui2.AppTheme
import common.R as CommonR

/**
 * Module-internal entry used by BannerAdLoadListener. It forwards every argument unchanged to
 * buildViewBinder.
 */
internal fun createAdViewBinder(
    isAdFox: Boolean,
    foodBannerView: View,
    adFoxBannerView: View,
    adFoxInfo: AdFoxInfo?,
    externalLinkHandler: ExternalLinkHandler,
    type: NativeAdType,
): NativeAdViewBinder.Builder {
    return buildViewBinder(
        isAdFox = isAdFox,
        foodBannerView = foodBannerView,
        adFoxBannerView = adFoxBannerView,
        adFoxInfo = adFoxInfo,
        externalLinkHandler = externalLinkHandler,
        type = type,
    )
}

private suspend fun fetchRequestConfiguration(
    position: AdSlot,
    useProd: Boolean,
): NativeAdRequestConfiguration {
    // The placement id is used twice: as the ad unit id and as the value stored under the owner id
    // key.
    val adUnitId = position.placementId
    val parameters = mutableMapOf(position.ownerId to position.placementId)
    // Non-production requests carry the dev targeting parameter.
    if (!useProd) {
        parameters["adf_puid8"] = "dev"
    }
    // Example: a slot with ownerId "o", placementId "p" and useProd false yields ad unit "p" with
    // parameters {o=p, adf_puid8=dev}.
    return buildNativeAdRequestConfiguration(adUnitId, parameters)
}

private fun buildViewBinder(
    isAdFox: Boolean,
    foodBannerView: View,
    adFoxBannerView: View,
    adFoxInfo: AdFoxInfo?,
    externalLinkHandler: ExternalLinkHandler,
    type: NativeAdType,
): NativeAdViewBinder.Builder {
    // The AdFox builder registers only the title, media, feedback and sponsored views. Its
    // call-to-action text and click handling are set directly from adFoxInfo here.
    if (isAdFox) {
        // A null adFoxInfo or ctaText leaves the button text null. The lookup is null-safe if the
        // layout lacks the id.
        adFoxBannerView.findViewById<TextView>(R.id.call_to_action)?.text = adFoxInfo?.ctaText
        // The click listener covers the whole banner View. Without a ctaLink a click does nothing.
        adFoxBannerView.setOnClickListener {
            openExternalLink(adFoxInfo, externalLinkHandler, it)
        }
        return NativeAdViewBinder.Builder(adFoxBannerView.findViewById(R.id.native_ad_view))
            .setTitleView(adFoxBannerView.findViewById(R.id.title))
            .setMediaView(adFoxBannerView.findViewById(R.id.media))
            .setFeedbackView(adFoxBannerView.findViewById(R.id.feedback))
            .setSponsoredView(adFoxBannerView.findViewById(R.id.sponsored))
    }

    // The food layout hands all its asset views to the SDK binder, including call-to-action,
    // domain and warning.
    return NativeAdViewBinder.Builder(foodBannerView.findViewById(R.id.native_ad_view))
        .setTitleView(foodBannerView.findViewById(R.id.title))
        .setMediaView(foodBannerView.findViewById(R.id.media))
        .setDomainView(foodBannerView.findViewById(R.id.domain))
        .setFeedbackView(foodBannerView.findViewById(R.id.feedback))
        .setSponsoredView(foodBannerView.findViewById(R.id.sponsored))
        .setCallToActionView(foodBannerView.findViewById(R.id.call_to_action))
        .setWarningView(foodBannerView.findViewById(R.id.warning)).also {
            // The same R.id.icon view serves as the app icon for APP_INSTALL ads and as the
            // favicon for every other NativeAdType. BannerAdLoadListener later makes it visible.
            if (type == NativeAdType.APP_INSTALL) {
                it.setIconView(foodBannerView.findViewById(R.id.icon))
            } else {
                it.setFaviconView(foodBannerView.findViewById(R.id.icon))
            }
        }
}

private fun openExternalLink(
    adFoxInfo: AdFoxInfo?,
    externalLinkHandler: ExternalLinkHandler,
    adFoxBannerView: View,
) {
    adFoxInfo?.ctaLink?.let { externalLinkHandler.openLink(it) }
}

private fun createAdLoadListener(
    externalLinkHandler: ExternalLinkHandler,
    foodBannerView: View,
    adFoxBannerView: View,
    position: AdSlot,
    analytics: ScreenEventSink,
    onWarningTextChange: (String) -> Unit,
    isAdFoxChange: (Boolean) -> Unit,
    onClose: () -> Unit,
    onErrorChange: (Boolean) -> Unit,
): NativeAdLoadListener {
    // The arguments are positional, so their order must match BannerAdLoadListener's constructor,
    // which takes isAdFoxChange and onErrorChange first.
    return BannerAdLoadListener(
        isAdFoxChange,
        onErrorChange,
        foodBannerView,
        adFoxBannerView,
        externalLinkHandler,
        onWarningTextChange,
        analytics,
        position,
        onClose,
    )
}

@Composable
fun rememberAdLoadListener(
    externalLinkHandler: ExternalLinkHandler,
    foodBannerView: View,
    adFoxBannerView: View,
    position: AdSlot,
    analytics: ScreenEventSink,
    onWarningTextChange: (String) -> Unit,
    isAdFoxChange: (Boolean) -> Unit,
    onClose: () -> Unit,
    onErrorChange: (Boolean) -> Unit,
): NativeAdLoadListener {
    // Only the handler, views, slot and analytics are keys. The four lambdas are captured when the
    // listener is created, so lambdas passed in later recompositions are not used until one of the
    // keys changes.
    return remember(
        externalLinkHandler,
        foodBannerView,
        adFoxBannerView,
        position,
        analytics,
    ) {
        createAdLoadListener(
            externalLinkHandler = externalLinkHandler,
            foodBannerView = foodBannerView,
            adFoxBannerView = adFoxBannerView,
            position = position,
            analytics = analytics,
            onWarningTextChange = onWarningTextChange,
            isAdFoxChange = isAdFoxChange,
            onClose = onClose,
            onErrorChange = onErrorChange,
        )
    }
}

@Composable
fun SmallBannerAdView(
    modifier: Modifier,
    position: AdSlot,
    useProd: Boolean,
) {
}

/**
 * Returns the given View unchanged and ignores the Context that AndroidView's factory supplies.
 */
private fun selectView(view: View, it: Context): View = view

private fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setTextState(state: MutableState<String>, value: String) {
    state.value = value
}

@Composable
private fun rememberNativeAdLoader(
    context: Context,
    listener: NativeAdLoadListener,
): NativeAdLoader {
    // remember has no keys here, so the loader and its listener are created once and kept across
    // recompositions, even if context or listener later differ.
    return remember {
        NativeAdLoader(context).apply {
            setNativeAdLoadListener(listener)
        }
    }
}

private suspend fun loadRequestConfiguration(
    position: AdSlot,
    useProd: Boolean,
): NativeAdRequestConfiguration {
    return fetchRequestConfiguration(position, useProd)
}

private suspend fun loadAdWithConfig(
    loader: NativeAdLoader,
    position: AdSlot,
    useProd: Boolean,
) {
    // The configuration is built first and then passed to loadAd, both in the caller's coroutine
    // context.
    val config = loadRequestConfiguration(position, useProd)
    loader.loadAd(config)
}

private suspend fun loadAdWhenEnabledWithConfig(
    loader: NativeAdLoader,
    position: AdSlot,
    useProd: Boolean,
) {
    val config = loadRequestConfiguration(position, useProd)
    loader.loadAd(config)
}

private suspend fun loadAdWhenEnabled(
    enabled: Boolean,
    loader: NativeAdLoader,
    position: AdSlot,
    useProd: Boolean,
) {
    // When enabled is false, no request is made and the listener receives no callback.
    if (enabled) {
        // The configuration build and the loadAd call both run on Dispatchers.IO rather than the
        // caller's dispatcher.
        withContext(Dispatchers.IO) {
            loadAdWhenEnabledWithConfig(loader, position, useProd)
        }
    }
}

private suspend fun loadAd(
    loader: NativeAdLoader,
    position: AdSlot,
    useProd: Boolean,
) {
    // Unlike loadAdWhenEnabled, this always requests an ad, switching the whole load to
    // Dispatchers.IO.
    withContext(Dispatchers.IO) {
        loadAdWithConfig(loader, position, useProd)
    }
}

private fun readFlagState(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun AdWarningBanner(
    modifier: Modifier,
    bannerView: View,
    warningText: String,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // AndroidView calls factory only when it first enters composition, so a different
        // bannerView passed later does not replace the View already hosted.
        AndroidView(
            factory = { selectView(bannerView, it) },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .cardShadow(AppTheme.elevations.card(), AppTheme.shapes.medium),
        )
        // Blank or whitespace-only warning text drops both the 8dp spacer and the text line.
        if (!warningText.isBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            StyledText(
                text = warningText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}

@Composable
private fun AdLayout(modifier: Modifier = Modifier) {
    // Uses the same 98dp height, medium clip and secondary background as AdPlaceholderLayout's
    // inner box, so both take equal space in the slot.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(98.dp)
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.backgroundSecondary),
    ) {
        StyledText(
            text = stringResource(CommonR.string.ad_label),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(12.dp),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image has a null content description, so accessibility services treat it as
            // decorative.
            Image(
                painter = painterResource(R.drawable.ad_placeholder),
                contentDescription = null,
                modifier = Modifier.size(24.dp, 16.dp),
            )
            StyledText(
                text = stringResource(R.string.ad_placeholder),
                modifier = Modifier.padding(top = 8.dp),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textPrimary,
            )
        }
    }
}

@Composable
private fun AdPlaceholderLayout(modifier: Modifier = Modifier) {
    // placeholder() is applied to the outer Box, so it wraps the whole labelled 98dp box.
    Box(
        modifier = modifier.placeholder(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(98.dp)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.backgroundSecondary),
        ) {
            StyledText(
                text = stringResource(CommonR.string.ad_label),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(12.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
        }
    }
}

/**
 * Performs the same single write as setFlagState and writeFlagState.
 */
private fun writeFlagStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeLoadingStateTrue(state: MutableState<Boolean>) {
    // Always writes true, going through writeFlagState.
    writeFlagState(state, true)
}
