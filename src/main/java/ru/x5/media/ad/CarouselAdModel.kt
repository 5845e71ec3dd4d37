package ru.x5.media.ad

/**
 * Рекламная карусель, содержащая несколько баннеров.
 * 
 * Представляет набор рекламных креативов, отображаемых в виде карусели.
 * 
 * @see AdModel
 */
public class CarouselAdModel internal constructor(
    /**
     * Внутренний идентификатор карусели.
     */
    public val carouselId: String,
    /**
     * Список рекламных баннеров в карусели.
     */
    public val ads: List<AdModel>,
    /**
     * Интервал автоматической ротации между баннерами в миллисекундах.
     */
    public val autoscrollIntervalMs: Long,
)
