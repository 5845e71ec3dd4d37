/*
 * Draws a static error card for a promo carousel, and holds the view-side steps for loading an
 * AdFox slider ad. createRequestConfiguration turns an article item and the current date and hour
 * into targeting parameters. createSliderAdLoadListener looks up the placeholder, slider and error
 * views once and captures them. It adds the placeholder cards right away, before any callback
 * arrives. It then swaps those views by load or bind outcome and reports each failure to
 * ScreenEventSink with the item's string form. The view passed in must contain every id it looks
 * up.
 */
package ad.banner

import advertisement.R
import advertisement.buildAdRequestConfiguration
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.ScreenEventSink
import app.ui.components3.StyledText
import ui2.AppTheme
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.SliderAd
import com.yandex.mobile.ads.nativeads.SliderAdLoadListener
import common.R as CommonR
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Fixed 155dp card: the title sits at the top start, with the error icon and message centred below
 * it. It never shows ad content.
 */
@Composable
private fun PromoBannerCarouselContent(modifier: Modifier = Modifier) {
	Box(
		modifier = modifier
			.padding(horizontal = 16.dp, vertical = 8.dp)
			.fillMaxWidth()
			.height(155.dp)
			.clip(AppTheme.shapes.card)
			.background(AppTheme.colors.cardBackground)
	) {
		StyledText(
			Modifier.align(Alignment.TopStart).padding(12.dp),
			stringResource(CommonR.string.promo_banner_title),
			AppTheme.typography.title,
			color = AppTheme.colors.textPrimary,
		)
		Column(
			modifier = Modifier.align(Alignment.Center),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Image(
				painter = painterResource(R.drawable.promo_banner_error_icon),
				contentDescription = null,
				modifier = Modifier.size(36.dp, 24.dp),
			)
			StyledText(
				Modifier.padding(top = 8.dp),
				stringResource(R.string.promo_banner_error),
				AppTheme.typography.body,
				color = AppTheme.colors.textPrimary,
			)
		}
	}
}

@Composable
public fun PromoBannerCarouselView(modifier: Modifier = Modifier, a: ArticleItem, showTooltip: Boolean) {
}

