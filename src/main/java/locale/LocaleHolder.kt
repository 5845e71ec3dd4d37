package locale

import java.util.Locale

/**
 * Holder of a [Locale] that is compared, hashed and printed by its language tag.
 */
class LocaleHolder(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleHolder) {
            return false
        }
        if (this === other) {
            return true
        }
        // Equality and hashCode both use only the language tag, so they stay consistent.
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()
}
