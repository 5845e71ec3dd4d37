package feedback

import kotlin.random.Random

/** Результат одного поля формы обратной связи. */
internal data class FeedbackFieldResult(val fieldId: String, val type: ItemViewType) {

    val items = mutableListOf<Any>()

    val options = mutableListOf<Any>()

    val tokens = mutableListOf<String>()

    val errors = mutableListOf<Any>()

    /**
     * Сохраняет вложения и генерирует для каждого случайный токен из 32 символов.
     */
    fun setItems(attachments: List<Any>) {
        // Both lists are cleared first, so a repeated call replaces the attachments instead of
        // appending to them.
        items.clear()
        tokens.clear()
        // Each attachment gets its token at the same index, keeping items and tokens parallel;
        // every token is 32 characters.
        attachments.forEach { attachment ->
            items += attachment
            tokens += (1..32).map { "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789"[Random.nextInt(61)] }.joinToString("")
        }
    }
}
