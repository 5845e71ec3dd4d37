/*
 * A FrameLayout that shows one ad creative: a media view, a disclosure label pinned to the top-end
 * corner, and a shimmer overlay kept on top while loading. bindAd replaces the current ad, loads
 * its media and starts tracking through the banner controller only while the view is attached. The
 * trackingActive flag records whether tracking was set up, so onAttachedToWindow can start it
 * later without doing it twice. Height follows the creative's aspect ratio once setCreativeSize
 * gives positive dimensions, and the corner radius is applied to outline clipping, the media view
 * and the shimmer.
 */
package ru.x5.media.presentation.ui.banner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import kotlin.math.roundToInt
import ru.x5.media.AdSdk
import ru.x5.media.ad.AdModel
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.ui.ShimmerView
import ru.x5.media.presentation.utils.AdUi
import ru.x5.media.presentation.utils.createAdLabelView

internal class SingleBannerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr) {
    private val bannerController = BannerController(this)
    /**
     * Added as the first child, so the label and shimmer added in init are drawn above it.
     */
    private val mediaView: MediaView = MediaView(context).also(::addView)
    /**
     * Declared before shimmerView on purpose, since createShimmerView reads it during construction
     * and would otherwise get 0f.
     */
    private var cornerRadiusDp = 12f
    private val shimmerView = createShimmerView(context)
    /**
     * These show/hide lambdas are handed to mediaView.load, which drives the shimmer through them.
     */
    private val shimmerController = ShimmerController({ shimmerView.show() }, { shimmerView.hide() })
    /**
     * Created hidden; bindAd shows it only for ads that have a disclosure.
     */
    private val adLabelView: View = createAdLabel()
    /**
     * Read at click time by the disclosure handler, by bindAd to unbind the previous ad, and by
     * onAttachedToWindow to resume tracking.
     */
    internal var currentAd: AdModel? = null
    /**
     * A zero in either dimension turns off aspect-ratio sizing in onMeasure.
     */
    private var creativeWidth = 0
    private var creativeHeight = 0
    /**
     * True only while tracking is set up for currentAd; reset by showLoader, unbind and detach.
     */
    private var trackingActive = false

    init {
        addView(adLabelView)
        addView(shimmerView)
        shimmerView.bringToFront()
        // Applies the default radius to the outline, the media view and the shimmer in one place.
        setCornerRadiusDp(cornerRadiusDp)
    }

