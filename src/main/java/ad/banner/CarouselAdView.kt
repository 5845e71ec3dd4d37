/*
 * Shows a carousel ad inside Compose according to the state returned by carouselAdLoader.
 * AdCarouselBanner shows a shimmering placeholder while loading, the caller's errorContent on
 * failure, or CarouselAdView once a model exists. CarouselAdView creates one CarouselBannerView
 * through AndroidView and rebinds it whenever the model changes.
 */
package ad.banner

import ads.state.carouselAdLoader
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components3.StyledText
import effects.shimmer
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.presentation.ui.carousel.CarouselBannerView
import ui2.AppTheme
import uikit.R

/**
 * Renders a ready [CarouselAdModel]; an empty model unbinds the view.
 */
@Composable
private fun CarouselAdView(modifier: Modifier, model: CarouselAdModel) {
    val finalModifier = modifier.fillMaxWidth().wrapContentHeight()

    AndroidView(
        remember { { context: Context -> createCarouselBannerView(context) } },
        finalModifier,
        remember(model) { { view: CarouselBannerView -> bindCarouselModel(model, view) } },
    )
}

private fun createCarouselBannerView(context: Context) =
    CarouselBannerView(context).apply {
        setCornerRadiusDp(16f)
        setContentSidePaddingDp(16)
        setPageSpacingDp(8)
        // The height value 155 is the same number as the placeholder card's 155 dp height in
        // AdSkeletonSlot.
        setCreativeSize(343, 155)
    }

private fun bindCarouselModel(model: CarouselAdModel, view: CarouselBannerView) {
    // An empty ads list unbinds the view instead of binding a carousel with no pages.
    if (model.ads.isNotEmpty()) view.bindAd(model) else view.unbind()
}

/**
 * Placeholder card shown while the carousel ad is loading.
 */
@Composable
private fun AdSkeletonSlot(modifier: Modifier = Modifier) {
    // The shimmer is applied to the outer box, so it covers the padded card together with its
    // caption.
    Box(modifier.shimmer()) {
        Box(
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .height(155.dp)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.cardBackground)
        ) {
            // The caption sits at the card's top-left corner, inset 12 dp.
            StyledText(
                Modifier.align(Alignment.TopStart).padding(12.dp),
                stringResource(R.string.carousel_placeholder),
                AppTheme.typography.body,
                color = AppTheme.colors.secondaryText,
            )
        }
    }
}

/**
 * Loads a carousel ad for [placement] and shows a placeholder while loading,
 * [errorContent] if loading failed, or the carousel once a model is available.
 */
@Composable
fun AdCarouselBanner(
    modifier: Modifier = Modifier,
    placement: AdPlacement = AdPlacement.PROMO_CAROUSEL,
    screenName: String? = null,
    position: Int = 0,
    loaderKey: String = currentCompositeKeyHash.toString(),
    errorContent: @Composable () -> Unit = {},
) {
    // loaderKey defaults to this call site's composite key hash, so carousels at different places
    // in the composition pass different keys.
    val carouselState = carouselAdLoader(placement, screenName, position, loaderKey)

    // Branch order matters: loading takes precedence over error. If neither holds and the model is
    // still null, nothing is drawn.
    when {
        carouselState.isLoading -> AdSkeletonSlot(modifier)

        carouselState.isError -> errorContent()

        carouselState.carouselModel != null ->
            CarouselAdView(modifier, carouselState.carouselModel)
    }
}
