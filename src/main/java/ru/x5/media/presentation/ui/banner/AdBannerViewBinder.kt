package ru.x5.media.presentation.ui.banner

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.x5.media.ad.AdModel

/**
 * Биндер для [AdBannerView], описывающий, какие View должны отображать рекламные компоненты.
 *
 * Позволяет вручную связать элементы из XML‑разметки с контрактом SDK:
 * - медиа,
 * - заголовок, текст,
 * - кнопку,
 * - дисклеймер,
 * - контейнер для метки рекламы,
 * - дополнительную кнопку.
 *
 * Создаётся через [Builder]. Обязательны [mediaView] и [disclaimerView] — все остальные поля опциональны,
 * но рекомендуются к использованию для полноценного отображения креативов.
 */
class AdBannerViewBinder private constructor(
    internal val mediaView: MediaView,
    internal val disclaimerView: TextView,
    internal val sponsoredView: FrameLayout?,
    internal val moreButtonView: View?,
    internal val titleView: TextView?,
    internal val bodyView: TextView?,
    internal val buttonView: TextView?,
) {

    /**
     * Assigned by AdBannerView.internalSetBinder during build. It stays null for a binder until
     * then.
     */
    internal var onBound: ((AdModel) -> Unit)? = null

    /**
     * The builder holds its target view, because build attaches the binder to it as a side effect.
     */
    class Builder(private val adBannerView: AdBannerView) {
        private var mediaView: MediaView? = null
        private var disclaimerView: TextView? = null
        private var sponsoredView: FrameLayout? = null
        private var moreButtonView: View? = null
        private var titleView: TextView? = null
        private var bodyView: TextView? = null
        private var buttonView: TextView? = null

        /**
         * Устанавливает кастомный View для отображения медиа рекламы.
         * Обязательный параметр — наследник [MediaView].
         */
        fun setMediaView(view: MediaView): Builder {
            mediaView = view
            return this
        }

        /**
         * Устанавливает контейнер, в который добавляется метка рекламы.
         * Опциональный параметр.
         */
        fun setSponsoredView(spView: FrameLayout?): Builder {
            // Passing null clears a container set earlier. Without one, no ad label is shown.
            sponsoredView = spView
            return this
        }

        /**
         * Required: build throws if this is never set.
         */
        fun setDisclaimerView(view: TextView): Builder {
            disclaimerView = view
            return this
        }

        /**
         * Устанавливает View дополнительной кнопки.
         * Опциональный параметр.
         */
        fun setMoreButtonView(mbView: View?): Builder {
            moreButtonView = mbView
            return this
        }

        /**
         * Устанавливает TextView для заголовка (title).
         * Если не задан — не используется.
         */
        fun setTitleView(tView: TextView?): Builder {
            titleView = tView
            return this
        }

        /**
         * Устанавливает TextView для основного текста (body).
         * Если не задан — не используется.
         */
        fun setBodyView(bView: TextView?): Builder {
            bodyView = bView
            return this
        }

        /**
         * Устанавливает TextView кнопки.
         * Если не задан — не используется.
         */
        fun setButtonView(rView: TextView?): Builder {
            buttonView = rView
            return this
        }

        /**
         * Создаёт и применяет биндер к указанному [AdBannerView].
         *
         * @return нового [AdBannerViewBinder]
         *
         * @throws IllegalStateException если не задан [mediaView] или [disclaimerView].
         */
        fun build(): AdBannerViewBinder {
            // The media view is checked first, so when both views are missing the message names
            // the media view.
            if (mediaView == null) {
                throw IllegalStateException("MediaView обязателен для отображения баннера")
            }
            if (disclaimerView == null) {
                throw IllegalStateException("DisclaimerView обязателен")
            }
            // The checks above guarantee non-null values. The properties are mutable, so smart
            // casts do not apply, hence the !!.
            val binder = AdBannerViewBinder(
                mediaView = mediaView!!,
                disclaimerView = disclaimerView!!,
                sponsoredView = sponsoredView,
                moreButtonView = moreButtonView,
                titleView = titleView,
                bodyView = bodyView,
                buttonView = buttonView,
            )
            // Attaches the binder immediately, replacing any binder the view already had. Each
            // call to build makes a new binder, and the last one attached wins.
            adBannerView.internalSetBinder(binder)
            return binder
        }
    }
}