    private fun createShimmerView(context: Context): ShimmerView {
        return ShimmerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            bgColor = 0xFF9E9E9E.toInt()
            shimmerColor = 0xFFBDBDBD.toInt()
            angleDeg = 28f
            bandWidthFactor = 0.45f
            gapFactor = 1.6f
            highlightCenterFraction = 0.32f
            durationMs = 1300L
            // Qualified so that it reads the banner's radius rather than the shimmer property
            // being assigned.
            this.cornerRadiusDp = this@SingleBannerView.cornerRadiusDp
            visibility = View.GONE
        }
    }

    /**
     * Общая функция создания View элемента дизайна "Реклама"
     */
    private fun createAdLabel(): View {
        return createAdLabelView(
            context = context,
            text = "Реклама",
            onMoreClick = {
                currentAd?.let { AdUi.showDisclosureBottomSheetCompat(context, it) }
            }
        ).apply {
            visibility = View.GONE
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.END
                // 8 dp converted to pixels and truncated, e.g. a density of 2.75 gives 22 px.
                val margin = (8 * resources.displayMetrics.density).toInt()
                setMargins(margin, margin, margin, margin)
            }
        }
    }

    fun setAutoRefreshEnable(enable: Boolean) {
        bannerController.setAutoRefreshEnable(enable)
    }

    fun hideLoader() {
        mediaView.cancelAnimation()
        shimmerView.hide()
    }

    /**
     * Tracking is stopped here so that nothing is counted while the placeholder is shown.
     */
    fun showLoader() {
        mediaView.clear()
        adLabelView.visibility = GONE
        bannerController.stopTracking()
        trackingActive = false
        shimmerView.show()
    }

    fun bindAd(ad: AdModel) {
        // Returns without any change when the SDK check fails, so the previous ad stays bound.
        if (!AdSdk.checkInitialized()) return

        Logger.d(TAG, "Привязка объявления к баннеру: adId=${ad.adId}, предыдущий=${currentAd?.adId}, mediaUrl=${ad.mediaUrl}")

        // Отвязываем предыдущее объявление
        currentAd?.unbind()

        currentAd = ad
        mediaView.load(ad, shimmerController)
        adLabelView.visibility = if (ad.hasAdDisclosure()) VISIBLE else GONE

        // When detached, trackingActive stays false so that onAttachedToWindow sets tracking up on
        // attach.
        if (isAttachedToWindow) {
            bannerController.setupTracking(ad)
            trackingActive = true
        } else {
            trackingActive = false
        }
    }

    /**
     * Only drops the reference; media, label and controller state are left as they are.
     */
    fun clear() {
        currentAd = null
    }

    fun unbind() {
        if (!AdSdk.checkInitialized()) return

        trackingActive = false
        Logger.d(TAG, "Отвязывание объявления от баннера: currentAdId=${currentAd?.adId}")
        bannerController.stopTracking()
        mediaView.clear()
        shimmerView.hide()
        // With no current ad, a later attach does not restart tracking.
        currentAd = null
        // The pending reload is cancelled only here; detaching keeps it.
        bannerController.unbind(cancelReload = true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val ad = currentAd
        // Skips setup if bindAd already started tracking while attached.
        if (ad != null && !trackingActive) {
            bannerController.setupTracking(ad)
            trackingActive = true
        }
    }

    override fun onDetachedFromWindow() {
        bannerController.unbind(cancelReload = false)
        // Clearing the flag lets the next attach set up tracking again for the same ad.
        trackingActive = false
        super.onDetachedFromWindow()
    }

    /**
     * Сохраняет соотношение сторон для вертикальных/квадратных/горизонтальных креативов.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val hasCreativeSize = creativeWidth > 0 && creativeHeight > 0
        // An EXACTLY height from the parent is honoured unchanged; the ratio only applies when the
        // height is free or capped.
        if (hasCreativeSize && (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST)) {
            val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
            // A zero width, as under an UNSPECIFIED width spec, gives no basis for the ratio.
            if (parentWidth <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            val horizontalPadding = paddingLeft + paddingRight
            val availableWidth = (parentWidth - horizontalPadding).coerceAtLeast(0)
            val ratio = creativeHeight.toFloat() / creativeWidth.toFloat()
            // Example: width 1080, no padding, creative 600x300 gives a ratio of 0.5 and a height
            // of 540; resolveSize then caps it at an AT_MOST limit, e.g. 400, and passes it as
            // EXACTLY.
            val desiredHeight = (availableWidth * ratio).roundToInt() + paddingTop + paddingBottom
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    resolveSize(desiredHeight, heightMeasureSpec),
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setCreativeSize(width: Int, height: Int) {
        // Negative sizes are clamped to 0, which disables ratio sizing.
        val safeWidth = width.coerceAtLeast(0)
        val safeHeight = height.coerceAtLeast(0)
        // Unchanged sizes skip requestLayout, avoiding an extra layout pass.
        if (creativeWidth == safeWidth && creativeHeight == safeHeight) return
        creativeWidth = safeWidth
        creativeHeight = safeHeight
        requestLayout()
    }

    fun setCornerRadiusDp(cornerRadius: Float) {
        this.cornerRadiusDp = cornerRadius
        invalidateOutlineWithRadius()
        mediaView.setCornerRadiusDp(cornerRadius)
        shimmerView.cornerRadiusDp = cornerRadius
    }

    /**
     * Устанавливает цвета для шиммер-анимации.
     * 
     * @param backgroundColor Цвет фона между полосами (например, Color.LTGRAY)
     * @param highlightColor Цвет блика полосы (например, Color.WHITE)
     */
    fun setShimmerColors(@ColorInt backgroundColor: Int, @ColorInt highlightColor: Int) {
        shimmerView.bgColor = backgroundColor
        shimmerView.shimmerColor = highlightColor
        shimmerView.invalidate()
    }

    private fun invalidateOutlineWithRadius() {
        // The radius is converted once per call, e.g. 12 dp at density 3 gives 36 px, while width
        // and height are read each time the outline is requested.
        val radiusPx = cornerRadiusDp * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
        // Clips all children, including the shimmer, to the rounded rectangle.
        clipToOutline = true
    }

    companion object {
        private const val TAG = "SingleBannerView"
    }
}
