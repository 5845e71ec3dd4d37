package ru.x5.media.presentation.ui.banner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import ru.x5.media.AdSdk
import ru.x5.media.ad.AdModel
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.ui.ShimmerView
import ru.x5.media.presentation.utils.AdUi
import ru.x5.media.presentation.utils.createAdLabelView

/**
 * Рекламный баннерный блок.
 *
 * Работает по принципу контракта: разработчик настраивает отображение
 * через [AdBannerViewBinder], а SDK управляет загрузкой медиа и трекингом.
 */
class AdBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var binder: AdBannerViewBinder? = null

    private val bannerController = BannerController(this)

    private var cornerRadiusDp: Float = 12f

    private val shimmer: ShimmerView = ShimmerView(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        bgColor = 0xFF9E9E9E.toInt()
        shimmerColor = 0xFFBDBDBD.toInt()
        angleDeg = 28f
        bandWidthFactor = 0.45f
        gapFactor = 1.6f
        highlightCenterFraction = 0.32f
        durationMs = 1300L
        cornerRadiusDp = this@AdBannerView.cornerRadiusDp

        visibility = GONE
    }

    private val shimmerController = ShimmerController(
        show = {
            shimmer.show()
        },
        hide = {
            shimmer.hide()
        },
    )

    init {
        addView(shimmer)
        // Children inflated from XML are added after the constructor runs and would draw above the
        // shimmer. That is why showLoader calls bringToFront again.
        shimmer.bringToFront()
        shimmer.visibility = GONE
        val radiusDp = cornerRadiusDp
        // Converts dp to px. For example, 12dp at density 2.0 gives 24px.
        val radiusPx = resources.displayMetrics.density * radiusDp
        outlineProvider = createRoundedOutlineProvider(radiusPx)
        // Clips every child, including the shimmer and the media, to the rounded outline.
        clipToOutline = true
        shimmer.cornerRadiusDp = radiusDp
    }

    /**
     * Устанавливает радиус скругления углов баннера и шиммера (в dp).
     */
    fun setCornerRadiusDp(radiusDp: Float) {
        cornerRadiusDp = radiusDp
        val radiusPx = resources.displayMetrics.density * radiusDp
        outlineProvider = createRoundedOutlineProvider(radiusPx)
        clipToOutline = true
        shimmer.cornerRadiusDp = radiusDp
    }

    private fun createRoundedOutlineProvider(radiusPx: Float): ViewOutlineProvider =
        object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The size is read from the view on each call, so the outline follows resizes. The
                // radius stays fixed until setCornerRadiusDp replaces the provider.
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }

    /**
     * Включает/выключает автоматическое обновление рекламы в баннере.
     *
     * Действует только после инициализации SDK.
     */
    fun setAutoRefreshEnable(autoRefreshEnable: Boolean) {
        // Before the SDK is initialized, the call is ignored without any error.
        if (AdSdk.checkInitialized()) {
            bannerController.setAutoRefreshEnable(autoRefreshEnable)
        }
    }

    /**
     * Устанавливает цвета для shimmer эффекта.
     *
     * @param baseColor цвет фона (серый)
     * @param highlightColor цвет блика (светлый)
     */
    fun setShimmerColors(baseColor: Int, highlightColor: Int) {
        shimmer.bgColor = baseColor
        shimmer.shimmerColor = highlightColor
        shimmer.invalidate()
    }

    /**
     * Показывает лоадер без сброса текущего объявления.
     * Останавливает трекинг и включает shimmer.
     * Не удаляет текущий рекламный блок.
     */
    fun showLoader() {
        Logger.d(TAG, "Показ шиммера")
        shimmer.bringToFront()
        // Tracking stays stopped while the shimmer covers the ad. Only setupTracking starts it
        // again, when the next ad is bound.
        bannerController.stopTracking()
        shimmer.show()
    }

    /**
     * Скрывает лоадер.
     *
     * Используйте после завершения загрузки, успешной или нет.
     * Не скрывает текущее объявление.
     */
    fun hideLoader() {
        Logger.d(TAG, "Скрытие шиммера")
        shimmer.hide()
    }

    /**
     * Полностью отвязывает текущее объявление.
     *
     * Останавливает трекинг, скрывает шиммер, сбрасывает UI рекламы.
     *
     * Используйте при закрытии страницы, смене маршрута, сбросе состояния.
     */
    fun unbind() {
        // Before the SDK is initialized, nothing is reset, not even the shimmer.
        if (AdSdk.checkInitialized()) {
            Logger.d(TAG, "Очистка привязки рекламы")
            binder?.buttonView?.isClickable = true
            binder?.mediaView?.clear()
            bannerController.stopTracking()
            bannerController.unbind()
            shimmer.hide()
        }
    }

    /**
     * Настраивает трекинг для объявления и загружает его медиа в [MediaView].
     *
     * Если [binder] не установлен, выводит предупреждение в лог.
     */
    private fun setupTracking(ad: AdModel) {
        Logger.d(TAG, "Настройка трекинга для adId=${ad.adId}")
        if (binder == null) {
            // Only a warning: tracking is still set up, and the media load is skipped.
            Logger.w(TAG, "Биндер не установлен, трекинг может работать некорректно")
        }
        bannerController.setupTracking(ad)
        // The media view receives the shimmer controller so it can show and hide the shimmer
        // during its own loading.
        binder?.mediaView?.load(ad, shimmerController)
    }

    /**
     * Добавляет метку «Реклама» в правый верхний угол sponsoredView,
     * если у объявления есть раскрытие информации (`ad.hasAdDisclosure()`).
     * По нажатию на метку открывается bottom sheet с раскрытием.
     */
    private fun setupSponsoredLabel(ad: AdModel) {
        binder?.sponsoredView?.let { sponsor ->
            sponsor.removeAllViews()
            if (ad.hasAdDisclosure()) {
                val adSponsor = createAdLabelView(context, "Реклама") {
                    AdUi.showDisclosureBottomSheetCompat(context, ad)
                }.apply {
                    // Inside this class, LayoutParams means FrameLayout.LayoutParams, so the
                    // END|TOP gravity takes effect in the sponsor container.
                    layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.END or Gravity.TOP
                    ).apply {
                        setMargins(0, 0, 0, 0)
                    }
                }
                sponsor.visibility = VISIBLE
                sponsor.addView(adSponsor)
            } else {
                sponsor.visibility = GONE
            }
        }
    }

    /**
     * Устанавливает [AdBannerViewBinder]; вызывается из [AdBannerViewBinder.Builder.build].
     * После привязки объявления настраиваются трекинг и метка рекламы.
     */
    internal fun internalSetBinder(builder: AdBannerViewBinder) {
        Logger.d(TAG, "Установка биндера")
        binder = builder
        // Each new binder replaces the handler, so the tracking and label setup run on every bound
        // ad.
        builder.onBound = { ad ->
            setupTracking(ad)
            setupSponsoredLabel(ad)
        }
    }

    companion object {
        private const val TAG = "AdBannerView"
    }
}
