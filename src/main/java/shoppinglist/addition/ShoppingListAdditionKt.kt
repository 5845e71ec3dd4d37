/*
 * Renders a bottom sheet where the user sets a quantity, picks products from ingredient blocks and
 * confirms adding them to a shopping list. All data arrives in one AdditionToShoppingListState,
 * and every interaction leaves as an AdditionToShoppingListViewEvent through a single callback, so
 * the sheet changes only when the caller sends a new state. BottomSheetContent stacks the counter
 * and one selectable list per block in a scrolling column, with an error notice and the add button
 * pinned over its bottom edge. A selection is keyed by product id together with its list's title.
 */
package shoppinglist.addition

import dorberix.AdditionToShoppingListState
import dorberix.AdditionToShoppingListViewEvent
import dorberix.SelectedProduct as ProductSelectionItem
import additionres.AdditionStrings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetView
import app.ui.buttons.PrimaryButton
import ui.button.ButtonEnabledState
import androidx.compose.ui.res.stringResource
import commonres.ContentTypeIds
import app.ui.card.ClickerButtons
import dropdown.DropdownProductList
import app.error.AppError
import app.ui.components3.StyledText
import notification.InlineNotification
import app.ui.notification.NotificationType
import app.edge.IngredientsBlock
import kotlinx.collections.immutable.PersistentList
import shoppingres.ShoppingStrings
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

/**
 * Public entry point; the test tag lets UI tests find the sheet.
 */
@Composable
fun ShoppingListAdditionView(
    state: AdditionToShoppingListState,
    onViewEvent: (AdditionToShoppingListViewEvent) -> Unit,
) {
    BottomSheetView(
        modifier = Modifier.testTag("ShoppingListAdditionView"),
    ) {
        BottomSheetContent(state, onViewEvent)
    }
}

@Composable
private fun BottomSheetContent(
    viewState: AdditionToShoppingListState,
    onViewEvent: (AdditionToShoppingListViewEvent) -> Unit,
) {
    // The Box layers the bar over the column: both start at the top, then the bar is aligned to
    // the bottom and drawn on top of the scrolling content.
    Box(contentAlignment = Alignment.TopCenter) {
        // The column takes 95% of the sheet width and scrolls as a whole, so every list scrolls
        // together rather than each one separately.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the current portion value is passed down; the counter changes it by sending
            // QuantityChanged, never by writing to the state.
            QuantityCounter(viewState.portions.value, onViewEvent)
            Spacer(modifier = Modifier.height(24.dp))
            // The main block comes first. Each optional group follows, with 24dp above it, and
            // every list shares the same selection set.
            viewState.mainIngredients.let {
                ProductSelectionList(
                    list = it,
                    selectedOptionals = viewState.selectedProducts,
                    onViewEvent = onViewEvent,
                )
            }
            viewState.optionalIngredients.groups.forEach { optional ->
                Spacer(modifier = Modifier.height(24.dp))
                ProductSelectionList(
                    list = optional,
                    selectedOptionals = viewState.selectedProducts,
                    onViewEvent = onViewEvent,
                )
            }
            // This trailing space lets the last rows scroll up past the pinned bar instead of
            // staying hidden beneath it.
            Spacer(modifier = Modifier.height(108.dp))
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .wrapContentHeight()
                .background(AppTheme.colors.sheetBackground),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val unavailableMessage = stringResource(ContentTypeIds.errorUnavailable)
                val offlineMessage = stringResource(ContentTypeIds.errorOffline)
                val genericMessage = stringResource(ContentTypeIds.errorGeneric)
                // An offline failure maps to the offline text and a network timeout to the
                // unavailable text. Every other value, null included, maps to the generic text;
                // with null the notice is hidden anyway.
                val message =
                    when (viewState.error) {
                        is AppError.OfflineFailure -> offlineMessage
                        is AppError.NetworkTimeoutFailure -> unavailableMessage
                        else -> genericMessage
                    }
                // The notice is always composed and shown only while an error is set; closing it
                // sends Dismiss.
                InlineNotification(
                    type = NotificationType.NEGATIVE,
                    message = message,
                    onClose = { onViewEvent(AdditionToShoppingListViewEvent.Dismiss) },
                    visible = viewState.error != null,
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(AppTheme.colors.buttonBackground),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Loading takes priority over an empty selection: with isLoading true and
                    // nothing selected the button shows LOADING, not DISABLED. It is ENABLED only
                    // when not loading and at least one product is selected.
                    PrimaryButton(
                        modifier = Modifier
                            .testTag("ShoppingListAdditionAddToListButton")
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                        state =
                            if (viewState.isLoading) {
                                ButtonEnabledState.LOADING
                            } else if (viewState.selectedProducts.isEmpty()) {
                                ButtonEnabledState.DISABLED
                            } else {
                                ButtonEnabledState.ENABLED
                            },
                        text = stringResource(AdditionStrings.addToList),
                        onClick = { onViewEvent(AdditionToShoppingListViewEvent.Confirm) },
                    )
                }
            }
        }
    }
}

