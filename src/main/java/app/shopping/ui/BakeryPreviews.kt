/*
 * Builds sample composables for the shopping list UI: a full list screen with six sample items and
 * the amount picker set, a snackbar drawn in the app colors, one list row with a long name, and a
 * tinted accent icon. Each private lambda wraps one private render function and captures no state.
 * Only the snackbar and icon lambdas get internal getters. Colors come from AppTheme and
 * ColorSchemeHolder when the lambda is composed.
 */
package app.shopping.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import app.shopping.ShoppingItemType
import app.shopping.ShoppingListItem
import addproduct.ShoppingListState
import icons.AppIcons
import ui2.AppTheme
import ui.layout.ColorSchemeHolder
import kotlinx.collections.immutable.persistentListOf
import java.math.BigDecimal

/**
 * Groups the sample render functions, so the lambdas can call the private functions while callers
 * only receive the lambdas.
 */
internal object BakeryPreviews {

    /**
     * The caller supplies the SnackbarData, for example from a snackbar host, and this lambda only
     * styles it.
     */
    private val previewBar: @Composable (SnackbarData) -> Unit = { data -> renderBakeryDataPreview(data) }
    private val previewCard: @Composable () -> Unit = { renderIconPreview() }
    private val previewList: @Composable () -> Unit = { renderBakeryPreview() }
    private val previewFooter: @Composable () -> Unit = { renderLongNamePreview() }

    /**
     * Each getter returns the stored lambda, so every read gives the same instance rather than a
     * new one.
     */
    internal val getPreviewBar: @Composable (SnackbarData) -> Unit get() = previewBar
    internal val getPreviewCard: @Composable () -> Unit get() = previewCard

    @Composable
    private fun renderBakeryPreview() {

        // The six items alternate CUSTOM and PRODUCT, and every PRODUCT name ends with a space.
        // Amounts cover zero at two scales (valueOf(0L) is 0 and "0.0" is 0.0), a whole 2000, a
        // fractional 2000.2 and 2.0, so number formatting shows side by side. isFabMenuExpanded is
        // true, so the menu is drawn open.
        ShoppingListScreen(
            shoppingListState = ShoppingListState(
                shoppingList = persistentListOf(
                    ShoppingListItem(
                        0,
                        true,
                        0,
                        0,
                        "Хлебозавод",
                        BigDecimal.valueOf(0L),
                        persistentListOf(),
                        ShoppingItemType.CUSTOM
                    ),
                    ShoppingListItem(
                        0,
                        true,
                        0,
                        0,
                        "Хлебозавод ",
                        BigDecimal("0.0"),
                        persistentListOf(),
                        ShoppingItemType.PRODUCT
                    ),
                    ShoppingListItem(
                        3,
                        true,
                        0,
                        0,
                        "Хлебозавод",
                        BigDecimal.valueOf(2000),
                        persistentListOf(),
                        ShoppingItemType.CUSTOM
                    ),
                    ShoppingListItem(
                        0,
                        true,
                        0,
                        0,
                        "Хлебозавод ",
                        BigDecimal("2000.2"),
                        persistentListOf(),
                        ShoppingItemType.PRODUCT
                    ),
                    ShoppingListItem(
                        0,
                        true,
                        0,
                        0,
                        "Хлебозавод",
                        BigDecimal("2.0"),
                        persistentListOf(),
                        ShoppingItemType.CUSTOM
                    ),
                    ShoppingListItem(
                        0,
                        true,
                        0,
                        0,
                        "Хлебозавод ",
                        BigDecimal("2.0"),
                        persistentListOf(),
                        ShoppingItemType.PRODUCT
                    ),
                ),
                shoppingListItemDialogState = null,
                shoppingListItemToAmountPicker = ShoppingListItem(
                    3,
                    true,
                    0,
                    0,
                    "Хлебозавод",
                    BigDecimal("2.0"),
                    persistentListOf(),
                    ShoppingItemType.CUSTOM
                ),
            ),
            snackbarHostState = SnackbarHostState(),
            isFabMenuExpanded = true,
        )
    }

    @Composable
    private fun renderBakeryDataPreview(data: SnackbarData) {
        // Action text and message share one color, so the action is not set apart by color.
        Snackbar(
            data,
            actionColor = ColorSchemeHolder.snackbarContent,
            contentColor = ColorSchemeHolder.snackbarContent,
            backgroundColor = ColorSchemeHolder.snackbarBackground,
        )
    }

    @Composable
    private fun renderLongNamePreview() {
        // An empty ShoppingListState() is passed with one item, so the long name is checked alone
        // on an even-index row.
        displayShoppingListEntryRow(
            shoppingListState = ShoppingListState(),
            item = ShoppingListItem(
                0,
                true,
                0,
                0,
                "Самое большое название по длине кот",
                BigDecimal.valueOf(2),
                persistentListOf(),
                ShoppingItemType.CUSTOM
            ),
            isEvenIndex = true,
        )
    }

    @Composable
    private fun renderIconPreview() {
        // wrapContentSize lets the drawable keep its own size instead of a fixed one.
        Image(
            painter = androidx.compose.ui.res.painterResource(AppIcons.accentIcon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            colorFilter = ColorFilter.tint(AppTheme.colors.accent),
        )
    }

}
