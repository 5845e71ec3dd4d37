/*
 * Compose UI for ad slots. AdBanner passes its slot arguments to AdBannerContainer and supplies
 * slot content that gets an odd/even flag from the index. AdBannerCard hosts an inflated Android
 * ad layout inside Compose and binds an AdModel to it whenever the view updates. If binding
 * throws, it shows a fallback frame instead. The model's disclaimer is drawn by Compose below the
 * view rather than inside the layout. AdBannerPlaceholder draws a fixed-height rounded box with a
 * centered placeholder caption.
 */
package ad.banner

import net.landevex.R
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
import app.ui.R as UiR
import app.ui.components3.StyledText as AppText
import app.ui.modifier.bannerPadding
import app.ui.modifier.appShadow as cardShadow
import ui2.AppTheme
import ru.x5.media.ad.AdModel
import ru.x5.media.presentation.ui.banner.AdBannerView
import ru.x5.media.presentation.ui.banner.AdBannerViewBinder
import ru.x5.media.presentation.ui.banner.MediaView

/**
 * The key defaults to the composition's key hash, so each call site gets its own key unless one is
 * passed in.
 */
@Composable
fun AdBanner(
    modifier: Modifier = Modifier,
    position: BannerPosition,
    id: String? = null,
    index: Int = 0,
    key: String = currentCompositeKeyHashCode.toString(),
) {
    AdBannerContainer(modifier, position, id, index, key) {
        // The flag is the index's parity. Index 3 gives 3 % 2 == 1, so true, while 0 or 2 give
        // false. A negative odd index such as -3 gives -1 in Kotlin, so it also yields false.
        BannerSlotContent(modifier, position, index % 2 == 1)
    }
}

@Composable
fun AdBannerContainer(
    modifier: Modifier = Modifier,
    position: BannerPosition,
    id: String? = null,
    index: Int = 0,
    key: String = currentCompositeKeyHashCode.toString(),
    content: @Composable () -> Unit,
) {
}

/**
 * Inflating with a null parent drops the root's layout_* attributes; AndroidView and the Compose
 * modifiers size the view instead.
 */
@SuppressLint("InflateParams")
@Composable
private fun AdBannerCard(modifier: Modifier, model: AdModel) {
    val context = LocalContext.current
    // The layout is inflated once per context. A new context re-inflates it, and because every
    // lookup below is keyed on the view, those lookups are redone against the new tree.
    val view = remember(context) { LayoutInflater.from(context).inflate(R.layout.view_ad_banner, null) }
    val fallback = remember(view) { view.findViewById<FrameLayout>(R.id.ad_fallback) }
    val adBannerView = remember(view) { view.findViewById<AdBannerView>(R.id.ad_banner_view) }
    val mediaView = remember(view) { view.findViewById<MediaView>(R.id.ad_media) }
    val titleView = remember(view) { view.findViewById<TextView>(R.id.ad_title) }
    val disclaimerView = remember(view) { view.findViewById<TextView>(R.id.ad_disclaimer) }
    val moreButtonView = remember(view) { view.findViewById<ImageView>(R.id.ad_more) }
    val buttonView = remember(view) { view.findViewById<TextView>(R.id.ad_button) }

    Column(modifier = modifier.fillMaxWidth()) {
        // The factory hands back the already-inflated view instead of creating one, so the child
        // references found above point into the view Compose shows.
        AndroidView(
            factory = { view },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .cardShadow(AppTheme.elevations.card, AppTheme.shapes.medium),
            update = {
                try {
                    // The binder wires the looked-up children into the ad view. An exception from
                    // building the binder or from bindTo skips the steps below and lands in the
                    // catch.
                    model.bindTo(
                        AdBannerViewBinder.Builder(adBannerView)
                            .setMediaView(mediaView)
                            .setTitleView(titleView)
                            .setDisclaimerView(disclaimerView)
                            .setButtonView(buttonView)
                            .setMoreButtonView(moreButtonView)
                            .build()
                    )
                    // Hiding the fallback on success clears it if an earlier failed bind had made
                    // it visible.
                    fallback.visibility = View.GONE
                    // The icon is set after bindTo, so it is applied last.
                    moreButtonView.setImageResource(R.drawable.ic_ad_more)
                    // The disclaimer is drawn below the view by Compose instead
                    disclaimerView.visibility = View.GONE
                } catch (e: Exception) {
                    // On any Exception the fallback frame is shown. The other children keep
                    // whatever state they already had.
                    fallback.visibility = View.VISIBLE
                }
            },
        )

        // A null text block or a null disclaimer becomes an empty string, which fails isNotBlank,
        // so neither the spacer nor the text is added.
        val disclaimer = model.textGraphicsBlock?.disclaimerText ?: ""
        if (disclaimer.isNotBlank()) {
            Spacer(Modifier.height(8.dp))
            AppText(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                text = disclaimer,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textTertiary,
            )
        }
    }
}

@Composable
private fun AdBannerPlaceholder(modifier: Modifier = Modifier) {
    // The outer box applies the banner padding; the inner box fixes the height at 98 dp and clips
    // the background to the card shape.
    Box(modifier = modifier.bannerPadding(), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(98.dp)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.backgroundSecondary),
            contentAlignment = Alignment.Center,
        ) {
            AppText(
                modifier = Modifier.align(Alignment.Center).padding(12.dp),
                text = stringResource(UiR.string.ad_placeholder),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
