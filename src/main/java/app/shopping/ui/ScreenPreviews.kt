/*
 * Holds three composable lambdas used as samples: two icons tinted with AppTheme.colors.iconTint
 * at 24 dp, and a shopping list view filled with two sample items. Each private lambda calls one
 * private render function. Only the first two lambdas get internal getters, and these return the
 * stored instances.
 */
package app.shopping.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.shopping.ShoppingItemType
import app.shopping.ShoppingListItem
import addproduct.ShoppingListState
import icons.AppIcons
import ui2.AppTheme
import kotlinx.collections.immutable.persistentListOf
import java.math.BigDecimal

internal object ScreenPreviews {

    /**
     * Each lambda is created once with the object and calls its render function on each
     * composition.
     */
    private val firstPreview: @Composable () -> Unit = { renderBasicPreview() }
    private val secondPreview: @Composable () -> Unit = { renderProductListPreview() }
    private val thirdPreview: @Composable () -> Unit = { renderSecondaryPreview() }

    internal val getFirstPreview: @Composable () -> Unit get() = firstPreview
    internal val getSecondPreview: @Composable () -> Unit get() = secondPreview

    @Composable
    private fun renderSecondaryPreview() {
        // Shares size and tint with the basic icon and differs only in the drawable.
        Image(
            painter = androidx.compose.ui.res.painterResource(AppIcons.shoppingListSecondaryIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
        )
    }

    @Composable
    private fun renderProductListPreview() {
        // Two items, milk as PRODUCT and bread as CUSTOM, with the amount picker set to a copy of
        // the bread item. BigDecimal(1.0.toString()) builds from the text "1.0", so the amount
        // keeps scale 1; BigDecimal(1.0) would give 1 with scale 0. All six callbacks are empty,
        // so taps here change nothing.
        ShoppingListStateView(
            shoppingListState = ShoppingListState(
                shoppingList = persistentListOf(
                    ShoppingListItem(
                        1,
                        false,
                        1,
                        1,
                        "Молоко",
                        BigDecimal(1.0.toString()),
                        persistentListOf(1, 2),
                        ShoppingItemType.PRODUCT
                    ),
                    ShoppingListItem(
                        2,
                        false,
                        2,
                        1,
                        "Хлеб",
                        BigDecimal(1.0.toString()),
                        persistentListOf(1, 2),
                        ShoppingItemType.CUSTOM
                    )
                ),
                measureSelectorItem = null,
                recipePickerItem = null,
                isPickingCategory = false,
                shoppingListItemDialogState = null,
                shoppingListItemToAmountPicker = ShoppingListItem(
                    2,
                    false,
                    2,
                    1,
                    "Хлеб",
                    BigDecimal(1.0.toString()),
                    persistentListOf(1, 2),
                    ShoppingItemType.CUSTOM
                ),
                isSelectionMode = false,
                isReorderMode = false
            ),
            onMoveItemToOtherList = {},
            onDeleteItem = {},
            onToggleChecked = {},
            onIncrement = {},
            onDecrement = {},
            onEditAmount = {}
        )
    }

    @Composable
    private fun renderBasicPreview() {
        // Icon sized to 24 dp and tinted by the theme, so it follows the active color scheme.
        Image(
            painter = androidx.compose.ui.res.painterResource(AppIcons.shoppingListIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
        )
    }
}
