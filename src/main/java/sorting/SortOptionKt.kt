package sorting

// Matches the sort key or the displayed label; anything unknown falls back to the default order.
fun fromKey(key: String?): SortOption = when(key) {
    // Null input matches no label and falls to DefaultSort.
    SortOption.BySalePercent.key, SortOption.BySalePercent.label -> SortOption.BySalePercent
    SortOption.ByPriceDescending.key, SortOption.ByPriceDescending.label -> SortOption.ByPriceDescending
    SortOption.ByPrice.key, SortOption.ByPrice.label -> SortOption.ByPrice
    else -> SortOption.DefaultSort
}
