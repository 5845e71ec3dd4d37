/*
 * Shows a horizontal carousel of ad banners with a shimmer loading state, page snapping, timed
 * auto-scroll and auto-refresh visibility reporting. Callers usually call showLoading and then
 * bindAd with a CarouselAdModel. bindAd builds one SingleBannerView per ad in bannerContainer,
 * swaps that row into the pager in place of shimmerContainer, and starts an auto-refresh timer and
 * a visibility collector keyed by the carousel id. onMeasure sets the page width to the view width
 * minus both side paddings and pushes it to the children of both rows; the height follows the
 * creative aspect ratio when the parent leaves it open. Auto-scroll is a main-thread coroutine
 * that is cancelled on drag, detach, rebind and clear, and restarted on snap, attach and size
 * change. hide and unbind both clear the banners and cancel refresh for the bound id, but only
 * unbind destroys the visibility observer.
 */
package ru.x5.media.presentation.ui.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.x5.media.AdSdk
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.di.InternalServiceLocator
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.tracking.ViewVisibilityObserver
import ru.x5.media.presentation.ui.ShimmerView
import ru.x5.media.presentation.ui.banner.SingleBannerView

/**
 * Вью для отображения одной карусели баннеров.
 *
 * Кастомная реализация карусели на основе 2 LinearLayout (шиммеры и баннеры) внутри [SnapHorizontalScrollView].
 * Контейнеры внутри скролла используют ширину контента (wrap_content).
 */