private fun setLoading(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun provideView(view: View, context: Context): View {
	return view
}

private fun bindNativeAd(ad: NativeAd, container: LinearLayoutCompat, layoutParams: LinearLayoutCompat.LayoutParams, dispatchResponderSystem: ScreenEventSink, item: ArticleItem) {
}

// Hides the ad content and leaves only the error container visible
private fun showErrorState(mediaView: MediaView, firstLayout: FrameLayout, secondLayout: FrameLayout, errorLayout: FrameLayout) {
	mediaView.visibility = View.GONE
	firstLayout.visibility = View.GONE
	secondLayout.visibility = View.GONE
	errorLayout.visibility = View.VISIBLE
}

// Builds the AdFox targeting parameters for the slider request
internal suspend fun createRequestConfiguration(item: ArticleItem, isDev: Boolean = false): NativeAdRequestConfiguration {
	// Date and hour are read from the device clock on every call, so each request carries the
	// targeting for that moment.
	val dateTime = LocalDateTime.now()
	val time = LocalTime.now()
	val dayOfMonth = dateTime.dayOfMonth
	val hour = time.hour
	// DayOfWeek.value runs 1 (Monday) to 7 (Sunday), so this gives 0 to 6: Monday becomes 0 and
	// Sunday becomes 6.
	val dayOfWeek = dateTime.dayOfWeek.value - 1
	// A mutable map so that adf_puid8 can be added below; a null section is sent as an empty
	// string.
	val parameters = mutableMapOf(
		"adf_ownerid" to "<ADFOX_OWNER_ID>",
		"adf_p1" to (item.section ?: ""),
		"adf_p2" to "fksh",
		"adf_pt" to "b",
		"adf_pd" to dayOfMonth.toString(),
		"adf_pw" to dayOfWeek.toString(),
		"adf_pv" to hour.toString(),
		"adf_prr" to "",
		"adf_pdw" to "",
		"adf_pdh" to "",
		"adf_puid1" to "",
	)
	// The flag only adds one extra key and defaults to false.
	if (isDev) {
		parameters["adf_puid8"] = "dev"
	}
	return buildAdRequestConfiguration(item.blockId, parameters)
}

// Fills the container with two placeholder cards while the slider is loading
private fun addPlaceholders(inflater: LayoutInflater, layoutParams: LinearLayoutCompat.LayoutParams, container: LinearLayoutCompat) {
	// Exactly two placeholders. Each is inflated against the container so its params resolve, with
	// attachToRoot false because addView attaches it. Each then gets the shared width params.
	for (i in 0 until 2) {
		val view = inflater.inflate(R.layout.promo_banner_placeholder, container, false)
		view.layoutParams = layoutParams
		container.addView(view)
	}
}

/**
 * The listener marks the end of loading with onLoadingChanged(false) on success and
 * onLoadingChanged(true) on bind failure, too few ads, or load failure.
 */
private fun createSliderAdLoadListener(
	view: View,
	container: LinearLayoutCompat,
	item: ArticleItem,
	dispatchResponderSystem: ScreenEventSink,
	onLoadingChanged: (Boolean) -> Unit,
): SliderAdLoadListener {
	val placeholderScroll: HorizontalScrollView = view.findViewById(R.id.placeholder_scroll)
	val placeholderContainer: LinearLayoutCompat = view.findViewById(R.id.placeholder_container)
	val errorContainer: FrameLayout = view.findViewById(R.id.error_container)
	val inflater = LayoutInflater.from(view.context)
	// Each card is 92% of the screen width; for example, 1080 px gives 993.6, truncated to 993 px.
	val width = (view.resources.displayMetrics.widthPixels * 0.92F).toInt()
	// -2 is WRAP_CONTENT, so the card height follows its content.
	val layoutParams = LinearLayoutCompat.LayoutParams(width, -2)
	addPlaceholders(inflater, layoutParams, placeholderContainer)
	// These casts throw ClassCastException if the ids resolve to other view types.
	val sliderScroll = view.findViewById<View>(R.id.slider_scroll) as HorizontalScrollView
	val nativeAdView = view.findViewById<View>(R.id.slider_ad_view) as NativeAdView
	return object : SliderAdLoadListener {
		override fun onSliderAdLoaded(sliderAd: SliderAd) {
			onLoadingChanged(false)
			val binder = NativeAdViewBinder.Builder(nativeAdView).build()
			try {
				// Visibility switches before binding, so on a bind exception the placeholders are
				// already hidden. onBindFailed then hides the slider as well.
				placeholderScroll.visibility = View.GONE
				sliderScroll.visibility = View.VISIBLE
				sliderAd.bindSliderAd(binder)
			} catch (e: NativeAdException) {
				onLoadingChanged(true)
				onBindFailed(errorContainer, sliderScroll, dispatchResponderSystem, e, item)
				return
			}
			// Ads are read only after a successful bind. With zero or one ad, the error container
			// is shown and nothing is added to container.
			val nativeAds = sliderAd.nativeAds
			if (nativeAds.size < 2) {
				errorContainer.visibility = View.VISIBLE
				onLoadingChanged(true)
				return
			}
			// Every ad goes into the same container with the shared 92%-width params.
			for (ad in nativeAds) {
				bindNativeAd(ad, container, layoutParams, dispatchResponderSystem, item)
			}
		}

		/**
		 * A load failure hides both scroll views and shows the error container. It reports the
		 * error description, the item string and the error code.
		 */
		override fun onSliderAdFailedToLoad(adRequestError: AdRequestError) {
			onLoadingChanged(true)
			placeholderScroll.visibility = View.GONE
			sliderScroll.visibility = View.GONE
			errorContainer.visibility = View.VISIBLE
			dispatchResponderSystem.onAdLoadFailed(adRequestError.description, item.toString(), adRequestError.code)
		}
	}
}

private fun onBindFailed(errorContainer: FrameLayout, sliderScroll: HorizontalScrollView, dispatchResponderSystem: ScreenEventSink, exception: NativeAdException, item: ArticleItem) {
	errorContainer.visibility = View.VISIBLE
	sliderScroll.visibility = View.GONE
	// An exception with no message is reported as an empty string.
	dispatchResponderSystem.onAdBindFailed(exception.message ?: "", item.toString())
}

// Hides an empty title, shows the subtitle instead and hides the container when both are empty
private fun updateTextVisibility(title: TextView, subtitle: TextView, container: FrameLayout) {
	// The subtitle is only made visible here, never hidden. For example, an empty title with
	// subtitle "  " hides the title and leaves the subtitle unchanged.
	if (title.text.isNullOrEmpty()) {
		title.visibility = View.GONE
		if (!subtitle.text.isBlank()) {
			subtitle.visibility = View.VISIBLE
		}
	}
	// Checked after the changes above: a whitespace-only subtitle still counts as text here, so
	// the container stays visible.
	val hasText = !title.text.isNullOrEmpty() || !subtitle.text.isNullOrEmpty()
	container.visibility = if (hasText) View.VISIBLE else View.GONE
}
