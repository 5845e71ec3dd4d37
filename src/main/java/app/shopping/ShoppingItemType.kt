package app.shopping

/**
 * Kind of a shopping list entry: PRODUCT comes from a recipe, CUSTOM is typed in by the user. The
 * API sends the lowercase name (ShoppingItemsMerger).
 */
enum class ShoppingItemType {
    PRODUCT,
    CUSTOM,
}