public class CarouselBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Resolved on first use from the application context through the companion's
     * getServiceLocator; bindAd uses only its sdkScope.
     */
    private val locator: InternalServiceLocator by lazy {
        getServiceLocator(context)
    }

    /**
     * Main.immediate runs launched work in place when already on the main thread, so the
     * auto-scroll loop and visibility collector touch views on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Holds one of the two rows at a time; showContent and showShimmerPlaceholders swap its child
     * after an identity check.
     */
    private val pager: SnapHorizontalScrollView

    private val shimmerContainer: LinearLayout
    private val bannerContainer: LinearLayout

    /**
     * adItems and bannerViews run in parallel: bannerViews[i] shows adItems[i]. Both are filled in
     * bindAd and emptied together in clearAds, and adItems.size drives auto-scroll and page
     * clamping.
     */
    private val adItems = mutableListOf<AdModel>()
    private val bannerViews = mutableListOf<SingleBannerView>()

    private var visibilityObserver: ViewVisibilityObserver? = null

    /**
     * The visibility collector job; null means tracking is stopped, which onAttachedToWindow uses
     * to decide whether to resume it.
     */
    private var bindJob: Job? = null
    /**
     * Id whose auto-refresh timer was started. hide and unbind clear it, and bindAd compares it
     * with the new id to cancel the previous one.
     */
    private var boundCarouselId: String? = null

    private var autoScrollJob: Job? = null
    /**
     * Zero or less disables auto-scroll; it is replaced from the model on each bind.
     */
    private var autoscrollIntervalMs: Long = 0L

    /**
     * True while the user drags; set by the pager's drag callback and reset to false in clearAds.
     */
    private var autoScrollPaused: Boolean = false
    private var sidePaddingPx: Int = 0
    private var pageSpacingPx: Int = 0
    /**
     * One page width, set in onMeasure; for example a 360px view with 16px side padding gives
     * 328px.
     */
    private var pageWidthPx: Int = 0

    private var creativeWidth: Int = 0
    private var creativeHeight: Int = 0

    private var cornerRadiusDp: Float = 12f

    /**
     * Defaults given to each new ShimmerView; setShimmerColors replaces them and repaints existing
     * cards.
     */
    private var shimmerBgColor: Int = 0xFF9E9E9E.toInt()
    private var shimmerColor: Int = 0xFFBDBDBD.toInt()

    init {
        pager = SnapHorizontalScrollView(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            // Scrolling starts disabled; showContent enables it once banners exist, and
            // showLoading and hide disable it again.
            isScrollEnabled = false

            // A drag pauses auto-scroll and cancels the pending tick; release resumes it, and
            // startAutoScroll rechecks interval, count, visibility and attachment itself.
            onUserDragStateChanged = { dragging ->
                autoScrollPaused = dragging
                if (dragging) {
                    cancelAutoScroll()
                } else {
                    startAutoScroll()
                }
            }

            // Each snap relaunches the job, so the interval counts from the last page change
            // rather than running on a fixed clock.
            onSnappedPageChanged = {
                if (!autoScrollPaused) {
                    startAutoScroll()
                }
            }
        }

        shimmerContainer = LinearLayout(context).apply {
            // WRAP_CONTENT width lets the row be as wide as all its pages so the pager can scroll
            // across them.
            layoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.HORIZONTAL
            clipToPadding = false
            visibility = GONE
        }

        bannerContainer = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.HORIZONTAL
            clipToPadding = false
            visibility = GONE
        }

        // Only the shimmer row is attached at first; bannerContainer enters the pager in
        // showContent.
        pager.addView(shimmerContainer)
        addView(pager)
        // Created eagerly here; unbind destroys it, and setupAutoRefreshVisibilityTracking
        // recreates it when null.
        visibilityObserver = ViewVisibilityObserver(this)
        visibility = GONE
    }

    /**
     * Each page is pageWidthPx wide with half the spacing on each inner side, so neighbours are
     * separated by the full spacing while the outer pages meet only the side padding; spacing 16px
     * gives 8px plus 8px between pages.
     */
    private fun createBannerView(index: Int, lastIndex: Int): SingleBannerView {
        return SingleBannerView(context).apply {
            layoutParams = MarginLayoutParams(pageWidthPx, LayoutParams.MATCH_PARENT).apply {
                leftMargin = if (index == 0) 0 else pageSpacingPx / 2
                rightMargin = if (index == lastIndex) 0 else pageSpacingPx / 2
            }
            setAutoRefreshEnable(false)
            hideLoader()
            setCornerRadiusDp(cornerRadiusDp)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Auto-scroll restarts only when banners are shown, there are at least two, an interval is
        // set and the user is not dragging.
        if (bannerContainer.visibility == VISIBLE && adItems.size > 1 && autoscrollIntervalMs > 0L && !autoScrollPaused) {
            startAutoScroll()
        }
        // Resumes visibility tracking stopped on detach.
        if (bindJob == null) {
            boundCarouselId?.let { setupAutoRefreshVisibilityTracking(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // Auto-scroll and the collector stop before the hidden report is launched, and the report
        // for the bound id is launched before super runs.
        cancelAutoScroll()
        bindJob?.cancel()
        bindJob = null
        // The collector is gone before the detach listener reports 0, so hidden is reported here.
        boundCarouselId?.let { id -> scope.launch { stopAutoRefresh(id) } }
        super.onDetachedFromWindow()
    }

    /**
     * Вызывается системой при каждой новой попытке [View.measure].
     *
     * Высота подстраивается под пропорции креатива, заданные через [setCreativeSize].
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (measuredWidth > 0) {
            // Side padding is subtracted on both sides and floored at 0. Only a positive width
            // that differs from the stored one is written to children, which avoids rewriting
            // layout params on every pass.
            val innerWidth = (measuredWidth - sidePaddingPx * 2).coerceAtLeast(0)
            if (innerWidth > 0 && pageWidthPx != innerWidth) {
                pageWidthPx = innerWidth
                if (pageWidthPx > 0) {
                    applyChildWidth(bannerContainer)
                    applyChildWidth(shimmerContainer)
                }
            }
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Height follows the creative only when the parent leaves it open (AT_MOST or UNSPECIFIED)
        // and both creative sides and the page width are known; EXACTLY heights pass through
        // unchanged.
        val shouldAdjustHeightByCreative =
            creativeWidth > 0 && creativeHeight > 0 && pageWidthPx > 0 &&
                (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)

        if (!shouldAdjustHeightByCreative) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Example: page 328px with a 600x300 creative gives 328 * 0.5 = 164px.
        val resolvedHeight = (pageWidthPx.toFloat() * (creativeHeight.toFloat() / creativeWidth.toFloat()))
            .roundToInt()
            .coerceAtLeast(0)

        // resolveSize caps the value at an AT_MOST limit, and the result is passed down as EXACTLY
        // so children get a fixed height.
        val heightSpec = MeasureSpec.makeMeasureSpec(
            View.resolveSize(resolvedHeight, heightMeasureSpec),
            MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The scroll offset still reflects the old page step, so the nearest page is found with
        // the old width and re-snapped at the new one. Example: old width 360, padding 16, spacing
        // 16 gives step 344; scrollX 700 rounds 2.03 to page 2, clamped to the last index.
        if (bannerContainer.visibility == VISIBLE && adItems.isNotEmpty()) {
            // When oldw is 0, as on the first layout, the current pageWidthPx stands in for the
            // old width.
            val oldPageWidthPx = if (oldw > 0) (oldw - sidePaddingPx * 2).coerceAtLeast(0) else pageWidthPx
            val stepPx = oldPageWidthPx + pageSpacingPx
            val approxIndex = if (stepPx > 0) {
                (pager.scrollX.toFloat() / stepPx.toFloat()).roundToInt()
            } else {
                0
            }.coerceAtLeast(0).coerceAtMost(adItems.lastIndex)
            pager.snapToPage(approxIndex)

            if (adItems.size > 1 && autoscrollIntervalMs > 0L && isAttachedToWindow) {
                startAutoScroll()
            }
        }
    }

    /**
     * Подготовка кадра к запуску скролла с первого слайда.
     */
    private val resetRunnable = Runnable {
        if (pageWidthPx > 0) {
            applyChildWidth(bannerContainer)
            applyChildWidth(shimmerContainer)
        }
        pager.snapToPage(0)

        if (adItems.size > 1 && !autoScrollPaused && autoscrollIntervalMs > 0L && isAttachedToWindow) {
            startAutoScroll()
        }
    }

    /**
     * Показ шиммеров загрузки.
     */
    private val showShimmerRunnable = Runnable {
        // Posted from showLoading and removed by showContent and clearAds, so shimmers are built
        // only if content has not replaced the loading state first.
        showShimmerPlaceholders()
    }

    /** Метод привязки рекламы к вьюхе карусели. */
    public fun bindAd(carousel: CarouselAdModel) {
        // All work is skipped unless AdSdk.checkInitialized returns true.
        if (AdSdk.checkInitialized()) {
            val ads = carousel.ads
            Logger.d("CarouselBannerView", "Привязка объявлений к карусели: количество=${ads.size}")

            // An empty list is handled like unbind: banners cleared, observer destroyed, view
            // GONE.
            if (ads.isEmpty()) {
                unbind()
                return
            }

            try {
                // Old ads are unbound and every page is rebuilt on each call, even when the
                // carousel id is unchanged.
                cancelAutoScroll()
                autoscrollIntervalMs = carousel.autoscrollIntervalMs
                adItems.forEach { it.unbind() }
                adItems.clear()
                bannerViews.clear()
                bannerContainer.removeAllViews()
                adItems.addAll(ads)

                ads.forEachIndexed { index, item ->
                    val view = createBannerView(index, lastIndex = ads.lastIndex)
                    bannerContainer.addView(view)
                    bannerViews.add(view)
                    view.bindAd(item)
                }

                val previousCarouselId = boundCarouselId
                val newCarouselId = carousel.carouselId

                // Only a change of id cancels the old id's refresh and reports it hidden.
                // Rebinding the same id keeps its timer and only replaces the visibility
                // collector.
                if (previousCarouselId != null && previousCarouselId != newCarouselId) {
                    scope.launch { destroyBanner(previousCarouselId) }
                    locator.sdkScope.launch { stopAutoRefresh(previousCarouselId) }
                }

                boundCarouselId = newCarouselId
                // A null id leaves boundCarouselId null, so no timer or tracking is started for
                // this carousel.
                if (newCarouselId != null) {
                    AutoRefreshManager.startTimerIfNeeded(locator.sdkScope, newCarouselId)
                    boundCarouselId?.let { setupAutoRefreshVisibilityTracking(it) }
                }

                showContent()
            } catch (e: Exception) {
                Logger.e("CarouselBannerView", "Ошибка привязки объявлений к карусели", e)
                hide()
            }
        }
    }

    /**
     * Показать вью.
     * Запускается анимация "прогрузки", пока данные не будут загружены.
     */
    public fun showLoading() {
        visibility = VISIBLE
        cancelAutoScroll()
        // Pending posts are removed first so repeated calls leave a single shimmer build queued.
        removeCallbacks(resetRunnable)
        removeCallbacks(showShimmerRunnable)
        shimmerContainer.visibility = VISIBLE
        bannerContainer.visibility = GONE
        pager.isScrollEnabled = false
        requestLayout()
        post(showShimmerRunnable)
    }

    /**
     * Сделать видимыми баннеры карусели.
     */
    private fun showContent() {
        Logger.d("CarouselBannerView", "Показ содержимого карусели: bannerViews.size=${bannerViews.size}")
        visibility = VISIBLE
        removeCallbacks(showShimmerRunnable)
        removeCallbacks(resetRunnable)
        hideShimmers()
        shimmerContainer.visibility = GONE

        // Guard keeps the banner row hidden when no pages were built.
        if (bannerViews.isEmpty()) {
            bannerContainer.visibility = GONE
            return
        }

        // The banner row replaces the shimmer row only when it is not already the pager's child.
        if (pager.getChildAt(0) !== bannerContainer) {
            pager.removeAllViews()
            pager.addView(bannerContainer)
        }

        bannerContainer.visibility = VISIBLE
        pager.isScrollEnabled = true

        // Before the first measure pageWidthPx is 0; widths are then left for onMeasure to apply.
        if (pageWidthPx > 0) {
            applyChildWidth(bannerContainer)
            applyChildWidth(shimmerContainer)
        }

        pager.snapToPage(0)
        post(resetRunnable)
    }

    public fun setContentSidePaddingDp(value: Int) {
        val density = resources.displayMetrics.density
        // dp is scaled by density and rounded; 16dp at density 2.75 gives 44px. The page width
        // follows on the next measure through requestLayout.
        sidePaddingPx = (value * density).roundToInt()
        shimmerContainer.setPadding(sidePaddingPx, 0, sidePaddingPx, 0)
        bannerContainer.setPadding(sidePaddingPx, 0, sidePaddingPx, 0)
        requestLayout()
    }

    public fun setPageSpacingDp(value: Int) {
        val density = resources.displayMetrics.density
        // Existing children get the new half-spacing here; pages and cards created later read
        // pageSpacingPx themselves.
        pageSpacingPx = (value * density).roundToInt()

        // Floored at 0 so the last-index test still works when there are no cards.
        val shimmerLast = (shimmerContainer.childCount - 1).coerceAtLeast(0)
        for (i in 0 until shimmerContainer.childCount) {
            val lp = shimmerContainer.getChildAt(i).layoutParams as? MarginLayoutParams
            if (lp != null) {
                lp.leftMargin = if (i == 0) 0 else pageSpacingPx / 2
                lp.rightMargin = if (i == shimmerLast) 0 else pageSpacingPx / 2
                shimmerContainer.getChildAt(i).layoutParams = lp
            }
        }

        val bannersLast = bannerViews.lastIndex
        bannerViews.forEachIndexed { index, bannerView ->
            val lp = bannerView.layoutParams as? MarginLayoutParams ?: return@forEachIndexed
            lp.leftMargin = if (index == 0) 0 else pageSpacingPx / 2
            lp.rightMargin = if (index == bannersLast) 0 else pageSpacingPx / 2
            bannerView.layoutParams = lp
        }
    }

    /**
     * Задать закругления внутренним баннерам.
     */
    public fun setCornerRadiusDp(radiusDp: Float) {
        // Stored so pages and shimmer cards created later use the same radius.
        cornerRadiusDp = radiusDp
        bannerViews.forEach { it.setCornerRadiusDp(cornerRadiusDp) }
        for (i in 0 until shimmerContainer.childCount) {
            // Shimmers are found by SHIMMER_TAG inside each FrameLayout card; other children are
            // skipped.
            val card = shimmerContainer.getChildAt(i) as? FrameLayout ?: continue
            card.findViewWithTag<ShimmerView?>(SHIMMER_TAG)?.cornerRadiusDp = cornerRadiusDp
        }
    }

    public fun setShimmerColors(bgColor: Int, highlightColor: Int) {
        shimmerBgColor = bgColor
        shimmerColor = highlightColor
        for (i in 0 until shimmerContainer.childCount) {
            val card = shimmerContainer.getChildAt(i) as? FrameLayout ?: continue
            card.findViewWithTag<ShimmerView?>(SHIMMER_TAG)?.apply {
                this.bgColor = shimmerBgColor
                shimmerColor = this@CarouselBannerView.shimmerColor
                invalidate()
            }
        }
    }

    public fun setCreativeSize(width: Int, height: Int) {
        // Negative sizes become 0, which turns off ratio-based height in onMeasure; unchanged
        // sizes skip requestLayout.
        val newWidth = width.coerceAtLeast(0)
        val newHeight = height.coerceAtLeast(0)
        if (creativeWidth == newWidth && creativeHeight == newHeight) return
        creativeWidth = newWidth
        creativeHeight = newHeight
        requestLayout()
    }

    /**
     * Teardown shared by hide and unbind; it leaves boundCarouselId and the view's own visibility
     * to the callers.
     */
    private fun clearAds(destroyObserver: Boolean, disableScroll: Boolean) {
        cancelAutoScroll()
        removeCallbacks(showShimmerRunnable)
        removeCallbacks(resetRunnable)
        hideShimmers()
        adItems.forEach { it.unbind() }
        adItems.clear()
        bannerViews.clear()
        bannerContainer.removeAllViews()
        shimmerContainer.visibility = GONE
        bannerContainer.visibility = GONE
        autoScrollPaused = false
        if (disableScroll) pager.isScrollEnabled = false
        bindJob?.cancel()
        bindJob = null
        if (destroyObserver) {
            visibilityObserver?.destroy()
            visibilityObserver = null
        }
    }

    private fun cancelAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    private fun startAutoScroll() {
        // Cancelling first keeps at most one loop running. Nothing starts when the interval is 0
        // or less, there are fewer than two ads, banners are hidden or the view is detached.
        cancelAutoScroll()
        if (autoscrollIntervalMs <= 0L || adItems.size <= 1 || bannerContainer.visibility != VISIBLE || !isAttachedToWindow) return
        autoScrollJob = scope.launch { autoScrollLoop() }
    }

    private suspend fun autoScrollLoop() {
        // Runs until cancelled; conditions are rechecked after each delay, so detach or pause
        // skips a tick without ending the loop.
        while (true) {
            delay(autoscrollIntervalMs)
            if (!isAttachedToWindow || bannerContainer.visibility != VISIBLE || autoScrollPaused) continue

            val total = adItems.size
            if (total <= 1) continue

            // Wraps to the start: with 3 ads on page 2, next is (2 + 1) % 3 = 0.
            val next = (currentPage() + 1) % total
            pager.snapToPage(next)
        }
    }

    /** Индекс страницы, ближайшей к текущей позиции скролла. */
    private fun currentPage(): Int {
        // Rounds the scroll offset to the nearest step; step 344 with scrollX 500 gives 1.45, so
        // page 1.
        val stepPx = pageWidthPx + pageSpacingPx
        if (stepPx <= 0) return 0
        return (pager.scrollX.toFloat() / stepPx).roundToInt().coerceAtLeast(0)
    }

    private fun hideShimmers() {
        for (i in 0 until shimmerContainer.childCount) {
            val card = shimmerContainer.getChildAt(i) as? FrameLayout ?: continue
            card.findViewWithTag<ShimmerView?>(SHIMMER_TAG)?.hide()
        }
    }

    private fun applyChildWidth(parent: LinearLayout) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as? MarginLayoutParams ?: continue
            // Only differing widths are written, since each assignment requests a new layout.
            if (lp.width != pageWidthPx) {
                lp.width = pageWidthPx
                child.layoutParams = lp
            }
        }
    }

    /**
     * Показывает шиммер в контейнере.
     */
    private fun showShimmerPlaceholders() {
        // Two cards are built only when the row is empty and are reused afterwards; their width is
        // the current pageWidthPx and is corrected later by applyChildWidth.
        if (shimmerContainer.childCount <= 0) {
            shimmerContainer.removeAllViews()
            val shimmersCount = 2

            repeat(shimmersCount) { index ->
                val card = FrameLayout(context).apply {
                    layoutParams = MarginLayoutParams(pageWidthPx, LayoutParams.MATCH_PARENT).apply {
                        leftMargin = if (index == 0) 0 else pageSpacingPx / 2
                        rightMargin = if (index == shimmersCount - 1) 0 else pageSpacingPx / 2
                    }
                }
                val shimmer = ShimmerView(card.context).apply {
                    layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    bgColor = shimmerBgColor
                    shimmerColor = this@CarouselBannerView.shimmerColor
                    this.cornerRadiusDp = this@CarouselBannerView.cornerRadiusDp
                    tag = SHIMMER_TAG
                }
                card.addView(shimmer)
                shimmerContainer.addView(card)
            }
            shimmerContainer.setPadding(sidePaddingPx, 0, sidePaddingPx, 0)
        }

        if (pager.getChildAt(0) !== shimmerContainer) {
            pager.removeAllViews()
            pager.addView(shimmerContainer)
        }

        for (i in 0 until shimmerContainer.childCount) {
            val card = shimmerContainer.getChildAt(i) as? FrameLayout ?: continue
            card.findViewWithTag<ShimmerView?>(SHIMMER_TAG)?.show()
        }
        pager.snapToPage(0)
    }

    private fun setupAutoRefreshVisibilityTracking(carouselId: String) {
        // Reuses or recreates the observer, replaces any earlier collector, and treats any visible
        // fraction above 0 as visible.
        val observer = visibilityObserver ?: ViewVisibilityObserver(this).also { visibilityObserver = it }
        bindJob?.cancel()
        bindJob = scope.launch {
            observer.visibleFraction
                .map { ratio -> ratio > 0f }
                .collect { isVisible ->
                    AutoRefreshManager.updateVisibility(carouselId, isVisible)
                }
        }
    }

    private suspend fun destroyBanner(carouselId: String) {
        // Used when the bound id changes, on hide and on unbind.
        AutoRefreshManager.cancel(carouselId)
    }

    private suspend fun stopAutoRefresh(carouselId: String) {
        // Reports the id as not visible without cancelling it.
        AutoRefreshManager.updateVisibility(carouselId, false)
    }

    /** Убирает вьюху карусели. */
    public fun hide() {
        // Unlike unbind, this keeps the visibility observer and disables pager scrolling; both
        // drop the bound id and cancel its refresh.
        if (AdSdk.checkInitialized()) {
            Logger.d("CarouselBannerView", "Скрытие карусели")
            clearAds(destroyObserver = false, disableScroll = true)
            val carouselId = boundCarouselId
            boundCarouselId = null
            if (carouselId != null) {
                scope.launch { destroyBanner(carouselId) }
            }
            visibility = GONE
        }
    }

    /** Метод отвязки рекламы от вьюхи карусели. */
    public fun unbind() {
        if (AdSdk.checkInitialized()) {
            Logger.d("CarouselBannerView", "Отвязывание объявлений от карусели")
            clearAds(destroyObserver = true, disableScroll = false)
            val carouselId = boundCarouselId
            boundCarouselId = null
            if (carouselId != null) {
                scope.launch { destroyBanner(carouselId) }
            }
            visibility = GONE
        }
    }

    internal companion object {
        /**
         * Tag set on each ShimmerView so its card can find it for color, radius, show and hide
         * updates.
         */
        internal const val SHIMMER_TAG = "carousel_shimmer"
        internal fun getServiceLocator(context: Context): InternalServiceLocator =
            ServiceLocatorProvider.get(context.applicationContext)
    }
}
