package sorting

// Matches against the displayed label; anything unknown falls back to the default order.
fun fromKey(key: String?): SortOption = when(key) {
    // Null input matches no label and falls to DefaultSort.
    SortOption.BySalePercent.label -> SortOption.BySalePercent
    SortOption.ByPriceDescending.label -> SortOption.ByPriceDescending
    SortOption.ByPrice.label -> SortOption.ByPrice
    else -> SortOption.DefaultSort
}
