/*
 * Renders advertising banners in Compose. AdBannerAtPosition forwards its arguments to
 * AdModelBanner and supplies a fallback. inflateAdBanner inflates an XML banner layout once per
 * context, caches its child views, and binds an AdModel to them through AdBannerViewBinder inside
 * AndroidView. The model's disclaimer is drawn by Compose below the view instead of by the XML
 * layout. adBannerPlaceholder draws a shimmering box of fixed height with a caption.
 */
package ad.banner

import ad.resources.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components3.StyledText
import common.resources.R as CommonR
import modifiers.themedBorder
import ru.x5.media.ad.AdModel
import ru.x5.media.presentation.ui.banner.AdBannerView
import ru.x5.media.presentation.ui.banner.AdBannerViewBinder
import ru.x5.media.presentation.ui.banner.MediaView
import shimmer.shimmer
import ui2.AppTheme

/**
 * Баннер для позиции [position]; [tag] по умолчанию берётся из ключа текущей композиции.
 */
@Composable
internal fun AdBannerAtPosition(
    modifier: Modifier = Modifier,
    position: ArticlePosition,
    slot: String? = null,
    slotIndex: Int = 0,
    tag: String = currentCompositeKeyHashCode.toString(),
) {
    // Forwards every argument unchanged; the fallback lambda draws DefaultAdBanner with the same
    // modifier and position.
    AdModelBanner(
        modifier = modifier,
        position = position,
        slot = slot,
        slotIndex = slotIndex,
        tag = tag,
        fallback = { DefaultAdBanner(modifier, position) },
    )
}

@Composable
internal fun AdModelBanner(
    modifier: Modifier = Modifier,
    position: ArticlePosition,
    slot: String? = null,
    slotIndex: Int = 0,
    tag: String,
    fallback: @Composable () -> Unit,
) {
}

/** Баннер из [AdModel] в XML-верстке, привязанный через [AdBannerViewBinder]. */
@SuppressLint("InflateParams")
@Composable
private fun inflateAdBanner(
    modifier: Modifier,
    model: AdModel,
) {
    // Inflating with a null parent is why InflateParams is suppressed; the view gets its layout
    // params from AndroidView instead.
    val context = LocalContext.current
    // Keyed on context, so recomposition reuses the same view tree, and a new context inflates a
    // fresh one.
    val root = remember(context) {
        LayoutInflater.from(context).inflate(R.layout.banner, null)
    }
    // Each lookup is remembered against root, so findViewById runs once per inflated tree rather
    // than on every recomposition.
    val container = remember(root) { root.findViewById<FrameLayout>(R.id.bannerContainer) }
    val bannerView = remember(root) { root.findViewById<AdBannerView>(R.id.bannerView) }
    val mediaView = remember(root) { root.findViewById<MediaView>(R.id.bannerMedia) }
    val titleView = remember(root) { root.findViewById<TextView>(R.id.bannerTitle) }
    val disclaimerView = remember(root) { root.findViewById<TextView>(R.id.bannerDisclaimer) }
    val moreButtonView = remember(root) { root.findViewById<ImageView>(R.id.bannerMoreButton) }
    val buttonView = remember(root) { root.findViewById<TextView>(R.id.bannerButton) }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The factory hands back the remembered root, so the same View instance is reused. Each
        // update pass binds the model first, then hides the container and the XML disclaimer and
        // sets the more icon. Because these writes come after bindTo, they are the last values set
        // in that pass.
        AndroidView(
            factory = { root },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .themedBorder(AppTheme.borders.thin, AppTheme.shapes.medium),
            update = {
                model.bindTo(
                    AdBannerViewBinder.Builder(bannerView!!)
                        .setMediaView(mediaView!!)
                        .setTitleView(titleView)
                        .setDisclaimerView(disclaimerView!!)
                        .setButtonView(buttonView)
                        .setMoreButtonView(moreButtonView)
                        .build(),
                )
                // Контейнер и дисклеймер в верстке скрыты: дисклеймер выводится ниже через Compose
                container!!.visibility = View.GONE
                moreButtonView.setImageResource(R.drawable.ic_banner_more)
                disclaimerView.visibility = View.GONE
            },
        )
        // A missing textGraphicsBlock or disclaimerText becomes "", so the same blank check covers
        // the null case.
        val disclaimer = model.textGraphicsBlock?.disclaimerText ?: ""
        // Null, "" or whitespace-only text such as "  " skips both the spacer and the text,
        // leaving no gap under the banner.
        if (disclaimer.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            // Padded 16.dp on each side and set in the inverse text colour, unlike the banner view
            // above it, which has no horizontal padding.
            StyledText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = disclaimer,
                style = AppTheme.typography.footnote,
                color = AppTheme.colors.textInverse,
            )
        }
    }
}

/** Заглушка баннера фиксированной высоты с подписью. */
@Composable
private fun adBannerPlaceholder(
    modifier: Modifier = Modifier,
) {
    // The shimmer is applied to the outer box, so the animation covers the whole placeholder,
    // caption included.
    Box(
        modifier = modifier.shimmer(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The clip comes before background, so the secondary background is drawn inside the
        // rounded medium shape. The height is fixed at 338.dp whatever the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(338.dp)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.backgroundSecondary),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The caption is pinned to the top centre with 16.dp padding on all sides, and its
            // text comes from the common resources.
            StyledText(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(16.dp),
                text = stringResource(CommonR.string.ad_placeholder),
                style = AppTheme.typography.footnote,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
