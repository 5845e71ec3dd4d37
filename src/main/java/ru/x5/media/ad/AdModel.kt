package ru.x5.media.ad

import androidx.core.view.isVisible
import ru.x5.media.AdSdk
import ru.x5.media.presentation.ui.banner.AdBannerViewBinder
import ru.x5.media.presentation.utils.AdUi

/**
 * Данные готового рекламного баннера (креатива) для отображения.
 * 
 * Представляет собой один рекламный баннер с информацией для отображения и взаимодействия.
 * Содержит медиа-контент, текст и информацию о рекламодателе.
 * 
 * @see CarouselAdModel
 */

public class AdModel internal constructor(
    /**
     * Внутренний идентификатор баннера.
     */
    public val adId: String,
    /**
     * URL медиа-контента баннера.
     */
    public val mediaUrl: String?,
    /**
     * URL для перехода при клике на баннер.
     */
    public val redirectUrl: String?,
    /**
     * Текст с информацией о рекламе.
     */
    public val adInfo: String?,
    /**
     * Код ERID — уникальный идентификатор рекламы.
     * 
     * Наличие ERID означает, что баннер должен отображать информацию об эрида.
     * Кнопка ⋯ становится видимой, если ERID заполнен.
     * 
     * @see hasAdDisclosure
     */
    public val erid: String?,
    /**
     * Идентификатор креатива во внешней системе учёта рекламы.
     */
    public val externalId: String,
    /**
     * Данные для текстово-графического блока.
     * 
     * Если задано, отображается текстовая плашка с заголовком,
     * текстом, кнопкой и юридическим дисклеймером.
     * 
     * @see isTextGraphicsBlock
     */
    public val textGraphicsBlock: TextGraphicsBlock?,
    /**
     * URL HTML5-контента баннера.
     * 
     * @see isHtml5Banner
     */
    public val html5Url: String?,
) {

    /**
     * Callback для получения событий рекламного баннера.
     */
    public var eventListener: AdEventListener? = null

    /**
     * Binder from the last bindTo, kept so unbind can reset the same views. It is null before the
     * first bind and after unbind.
     */
    private var binder: AdBannerViewBinder? = null

    /**
     * Проверяет, требуется ли отображение информации об эрида (юридический дисклеймер).
     * 
     * Возвращает true если:
     * - ERID заполнен (не null и не пуст)
     * 
     * Если true, кнопка ⋯ будет видимой и по нажатию на неё
     * откроется окно с информацией о рекламе.
     * 
     * @return true если требуется отображение информации об эрида
     */
    public fun hasAdDisclosure(): Boolean {
        // A whitespace-only ERID counts as absent, so " " hides both the sponsored label and the ⋯
        // button.
        return !erid.isNullOrBlank()
    }

    /**
     * Проверяет, является ли баннер текстово-графическим блоком.
     *
     * Если true, отображаются текстовые элементы блока.
     *
     * @return true если это текстово-графический блок
     */
    public fun isTextGraphicsBlock(): Boolean {
        // Only null is checked. A block whose strings are all empty still counts as a
        // text-graphics block.
        return textGraphicsBlock != null
    }

    /**
     * Проверяет, является ли баннер HTML5-баннером.
     *
     * @return true если это HTML5-баннер
     */
    public fun isHtml5Banner(): Boolean {
        // Unlike hasAdDisclosure, this uses isNullOrEmpty, so a whitespace-only URL counts as an
        // HTML5 banner.
        return !html5Url.isNullOrEmpty()
    }

    /**
     * Привязывает отображение рекламного баннера к разметке.
     *
     * Показывает [AdBannerViewBinder.mediaView], заполняет
     * [AdBannerViewBinder.titleView], [AdBannerViewBinder.bodyView],
     * [AdBannerViewBinder.disclaimerView], [AdBannerViewBinder.buttonView]
     * и [AdBannerViewBinder.moreButtonView] данными о баннере.
     *
     */
    public fun bindTo(binder: AdBannerViewBinder) {
        // Before SDK initialization this is a no-op: no view is touched, the binder is not stored
        // and onBound is not called.
        if (!AdSdk.checkInitialized()) {
            return
        }

        // Binding again without unbind replaces this reference, so a later unbind resets only the
        // newest binder's views.
        this.binder = binder

        // Показываем медиа контент
        binder.mediaView.isVisible = true

        // Настраиваем текстовые элементы
        val textBlock = textGraphicsBlock
        // disclaimerView is not nullable, so it is hidden on every bind without a block. The
        // optional views are skipped when absent.
        if (textBlock == null) {
            // Скрываем текстовые элементы и дисклеймер для баннеров без текстово-графического блока
            binder.titleView?.isVisible = false
            binder.bodyView?.isVisible = false
            binder.buttonView?.isVisible = false
            binder.disclaimerView.isVisible = false
        } else {
            // Заголовок: скрываем элемент если текст отсутствует
            val title = textBlock.title
            // Each text view is hidden on an empty string, not a blank one. Hiding leaves the old
            // text in the view.
            binder.titleView?.let { view ->
                if (title.isEmpty()) {
                    view.isVisible = false
                } else {
                    view.text = title
                    view.isVisible = true
                }
            }

            // Описание: скрываем элемент если текст отсутствует
            val body = textBlock.bodyText
            binder.bodyView?.let { view ->
                if (body.isEmpty()) {
                    view.isVisible = false
                } else {
                    view.text = body
                    view.isVisible = true
                }
            }

            // Кнопка призыва к действию
            val cta = textBlock.buttonText
            binder.buttonView?.let { view ->
                if (cta.isEmpty()) {
                    view.isVisible = false
                } else {
                    view.text = cta
                    view.isVisible = true
                    // The CTA is not clickable itself, so taps on it are handled by the parent
                    // view rather than consumed by the button.
                    view.isClickable = false
                }
            }

            // Дисклеймер (юридический текст с информацией о рекламе)
            val disclaimer = textBlock.disclaimerText
            binder.disclaimerView.apply {
                // disclaimerText is the only nullable field in the block, hence isNullOrEmpty
                // here.
                if (disclaimer.isNullOrEmpty()) {
                    isVisible = false
                } else {
                    text = disclaimer
                    isVisible = true
                }
            }
        }

        // Показываем метку спонсорского контента если есть данные о эрида
        binder.sponsoredView?.isVisible = hasAdDisclosure()

        // Настраиваем кнопку раскрытия информации об эрида
        binder.moreButtonView?.apply {
            // The else branch clears the listener so a view rebound from an ad with ERID does not
            // keep opening that ad's sheet.
            if (hasAdDisclosure()) {
                isVisible = true
                setOnClickListener {
                    // this@AdModel is needed because plain `this` inside apply is the button view.
                    AdUi.showDisclosureBottomSheetCompat(it.context, this@AdModel)
                }
            } else {
                isVisible = false
                setOnClickListener(null)
            }
        }

        // Runs only after every view has been set. It receives this model, not the binder.
        binder.onBound?.invoke(this)
    }

    /**
     * Отвязывает баннер от разметки: очищает [binder] и сбрасывает представления в начальное состояние.
     */
    public fun unbind() {
        // If the SDK is not initialized, the binder reference is kept and views stay as bound.
        if (!AdSdk.checkInitialized()) {
            return
        }
        binder?.apply {
            mediaView.clear()
            mediaView.isVisible = false
            titleView?.apply {
                text = null
                isVisible = false
            }
            bodyView?.apply {
                text = null
                isVisible = false
            }
            buttonView?.apply {
                text = null
                isVisible = false
            }
            disclaimerView.apply {
                text = null
                isVisible = false
            }
            sponsoredView?.isVisible = false
            moreButtonView?.apply {
                setOnClickListener(null)
                isVisible = false
            }
        }
        // Clearing the reference makes a second unbind a no-op.
        binder = null
    }

    /**
     * Создаёт копию баннера без привязки к разметке и без слушателя событий.
     */
    internal fun copyClean(): AdModel {
        // eventListener and binder are not passed, so the copy starts with both null.
        // textGraphicsBlock is the same instance, not a copy.
        return AdModel(
            adId = adId,
            mediaUrl = mediaUrl,
            redirectUrl = redirectUrl,
            adInfo = adInfo,
            erid = erid,
            externalId = externalId,
            textGraphicsBlock = textGraphicsBlock,
            html5Url = html5Url
        )
    }
}
