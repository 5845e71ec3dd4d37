/*
 * Shows ad banners as a horizontal row of snapping pages inside a FrameLayout. showLoading puts
 * two shimmer placeholders into the scroll view. bindAd replaces them with banner views built by
 * bannerFactory. hide and unbind clear everything and collapse the view. Page width comes from
 * setPageWidthDp or, otherwise, from the measured width minus both side paddings, and the spacing
 * is split into half-margins between neighbouring pages. Autoscroll is a main-thread coroutine
 * that snaps to the next page each interval, wraps to the first, pauses while the user drags and
 * is restarted after snaps, attach, size changes and content display. For the current carouselId,
 * viewport visibility is fed to AutoRefreshManager, and an id that is replaced or cleared is
 * reported as skipped.
 */
package ru.x5.media.presentation.ui.carousel

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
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
import ru.x5.media.presentation.ui.banner.AdBannerView
import kotlin.math.roundToInt

/**
 * Горизонтальная карусель рекламных баннеров.
 * Показывает плейсхолдеры до загрузки, затем все баннеры сразу.
 * Поддерживает ручной скролл и автопрокрутку без бесконечности.
 * Автоматически подключает таймер из [AutoRefreshManager] и реагирует на видимость.
 */
internal class AdCarouselBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Фабрика для создания [AdBannerView].
     * **ОБЯЗАТЕЛЬНО** должна быть установлена перед использованием [bindAd].
     */
    var bannerFactory: AdBannerViewFactory? = null

    // SDK locator (thread-safe, lazy)
    private val locator: InternalServiceLocator by lazy {
        // Resolved from the application context on first access; only bindAd reads it, for the SDK
        // scope used by the refresh timer.
        ServiceLocatorProvider.get(context.applicationContext)
    }

    // Корутины UI-уровня
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // Задача автопрокрутки
    private var autoRefreshJob: Job? = null

    // Задача отслеживания видимости для таймера автообновления
    private var visibilityJob: Job? = null

    // Состояние данных
    private var carouselId: String? = null            // текущий id карусели от сервера
    private var autoscrollIntervalMs: Long = 0L       // 0 — автопрокрутка выключена
    /**
     * adItems and bannerViews are filled in the same order by bindAd and cleared together;
     * adItems.size is the page count used for wrapping and snap bounds.
     */
    private val adItems = mutableListOf<AdModel>()
    private val bannerViews = mutableListOf<AdBannerView>()

    // Пользователь сейчас тянет карусель
    private var carouselVisible = false

    // Размеры и оформление
    private var horizontalPaddingPx = 0
    /**
     * Full gap between two pages in px; each neighbour gets half of it as a margin, so the first
     * and last page have no outer margin.
     */
    private var spacingPx = 0
    /**
     * Stays 0 until setPageWidthDp or onMeasure sets it; views created before then get width 0
     * until applyPageWidth updates them.
     */
    private var pageWidthPx = 0
    /**
     * Once set by setPageWidthDp, onMeasure no longer derives the page width from the available
     * width.
     */
    private var isPageWidthFixed = false
    private var resolvedMinHeight = 0
    /**
     * Kept in dp and converted when used, so placeholders built later pick up the latest value.
     */
    private var cornerRadiusDp = 12f
    /**
     * Defaults used when placeholders are built; setShimmerColors replaces them and recolours
     * existing shimmers.
     */
    private var shimmerBgColor = 0xFF9E9E9E.toInt()
    private var shimmerHighlightColor = 0xFFBDBDBD.toInt()

    // UI контейнеры
    private val scrollView = createScrollView()
    /**
     * Only one of these two layouts is the scroll view's child at a time; showContent and
     * buildPlaceholdersIfNeeded swap them.
     */
    private val placeholderLayout = createContentLayout()
    private val contentLayout = createContentLayout()
    /**
     * Created in init; unbind destroys it and sets it to null, and bindAd or
     * restartVisibilityTracking create a new one when needed.
     */
    private var fixedVisibilityObserver: ViewVisibilityObserver? = null

    // Инициализация
    init {
        // The placeholder layout is the first child; contentLayout is attached only when
        // showContent runs.
        scrollView.addView(placeholderLayout)
        addView(scrollView)
        fixedVisibilityObserver = ViewVisibilityObserver(this)

        // Starts collapsed; showLoading and showContent are the only places that make it visible.
        visibility = View.GONE
    }

    /**
     * Привязывает данные сервера и показывает контент.
     * Если [bannerFactory] не установлена — логирует ошибку и не показывает view.
     */
    fun bindAd(carousel: CarouselAdModel) {
        // If the SDK is not initialized, nothing happens and any earlier content stays as it is.
        if (!AdSdk.checkInitialized()) return

        val ads = carousel.ads
        Logger.d(TAG, "Привязка объявлений к карусели: количество=${ads.size}")

        // An empty list is treated as unbind: content, the observer and carouselId are cleared and
        // the view goes GONE.
        if (ads.isEmpty()) {
            unbind()
            return
        }

        // With no factory the method returns before touching any state, so the previous content
        // and timer remain.
        val factory = bannerFactory
        if (factory == null) {
            Logger.e(
                TAG,
                "AdBannerViewFactory не установлена. Установите bannerFactory перед bindAd()",
            )
            return
        }

        try {
            // Останавливаем автопрокрутку и запоминаем интервал
            cancelAutoRefresh()
            // Stored before showContent so the posted showContentRunnable sees it; 0 or less keeps
            // autoscroll off.
            autoscrollIntervalMs = carousel.autoscrollIntervalMs

            // Очищаем предыдущие объявления
            for (i in adItems) i.unbind()
            // Old models and views are unbound before the lists are cleared, so nothing stays
            // bound to removed views.
            adItems.clear()
            for (i in bannerViews) i.unbind()
            bannerViews.clear()
            contentLayout.removeAllViews()

            // Добавляем объявления с отступами
            adItems.addAll(ads)
            // Margins example: with spacingPx 16 and three ads the margins are 0/8, 8/8 and 8/0,
            // so every gap is 16 and the page step is pageWidthPx + 16, as currentPage assumes.
            ads.forEachIndexed { index, adModel ->
                val adBannerView = factory.createAdBannerView(adModel).apply {
                    // Устанавливаем фиксированную ширину страницы и отступы между страницами
                    layoutParams = ViewGroup.MarginLayoutParams(
                        pageWidthPx,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        leftMargin = if (index == 0) 0 else spacingPx / 2
                        rightMargin = if (index == ads.lastIndex) 0 else spacingPx / 2
                    }
                }
                contentLayout.addView(adBannerView)
                bannerViews.add(adBannerView)
            }

            // Управление таймером: дернем AutoRefreshManager только если id изменился
            val previousId = carouselId
            val newId = carousel.carouselId
            // Only a change away from a non-null id counts as a skip. Rebinding the same id keeps
            // its timer, and a first bind reports nothing.
            if (previousId != null && previousId != newId) {
                scope.launch { AutoRefreshManager.trackAdSkipped(previousId) }
                // The timer reset runs in the SDK scope, while skip tracking runs in this view's
                // scope.
                locator.sdkScope.launch { AutoRefreshManager.resetCarouselTimer(previousId) }
            }
            carouselId = newId
            if (newId != null) {
                // Called on every bind with a non-null id, including rebinds with the same id.
                AutoRefreshManager.startTimerIfNeeded(locator.sdkScope, newId)
                // Отслеживаем видимость карусели для таймера автообновления
                carouselId?.let { id ->
                    val obs = fixedVisibilityObserver
                        ?: ViewVisibilityObserver(this@AdCarouselBannerView).also { fixedVisibilityObserver = it }
                    // The previous collector is cancelled so only one job reports visibility, and
                    // it does so under the new id; any ratio above 0 counts as visible.
                    visibilityJob?.cancel()
                    visibilityJob = scope.launch {
                        obs.getViewportVisibilityRatioFlow()
                            .map { it > 0f }
                            .collect { visible ->
                                AutoRefreshManager.setCarouselVisible(id, visible)
                            }
                    }
                }
            }

            // Показываем итоговый контент
            showContent()
        } catch (e: Exception) {
            // Any exception from the factory or layout work hides the carousel, which reports
            // whatever carouselId holds at that moment as skipped.
            Logger.e(TAG, "Ошибка привязки объявлений к карусели", e)
            hide()
        }
    }

    /**
     * Принудительно запускает автопрокрутку, если все условия соблюдены:
     * - настроен интервал > 0
     * - объявлений > 1
     * - контент отображается
     * - view прикреплена к окну
     */
    private fun startAutoRefresh() {
        // Cancelling first means repeated calls never leave two loops running, and every early
        // return leaves autoscroll stopped.
        cancelAutoRefresh()
        if (autoscrollIntervalMs <= 0L || adItems.size <= 1) return
        if (contentLayout.visibility != VISIBLE) return
        if (isAttachedToWindow.not()) return

        autoRefreshJob = scope.launch {
            // Раз в интервал переходим на следующую страницу, после последней — на первую
            while (true) {
                delay(autoscrollIntervalMs)
                // Re-checked each tick because the page count is read anew after every delay.
                if (adItems.size <= 1) break
                // The next page is based on the current scroll position, so a manual scroll moves
                // the base; with 3 ads on page 2, (2 + 1) % 3 = 0 wraps to the first page.
                val nextIndex = (currentPage() + 1) % adItems.size
                scrollView.snapToPage(nextIndex)
            }
        }
    }

    /**
     * Safe to call repeatedly; the job reference is cleared so later checks see no running
     * autoscroll.
     */
    private fun cancelAutoRefresh() {
        autoRefreshJob?.cancel()
        autoRefreshJob = null
    }

    /**
     * Показывает шиммер-плейсхолдеры. Контент показывается ТОЛЬКО через [bindAd].
     * Автопрокрутка остановлена, пока идут плейсхолдеры.
     */
    fun showLoading() {
        visibility = View.VISIBLE
        cancelAutoRefresh()

        // Removing a pending showContentRunnable keeps it from snapping or starting autoscroll
        // over the placeholders.
        removeCallbacks(showContentRunnable)
        removeCallbacks(loadingRunnable)

        placeholderLayout.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        // Scrolling stays off while placeholders are shown; showContent turns it back on.
        scrollView.setScrollEnabled(false)

        requestLayout()
        // Placeholders are built in a posted runnable; a repeated call removes the earlier pending
        // one first.
        post(loadingRunnable)
    }

    /**
     * Скрывает карусель, очищает контент и останавливает автопрокрутку.
     */
    fun hide() {
        if (!AdSdk.checkInitialized()) return
        Logger.d(TAG, "Скрытие карусели")

        // Keeps the visibility observer for reuse and disables scrolling; unbind does the reverse.
        resetState(destroyObserver = false, disableScroll = true)

        // The id is captured before clearing so the skip is reported for it, and later detach
        // logic finds no id.
        val id = carouselId
        carouselId = null

        if (id != null) {
            scope.launch { AutoRefreshManager.trackAdSkipped(id) }
        }
        visibility = View.GONE
    }

    /**
     * Отвязывает карусель, очищает контент и освобождает наблюдатель видимости.
     */
    fun unbind() {
        if (!AdSdk.checkInitialized()) return
        Logger.d(TAG, "Отвязывание объявлений от карусели")

        // Destroys the visibility observer but leaves the scroll-enabled state as it is.
        resetState(destroyObserver = true, disableScroll = false)

        val id = carouselId
        carouselId = null

        if (id != null) {
            scope.launch { AutoRefreshManager.trackAdSkipped(id) }
        }
        visibility = View.GONE
    }

    fun setContentSidePaddingDp(paddingDp: Int) {
        // Example: 16 dp at density 2.75 gives 44 px; with clipToPadding off, neighbouring pages
        // can show inside this padding.
        horizontalPaddingPx = (paddingDp * resources.displayMetrics.density).roundToInt()
        placeholderLayout.setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0)
        contentLayout.setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0)
        requestLayout()
    }

    fun setCornerRadiusDp(radiusDp: Float) {
        cornerRadiusDp = radiusDp
        val radiusPx = radiusDp * resources.displayMetrics.density
        // Only existing placeholder frames are updated here; frames built later read
        // cornerRadiusDp themselves, and banner views are not touched.
        for (i in 0 until placeholderLayout.childCount) {
            val frame = placeholderLayout.getChildAt(i) as? FrameLayout ?: continue
            frame.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
                }
            }
            frame.clipToOutline = true
            frame.findViewWithTag<ShimmerView>(PLACEHOLDER_TAG)?.setCornerRadiusDp(cornerRadiusDp)
        }
    }

    fun setPageHeightDp(heightDp: Int) {
        val heightPx = (heightDp * resources.displayMetrics.density).roundToInt()
        // Applied only on change. Height is set to WRAP_CONTENT so minimumHeight acts as the
        // floor. Placeholders take resolvedMinHeight when they are built.
        if (resolvedMinHeight != heightPx) {
            resolvedMinHeight = heightPx
            minimumHeight = heightPx
            // If the view has no params yet, for example before it is added to a parent, fresh
            // MATCH_PARENT × WRAP_CONTENT params are created.
            val params = layoutParams ?: FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
    }

    fun setPageSpacingDp(spacingDp: Int) {
        spacingPx = (spacingDp * resources.displayMetrics.density).roundToInt()

        // Clamped to 0 so the index stays valid when there are no placeholders.
        val lastPlaceholderIndex = (placeholderLayout.childCount - 1).coerceAtLeast(0)
        for (index in 0 until placeholderLayout.childCount) {
            val params = placeholderLayout.getChildAt(index).layoutParams as? ViewGroup.MarginLayoutParams
                ?: continue
            params.leftMargin = if (index == 0) 0 else spacingPx / 2
            params.rightMargin = if (index == lastPlaceholderIndex) 0 else spacingPx / 2
            placeholderLayout.getChildAt(index).layoutParams = params
        }

        // lastIndex is -1 for an empty list, so no banner is treated as last and the loop does not
        // run.
        val lastBannerIndex = bannerViews.lastIndex
        bannerViews.forEachIndexed { index, bannerView ->
            val params = bannerView.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEachIndexed
            params.leftMargin = if (index == 0) 0 else spacingPx / 2
            params.rightMargin = if (index == lastBannerIndex) 0 else spacingPx / 2
            bannerView.layoutParams = params
        }
    }

    fun setPageWidthDp(widthDp: Int) {
        pageWidthPx = (widthDp * resources.displayMetrics.density).roundToInt()
        isPageWidthFixed = true
        // Example: 300 dp at density 3 gives 900 px. A non-positive result still marks the width
        // as fixed but leaves the children unchanged.
        if (pageWidthPx > 0) {
            applyPageWidth(contentLayout)
            applyPageWidth(placeholderLayout)
        }
        requestLayout()
    }

    fun setShimmerColors(bgColor: Int, shimmerColor: Int) {
        shimmerBgColor = bgColor
        shimmerHighlightColor = shimmerColor
        for (i in 0 until placeholderLayout.childCount) {
            val shimmer = (placeholderLayout.getChildAt(i) as? FrameLayout)
                ?.findViewWithTag<ShimmerView>(PLACEHOLDER_TAG)
                ?: continue
            shimmer.setBgColor(shimmerBgColor)
            shimmer.setShimmerColor(shimmerHighlightColor)
            shimmer.invalidate()
        }
    }

    // Внутренние утилиты

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collection is resumed only if detach cleared it; restartVisibilityTracking itself does
        // nothing without a carouselId.
        if (visibilityJob == null) restartVisibilityTracking()
        // Запускаем автопрокрутку: сразу, если уже что-то показано
        if (contentLayout.visibility == VISIBLE && adItems.size > 1 && autoscrollIntervalMs > 0 && !carouselVisible) {
            startAutoRefresh()
        }
    }

    override fun onDetachedFromWindow() {
        cancelAutoRefresh()
        visibilityJob?.cancel()
        visibilityJob = null
        // The collector is gone before the detach listener reports 0, so hidden is reported here.
        carouselId?.let { id -> scope.launch { AutoRefreshManager.setCarouselVisible(id, false) } }
        super.onDetachedFromWindow()
    }

    private fun restartVisibilityTracking() {
        // The id is captured once, so the collector keeps reporting under this id until it is
        // cancelled.
        val id = carouselId ?: return
        val obs = fixedVisibilityObserver
            ?: ViewVisibilityObserver(this).also { fixedVisibilityObserver = it }
        visibilityJob?.cancel()
        visibilityJob = scope.launch {
            obs.getViewportVisibilityRatioFlow()
                .map { it > 0f }
                .collect { visible -> AutoRefreshManager.setCarouselVisible(id, visible) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 1080 px available with 48 px padding gives a page width of 1080 - 96 = 984 px.
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (availableWidth > 0 && !isPageWidthFixed) {
            // Без явной ширины страница занимает всю ширину за вычетом боковых отступов
            val newPageWidth = (availableWidth - horizontalPaddingPx * 2).coerceAtLeast(0)
            // Children are updated only when the width changes, so repeated measure passes do not
            // keep reassigning layout params.
            if (newPageWidth > 0 && pageWidthPx != newPageWidth) {
                pageWidthPx = newPageWidth
                applyPageWidth(contentLayout)
                applyPageWidth(placeholderLayout)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (contentLayout.visibility == VISIBLE && adItems.isNotEmpty()) {
            // The old scrollX is in old page steps, so the page is found with the old page width
            // (onMeasure has already set the new one) and re-snapped to the new step.
            val oldPageWidthPx = if (oldw > 0 && !isPageWidthFixed) (oldw - horizontalPaddingPx * 2).coerceAtLeast(0) else pageWidthPx
            scrollView.snapToPage(currentPage(oldPageWidthPx).coerceIn(0, adItems.lastIndex))
            if (adItems.size > 1 && autoscrollIntervalMs > 0L && isAttachedToWindow) {
                startAutoRefresh()
            }
        }
    }

    // Индекс страницы, ближайшей к текущей позиции скролла
    private fun currentPage(pageWidth: Int = pageWidthPx): Int {
        // Rounds to the nearest page: with step 1008, scrollX 1500 gives 1.49, which is page 1,
        // and 1600 gives 1.59, which is page 2. A zero step returns page 0.
        val pageStep = pageWidth + spacingPx
        if (pageStep <= 0) return 0
        return (scrollView.scrollX.toFloat() / pageStep).roundToInt().coerceAtLeast(0)
    }

    private fun applyPageWidth(layout: LinearLayout) {
        for (i in 0 until layout.childCount) {
            val params = layout.getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams ?: continue
            // Only changed params are reassigned, which avoids extra layout requests.
            if (params.width != pageWidthPx) {
                params.width = pageWidthPx
                layout.getChildAt(i).layoutParams = params
            }
        }
    }

    /**
     * During a drag, autoscroll is stopped and the other restart points skip it. Releasing calls
     * startAutoRefresh, which checks all its conditions again.
     */
    private fun onDragStateChanged(active: Boolean) {
        carouselVisible = active
        if (active) cancelAutoRefresh() else startAutoRefresh()
    }

    private val loadingRunnable = Runnable { buildPlaceholdersIfNeeded() }

    /**
     * Runs after the layout pass queued by showContent: it applies the page width again and snaps
     * to the first page, then starts autoscroll if not dragging.
     */
    private val showContentRunnable = Runnable {
        if (pageWidthPx > 0) {
            applyPageWidth(contentLayout)
            applyPageWidth(placeholderLayout)
        }
        scrollView.snapToPage(0)
        if (adItems.size > 1 && !carouselVisible && autoscrollIntervalMs > 0L && isAttachedToWindow) {
            startAutoRefresh()
        }
    }

    // Сброс состояния

    private fun resetState(destroyObserver: Boolean, disableScroll: Boolean) {
        // Shared teardown for hide and unbind: pending runnables are removed first so none can
        // show content or placeholders after the reset.
        cancelAutoRefresh()
        removeCallbacks(loadingRunnable)
        removeCallbacks(showContentRunnable)
        hidePlaceholders()

        // Отвязываем все объявления
        for (i in adItems) i.unbind()
        adItems.clear()

        for (i in bannerViews) i.unbind()
        bannerViews.clear()

        contentLayout.removeAllViews()
        placeholderLayout.visibility = GONE
        contentLayout.visibility = GONE
        carouselVisible = false
        if (disableScroll) {
            scrollView.setScrollEnabled(false)
        }

        visibilityJob?.cancel()
        visibilityJob = null

        if (destroyObserver) {
            fixedVisibilityObserver?.destroy()
            fixedVisibilityObserver = null
        }
    }

    /**
     * Scrolling stays disabled until showContent. The two callbacks tie user drags and finished
     * snaps to autoscroll control.
     */
    private fun createScrollView() = SnapHorizontalScrollView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        clipToPadding = false
        setScrollEnabled(false)
        onUserDragStateChanged = { active -> onDragStateChanged(active) }
        // Restarting after each snap makes the next tick come a full interval after the latest
        // snap, unless a drag is active.
        onSnappedPageChanged = { if (!carouselVisible) startAutoRefresh() }
    }

    private fun createContentLayout() = LinearLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        orientation = LinearLayout.HORIZONTAL
        clipToPadding = false
        visibility = View.GONE
    }

    /**
     * Makes the view visible, drops pending runnables and shimmer, then shows the banners.
     */
    private fun showContent() {
        Logger.d(TAG, "Показ содержимого карусели: bannerViews.size=${bannerViews.size}")
        visibility = View.VISIBLE
        removeCallbacks(loadingRunnable)
        removeCallbacks(showContentRunnable)
        hidePlaceholders()
        placeholderLayout.visibility = View.GONE

        // With no banners, the view stays visible but shows no content.
        if (bannerViews.isEmpty()) {
            contentLayout.visibility = View.GONE
            return
        }

        // Swaps contentLayout in as the scroll view's only child if placeholders are still
        // attached.
        if (scrollView.getChildAt(0) !== contentLayout) {
            scrollView.removeAllViews()
            scrollView.addView(contentLayout)
        }

        contentLayout.visibility = VISIBLE
        scrollView.setScrollEnabled(true)
        if (pageWidthPx > 0) {
            applyPageWidth(contentLayout)
            applyPageWidth(placeholderLayout)
        }
        scrollView.snapToPage(0)
        // The snap and autoscroll start are repeated after layout, when the children have real
        // sizes.
        post(showContentRunnable)
    }

    private fun hidePlaceholders() {
        for (i in 0 until placeholderLayout.childCount) {
            (placeholderLayout.getChildAt(i) as? FrameLayout)
                ?.findViewWithTag<ShimmerView>(PLACEHOLDER_TAG)
                ?.hide()
        }
    }

    private fun buildPlaceholdersIfNeeded() {
        // Built once, with always two frames whatever the ad count, and reused by later
        // showLoading calls; index 1 is the last frame, so it gets no right margin.
        if (placeholderLayout.childCount <= 0) {
            placeholderLayout.removeAllViews()
            for (i in 0..1) {
                val frame = FrameLayout(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        pageWidthPx,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        leftMargin = if (i == 0) 0 else spacingPx / 2
                        rightMargin = if (i == 1) 0 else spacingPx / 2
                    }
                    minimumHeight = resolvedMinHeight
                }
                // радиус
                val radiusPx = cornerRadiusDp * frame.resources.displayMetrics.density
                frame.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
                    }
                }
                frame.clipToOutline = true

                val shimmer = ShimmerView(frame.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    minimumHeight = resolvedMinHeight
                    setBgColor(shimmerBgColor)
                    setShimmerColor(shimmerHighlightColor)
                    setCornerRadiusDp(this@AdCarouselBannerView.cornerRadiusDp)
                    tag = PLACEHOLDER_TAG
                }
                frame.addView(shimmer)
                placeholderLayout.addView(frame)
            }
            placeholderLayout.setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0)
        }

        // Moves the placeholder layout back into the scroll view if content was attached earlier.
        if (scrollView.getChildAt(0) !== placeholderLayout) {
            scrollView.removeAllViews()
            scrollView.addView(placeholderLayout)
        }

        for (i in 0 until placeholderLayout.childCount) {
            (placeholderLayout.getChildAt(i) as? FrameLayout)
                ?.findViewWithTag<ShimmerView>(PLACEHOLDER_TAG)
                ?.show()
        }

        // Loading always starts from the first placeholder page.
        scrollView.snapToPage(0)
    }

    private companion object {
        const val TAG = "AdCarouselBannerView"
        const val PLACEHOLDER_TAG = "carousel_shimmer"
    }
}
