package ru.x5.media.ad

/**
 * Внешний контекст показа, который SDK преобразует в метаданные запроса.
 *
 * @property categoryId Идентификатор рубрики, передаётся в метаданных под ключом `category_id`.
 *   Пустой или состоящий из пробелов идентификатор не добавляется.
 * @property customData Дополнительные мета-поля. Пустые ключи SDK не добавляет.
 */
public class AdTargetContext(
    public val categoryId: String? = null,
    public val customData: Map<String, String> = emptyMap(),
) {

    /**
     * Insertion order is kept: category_id first, then customData. A customData key "category_id"
     * overwrites categoryId.
     */
    internal fun toMetaParams(): Map<String, String> =
        LinkedHashMap<String, String>().apply {
            categoryId?.takeIf(String::isNotBlank)?.let { put(CATEGORY_ID_META_KEY, it) }
            customData.forEach { (key, value) ->
                if (key.isNotBlank()) {
                    // Only blank keys are dropped. Empty values are kept.
                    put(key, value)
                }
            }
        }

    internal companion object {
        const val CATEGORY_ID_META_KEY = "category_id"
    }
}
