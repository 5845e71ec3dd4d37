package ui.text.font

/**
 * Equality depends on font alone, which matches the hash. For example, a font hashing to 2 gives a
 * key hash of 62.
 */
data class FontCacheKey(
    val font: ResourceFont
) {
    // the loader key is always null
    override fun hashCode(): Int = font.hashCode() * 31

    override fun toString(): String {
        return "Key(font=$font, loaderKey=" + null + ")"
    }
}
