package ru.x5.media.analytics.impression.internal

/**
 * Параметры отслеживания показов: порог видимости, длительность устойчивой
 * видимости и размер кэша отправленных URL.
 *
 * Передаётся через конструктор [ImpressionEngine].
 */
public class ImpressionConfig(
    /**
     * Минимальная доля площади кадра внутри окна для признания видимым.
     * Значение по умолчанию: 0.5 (50%).
     */
    val visibleThresholdFraction: Float = 0.5f,

    /**
     * Количество миллисекунд непрерывной видимости, после которых отправляется viewable-пиксель.
     * Значение по умолчанию: 1000 мс (1 секунда).
     */
    val sustainedVisibilityDurationMs: Long = 1_000L,

    /**
     * Максимальный размер кэша [ImpressionEngine.sentUrlsCache].
     * При переполнении удаляется самый старый (первый вставленный) trackingId.
     * Значение по умолчанию: 500 записей.
     */
    val sentUrlsCacheMaxSize: Int = 500,
)