/**
 * Draws one ingredient block as a dropdown. The header checkbox is checked only when every product
 * of the block is selected. Ticking the header reports ExpandedChanged with the block, not one
 * event per product. An item checkbox or product click reports ProductChecked for that single id.
 */
@Composable
private fun ProductSelectionList(
    list: IngredientsBlock,
    selectedOptionals: PersistentList<ProductSelectionItem>,
    onViewEvent: (AdditionToShoppingListViewEvent) -> Unit,
) {
    // Built once for this call site and not rebuilt if `list` changes. Each item id is paired with
    // `list.title`, so the same product id in two lists counts as two selections.
    val products = remember { list.ingredients.map { ProductSelectionItem(it.id, list.title) } }
    // The state is keyed on whether every product is selected, so it is rebuilt whenever that
    // answer flips. Example: a block with two products, both selected, gives true. A header click
    // then flips it to false until the selection changes the key again. An empty block has
    // containsAll true, so it starts true.
    val isExpanded =
        remember(selectedOptionals.containsAll(products)) {
            mutableStateOf(selectedOptionals.containsAll(products))
        }
    // A product click sends the opposite of the product's current membership, so it toggles that
    // product. Example: id present, so ProductChecked(title, id, false) is sent. The header click
    // flips isExpanded first, then sends the new value.
    DropdownProductList(
        group = list,
        initiallyExpanded = false,
        onProductClick = { productId ->
            onViewEvent(
                AdditionToShoppingListViewEvent.ProductChecked(
                    list.title,
                    productId,
                    !selectedOptionals.contains(ProductSelectionItem(productId, list.title)),
                ),
            )
        },
        header = {
            ProductCheckBox(
                checked = selectedOptionals.containsAll(products),
                onCheckedChange = { checked ->
                    isExpanded.value = checked
                    onViewEvent(AdditionToShoppingListViewEvent.ExpandedChanged(list, checked))
                },
            )
            Spacer(modifier = Modifier.width(8.dp))
        },
        item = { productId ->
            ProductCheckBox(
                checked = selectedOptionals.contains(ProductSelectionItem(productId, list.title)),
                onCheckedChange = { productIsChecked ->
                    onViewEvent(
                        AdditionToShoppingListViewEvent.ProductChecked(
                            list.title,
                            productId,
                            productIsChecked,
                        ),
                    )
                },
            )
            Spacer(modifier = Modifier.width(8.dp))
        },
        onHeaderClick = {
            isExpanded.value = !isExpanded.value
            onViewEvent(AdditionToShoppingListViewEvent.ExpandedChanged(list, isExpanded.value))
        },
    )
}

/**
 * The opt-in covers the experimental minimum-touch-target local. The RowScope receiver is what
 * allows align(CenterVertically), so this composable can only be called inside a row scope.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RowScope.ProductCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Drops the minimum touch target so the checkbox does not enlarge the row
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Checked, unchecked and disabled all use the same theme color, so the box color stays the
        // same in every state. The tag is shared by the header and item checkboxes, so tests must
        // tell them apart by position.
        Checkbox(
            checked = checked,
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.CenterVertically)
                .testTag("ShoppingListAdditionMarkProductCheckBox"),
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.checkboxColor,
                uncheckedColor = AppTheme.colors.checkboxColor,
                disabledColor = AppTheme.colors.checkboxColor,
            ),
            onCheckedChange = { onCheckedChange(it) },
        )
    }
}

/**
 * Draws the quantity label and plus/minus buttons. No bounds are applied here: at quantity 0, a
 * decrease sends QuantityChanged(-1).
 */
@Composable
private fun QuantityCounter(
    quantity: Int,
    onViewEvent: (AdditionToShoppingListViewEvent) -> Unit,
) {
    // This spacer has no wrapper of its own, so it lands in the caller's Column directly above the
    // row.
    Spacer(modifier = Modifier.height(16.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label sits at the row's bottom edge while the buttons stay vertically centered.
        StyledText(
            Modifier.align(Alignment.Bottom),
            stringResource(ShoppingStrings.quantity),
            AppTheme.typography.bodyStyle,
            color = AppTheme.colors.textColor,
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Both lambdas capture the quantity from this composition. Two taps before the new state
        // arrives would send the same value twice, e.g. 3 → QuantityChanged(4) both times.
        ClickerButtons(
            Modifier.testTag("ShoppingListAdditionCounter"),
            quantity,
            onDecrease = { onViewEvent(AdditionToShoppingListViewEvent.QuantityChanged(quantity - 1)) },
            onIncrease = { onViewEvent(AdditionToShoppingListViewEvent.QuantityChanged(quantity + 1)) },
        )
    }
}
