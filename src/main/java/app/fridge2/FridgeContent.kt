/*
 * Renders the fridge screen: a top search bar, an optional closable notice, the chosen products
 * with an add chip, a list of popular products, and a search button pinned to the bottom. Every
 * user action is sent to the caller as a FridgeEvent through the single onEvent callback, and the
 * screen only reads fridgeState and the two product lists. FridgeContent arranges the layout,
 * productSection stacks SelectedProducts above PopularProducts, and the product lists decide which
 * chips appear and whether the add chip and search button are enabled.
 */
package app.fridge2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.chips.ActionChip
import app.chips.IconChip
import app.chips.model.ChipState
import app.chips.model.IconPosition
import fridge.FridgeProduct
import app.fridge.R
import app.fridge.store.FridgeEffect as FridgeSingleEvent
import app.fridge.store.FridgeState
import app.settings2.SingleEventChannel
import ui.button.ButtonEnabledState
import app.ui.buttons.PrimaryButton
import app.ui.notification.Notification
import app.ui.notification.TrailingType as NotificationMode
import app.ui.notification.NotificationType
import app.ui.components3.StyledText as Label
import app.ui.topbar.SearchTopBar
import ui2.AppTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * Fridge screen: the selected products, the popular products and the search button.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun FridgeContent(
    modifier: Modifier = Modifier,
    fridgeState: FridgeState,
    singleEvent: SingleEventChannel<FridgeSingleEvent>,
    productList: ImmutableList<FridgeProduct>,
    popularProductsIdList: ImmutableList<FridgeProduct>,
    onEvent: (FridgeEvent) -> Unit = {}
) {
    // The Scaffold's content padding is discarded (the lambda takes it as _), so both content
    // columns are laid out without it. The second column is drawn over the scrolling one.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            SearchTopBar(
                searchHint = stringResource(R.string.fridge_search_hint),
                title = stringResource(R.string.fridge_title),
                isSearchEnabled = fridgeState.isAiChatBotEnabled,
                searchText = "",
                isElevated = false,
                onBackClick = { onEvent(FridgeEvent.BackClicked) },
                onHelpClick = { onEvent(FridgeEvent.HelpClicked) },
                onSearchClick = { onEvent(FridgeEvent.SearchBarClicked) }
            )
        },
        backgroundColor = AppTheme.colors.background
    ) { _ ->
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The notice shows while the state flag is false. Closing it only emits
            // CloseNotificationClicked, so it stays visible until the caller supplies a state with
            // the flag set.
            if (!fridgeState.isNotificationClosed) {
                Notification(
                    modifier = Modifier.padding(top = 24.dp),
                    title = stringResource(R.string.fridge_notification_title),
                    viewType = NotificationType.INFO,
                    trailing = NotificationMode.CLOSABLE,
                    text = AnnotatedString(stringResource(R.string.fridge_notification_message)),
                    onClose = { onEvent(FridgeEvent.CloseNotificationClicked) }
                )
            }
            // For example, with two products selected the add chip is enabled; with three it is
            // disabled. The limit is checked here on the list size alone.
            productSection(
                // More products can be added while fewer than three are selected
                isAddEnabled = productList.size < 3,
                onRemoveClick = { onEvent(FridgeEvent.ProductRemoved(it)) },
                onSelectClick = { onEvent(FridgeEvent.ProductSelected(it)) },
                productList = productList,
                popularList = popularProductsIdList,
                onAddClick = { onEvent(FridgeEvent.AddProductClicked) }
            )
            // Keeps the list clear of the button placed over it
            Spacer(modifier = Modifier.height(108.dp))
        }
        // A full-size column whose weighted spacer takes all the leftover height, which pushes the
        // event handler and the button to the bottom edge over the scrolling list.
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.weight(1f))
            // Called with the single-event channel from inside the composition, after the spacer
            // and before the button.
            fridgeSingleEventHandler(singleEvent)
            // The button follows the selection: an empty list gives DISABLED, and one or more
            // products give ENABLED.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                text = stringResource(R.string.fridge_search_button),
                state = if (productList.isEmpty()) ButtonEnabledState.DISABLED else ButtonEnabledState.ENABLED,
                onClick = { onEvent(FridgeEvent.SearchClicked) }
            )
        }
    }
}

/**
 * Selected products followed by the popular products.
 */
@Composable
private fun productSection(
    onRemoveClick: (FridgeProduct) -> Unit,
    onSelectClick: (FridgeProduct) -> Unit,
    productList: ImmutableList<FridgeProduct>,
    popularList: ImmutableList<FridgeProduct>,
    onAddClick: () -> Unit,
    isAddEnabled: Boolean
) {
    // Starts 24 dp below the notice, or below the top of the scrolling column when the notice is
    // hidden.
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxSize()
    ) {
        // The remove callback is passed as SelectedProducts' click handler, so tapping a chosen
        // product emits ProductRemoved. Tapping a popular product emits ProductSelected.
        SelectedProducts(onRemoveClick, productList, onAddClick, isAddEnabled)
        PopularProducts(onSelectClick, popularList)
    }
}

/**
 * Draws a header row with the title and a count, then a wrapping row of chips for the selected
 * products, with the add chip last. Chips wrap onto new lines with 12 dp gaps both ways.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SelectedProducts(
    onProductClick: (FridgeProduct) -> Unit,
    productList: ImmutableList<FridgeProduct>,
    onAddClick: () -> Unit,
    isAddEnabled: Boolean
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the title all the width the count label does not need, so the count sits
        // at the right end.
        Label(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.fridge_selected_products_title),
            style = AppTheme.typography.title
        )
        // The size is passed as a format argument, so two selected products fill the resource's
        // placeholder with 2.
        Label(
            text = stringResource(R.string.fridge_selected_products_count, productList.size),
            style = AppTheme.typography.caption
        )
    }
    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each chip captures its own product, so a tap reports exactly that product. The icon sits
        // at the end of the chip.
        for (product in productList) {
            IconChip(
                modifier = Modifier.height(40.dp),
                text = product.title,
                iconPosition = IconPosition.END,
                onClick = { onProductClick(product) }
            )
        }
        // The add chip is still shown when disabled. It comes after the product chips, so it
        // always sits last in the flow.
        ActionChip(
            text = stringResource(R.string.fridge_add_product),
            state = if (isAddEnabled) ChipState.ENABLED else ChipState.DISABLED,
            onClick = onAddClick
        )
    }
}

/**
 * Draws the popular-products title and a wrapping row of chips, one per product, each reporting
 * its product when tapped.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PopularProducts(
    onProductClick: (FridgeProduct) -> Unit,
    popularList: ImmutableList<FridgeProduct>
) {
    Label(
        modifier = Modifier.padding(top = 24.dp),
        text = stringResource(R.string.fridge_popular_products_title),
        style = AppTheme.typography.title
    )
    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        for (product in popularList) {
            IconChip(
                modifier = Modifier.testTag("FiltersUnselectedChip" + product.title),
                text = product.title,
                iconPosition = IconPosition.START,
                onClick = { onProductClick(product) }
            )
        }
    }
}
