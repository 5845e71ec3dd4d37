/*
 * Defines four fixed sort choices, each pairing a display label with a key. ByPrice and
 * ByPriceDescending differ only by a leading minus on "price".
 */
package sorting

sealed class SortOption {
    abstract val label: String
    abstract val key: String?

    object DefaultSort : SortOption() {
        // The null key here lets fromKey send null, and any unmatched key, back to DefaultSort.
        override val key: String? = null
        override val label = "По умолчанию"
    }

    object BySalePercent : SortOption() {
        override val key: String = "-sale_percent"
        override val label = "По размеру скидки"
    }

    object ByPrice : SortOption() {
        override val key: String = "price"
        override val label = "Сначала дешевле"
    }

    object ByPriceDescending : SortOption() {
        override val key: String = "-price"
        override val label = "Сначала дороже"
    }

    companion object
}
