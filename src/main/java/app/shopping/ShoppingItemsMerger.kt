/*
 * Turns raw ProductItems into shopping list rows and folds duplicates together: products merge
 * when product id and cart state match, and other items merge when their ids match. Each input
 * either becomes a new row through createItem or is added to the matching row by mergeItem, which
 * sums weights and own-measure counts and collects the source ids. The object itself is the
 * function and is called through invoke.
 */
package app.shopping

import java.math.BigDecimal
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import shopping.list.model.ProductItem

object ShoppingItemsMerger : (List<ProductItem>) -> List<ShoppingListItem> {

    fun matchesItemId(productItem: ProductItem, listItem: ShoppingListItem): Boolean {
        return compareItemId(productItem, listItem)
    }

    fun matchesProductAndCart(productItem: ProductItem, listItem: ShoppingListItem): Boolean {
        return compareProductAndCart(productItem, listItem)
    }

    private fun compareProductAndCart(productItem: ProductItem, listItem: ShoppingListItem): Boolean {
        val areProductsEqual = listItem.productId == productItem.productId
        val areCartValuesEqual = listItem.isInCart == productItem.inCart
        return areProductsEqual && areCartValuesEqual
    }

    private fun compareItemId(productItem: ProductItem, listItem: ShoppingListItem): Boolean {
        return listItem.id == productItem.id
    }

    /**
     * A null title becomes empty and a null weight becomes zero; ids starts with the item's own id
     * so that merges can append to it.
     */
    private fun createItem(productItem: ProductItem) = ShoppingListItem(
        id = productItem.id,
        isInCart = productItem.inCart,
        productId = productItem.productId,
        recipeId = productItem.recipeId,
        title = if (productItem.title == null) "" else productItem.title,
        weight = if (productItem.weight != null) BigDecimal(productItem.weight.toString()) else BigDecimal.ZERO,
        ids = persistentListOf(productItem.id),
        measure = productItem.customMeasure,
        measureCount = productItem.customMeasureCount?.let { BigDecimal(it.toString()) },
        type = when  {
            // Type strings are compared with lower-case enum names, so "custom" maps to CUSTOM and
            // any other value, null included, maps to PRODUCT.
            productItem.type == (ShoppingItemType.PRODUCT.name.lowercase()) -> ShoppingItemType.PRODUCT
            productItem.type == (ShoppingItemType.CUSTOM.name.lowercase()) -> ShoppingItemType.CUSTOM
            else -> ShoppingItemType.PRODUCT
        }
    )

    /**
     * measureCount adds only when the incoming item has one: a missing count plus 2 gives 2, while
     * 3 plus a missing count stays 3.
     */
    private fun mergeItem(item: ShoppingListItem, productItem: ProductItem): ShoppingListItem {
        // Only weight, the own measure's count and ids accumulate; id, title and recipeId stay from the first item. Weights
        // 1.5 and 0.5 with ids 3 and 7 give 2.0 and [3, 7].
        return item.copy(
            weight = item.weight.add(productItem.weight?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO),
            ids = (item.ids.toList() + productItem.id).toPersistentList(),
            measureCount = productItem.customMeasureCount?.let { (item.measureCount ?: BigDecimal.ZERO).add(BigDecimal(it.toString())) } ?: item.measureCount,
        )
    }

    // Products are merged by product id and cart state, other items by their own id.
    override fun invoke(productItems: List<ProductItem>) : List<ShoppingListItem> {
        // A LinkedHashSet keeps first-seen order, but a merged row is removed and added again, so
        // it moves to the end.
        val listItems = mutableSetOf<ShoppingListItem>()
        // Products whose productId is null and whose cart state is equal merge together, and an
        // item with an unknown type becomes a PRODUCT row yet is matched by id.
        productItems.forEach { productItem ->
            val matcher: (ShoppingListItem) -> Boolean = if (productItem.type == ShoppingItemType.PRODUCT.name.lowercase()) {
                { matchesProductAndCart(productItem, it) }
            } else {
                { matchesItemId(productItem, it) }
            }
            // The search is linear for each input, so the work grows with the square of the list
            // size.
            listItems.find { matcher.invoke(it) }.let { existingItem ->
                if (existingItem == null) {
                    listItems += createItem(productItem)
                } else {
                    mergeItem(existingItem, productItem).let { mergedItem->
                        listItems -= existingItem
                        listItems += mergedItem
                    }
                }
            }
        }
        return listItems.toList()
    }

}
