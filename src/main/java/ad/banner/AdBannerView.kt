/*
 * Hosts a single SDK banner ad inside Compose and reports its events to analytics.
 * AdBannerWithState builds one SingleBannerView per composition, wraps it in a FrameLayout and
 * passes both to AdBanner. AdBanner's AndroidView reuses that FrameLayout and, for each new model,
 * either binds the banner or unbinds it. Binding first installs a model listener that reports
 * events through a BannerTracker resolved from Koin, then replaces the loader with the ad. The
 * banner is unbound again when the model becomes null and when the composable leaves composition.
 */
package ad.banner

import ads.state.AdLoaderState
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics2.BannerTracker
import app.navigation2.LinkProcessor
import di.KoinHolder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.x5.media.ad.AdEventListener
import ru.x5.media.ad.AdModel
import ru.x5.media.presentation.ui.banner.SingleBannerView
import uikit.R

@Composable
private fun AdBanner(modifier: Modifier, view: View, bannerView: SingleBannerView, model: AdModel?) {
    val finalModifier = modifier.fillMaxWidth().wrapContentHeight()

    // The factory returns the prebuilt view instead of creating one. The update lambda is
    // remembered per model and banner, so a new model produces a new lambda and AndroidView runs
    // the bind or unbind again.
    AndroidView(
        remember(view) { { context: Context -> provideView(view, context) } },
        finalModifier,
        remember(model, bannerView) {
            { target: View -> bindOrUnbind(model, bannerView, target) }
        }
    )
}

private fun provideView(view: View, context: Context): View {
    return view
}

private fun bindOrUnbind(model: AdModel?, bannerView: SingleBannerView, view: View) {
    // A null model clears any ad bound earlier, so the view does not keep showing a previous ad.
    if (model != null) {
        attachAdListener(model, bannerView)
    } else {
        bannerView.unbind()
    }
}

@Composable
fun AdBannerWithState(modifier: Modifier = Modifier, state: AdLoaderState) {
    // On error nothing is drawn, and leaving this branch drops the remembered views and runs the
    // dispose below.
    if (!state.isError) {
        val context = LocalContext.current
        val bannerView = remember { createBannerView(context) }
        val content = remember { wrapInFrameLayout(bannerView) }
        AdBanner(modifier, content, bannerView, state.adModel)
        // Release the bound ad whenever this composition leaves.
        DisposableEffect(Unit) {
            onDispose { bannerView.unbind() }
        }
    }
}

private fun wrapInFrameLayout(bannerView: SingleBannerView): FrameLayout {
    return FrameLayout(bannerView.context).apply {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the frame takes the full width and its
        // height comes from the banner.
        layoutParams = FrameLayout.LayoutParams(-1, -2)
        removeAllViews()
        addView(bannerView)
    }
}

private fun createBannerView(context: Context): SingleBannerView {
    // The banner height keeps a 340:200 ratio to the width left after the side padding.
    val metrics = context.resources.displayMetrics
    val sidePaddingPx = (16 * metrics.density).toInt()
    // For example, density 2 and a 1080 px width give 32 px padding and (1080 - 64) * 200 / 340 =
    // 597 px height, truncated by toInt.
    val heightPx = ((metrics.widthPixels - sidePaddingPx * 2) * 200f / 340f).toInt()

    return SingleBannerView(context).apply {
        setCornerRadiusDp(16f)
        setPadding(sidePaddingPx, 0, sidePaddingPx, 0)
        setShimmerColors(
            context.getColor(R.color.shimmer_start),
            context.getColor(R.color.shimmer_end),
        )
        // The shimmer shows until attachAdListener hides it when a model is bound.
        showLoader()
        layoutParams = FrameLayout.LayoutParams(-1, heightPx)
    }
}

private fun attachAdListener(model: AdModel, bannerView: SingleBannerView) {
    val bannerAnalytics = object : KoinComponent {
        val tracker: BannerTracker = get()

        override fun getKoin(): Koin = KoinHolder.instance()
    }.tracker

    // The listener is set before bindAd, so it is already attached when the view starts handling
    // this model. Each tracking call sends the source "AdSDK" with the model's externalId and
    // redirectUrl.
    model.eventListener = object : AdEventListener {
        override fun onClicked() {
            bannerAnalytics.trackBannerClick("AdSDK", model.externalId, model.redirectUrl, "")
        }

        override fun onImpression() {
            bannerAnalytics.trackImpression("AdSDK", model.externalId, model.redirectUrl, "")
        }

        override fun onRender() {
            bannerAnalytics.trackRender("AdSDK", model.externalId, model.redirectUrl, "")
        }

        // Not called by this SDK (it opens redirectUrl itself and then reports onClicked): opens
        // url through the app's link processor; tracking reports model.redirectUrl.
        fun onTechClicked(url: String) {
            bannerAnalytics.trackBannerClick("AdSDK", model.externalId, model.redirectUrl, "")
            val clickHandler = object : KoinComponent {
                val processor: LinkProcessor = get()

                override fun getKoin(): Koin = KoinHolder.instance()
            }.processor
            clickHandler.process(bannerView.context, Uri.parse(url))
        }

        override fun onTechImpression() {
            bannerAnalytics.trackTechImpression("AdSDK", model.externalId, model.redirectUrl, "")
        }
    }

    bannerView.hideLoader()
    bannerView.bindAd(model)
}
