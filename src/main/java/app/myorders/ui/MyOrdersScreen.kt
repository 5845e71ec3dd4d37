/*
 * Draws the "My orders" screen in its empty state: a top bar, a picture with a message, a shop
 * button and a pinned "write to us" block at the bottom. The screen keeps no state and does no
 * navigation itself. Every user action is reported as an OrdersDeeplinkHandler value through the
 * single `action` callback. Back sends MainScreenAction, the shop button sends OrdersWebAction and
 * the bottom block sends StoreSupportAction, so the caller decides where each one leads.
 */
package app.myorders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.food2.AppBar
import ui.button.ButtonEnabledState
import ui.button.TextLayoutOptions
import app.buttons.Button as drawButton
import app.ui.components3.StyledText as styledText
import app.orders.OrdersDeeplinkHandler
import ordersresources.R
import ui.button3.EnabledState
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

/**
 * The caller's modifier is applied first and the test tag and full-size fill are chained after it.
 * The default no-op `action` lets the screen render, for example in previews or tests, without any
 * navigation attached.
 */
@Composable
fun MyOrdersView(
    modifier: Modifier = Modifier,
    action: (OrdersDeeplinkHandler) -> Unit = {},
) {
    // The support block is placed in bottomBar rather than in the column, so it stays pinned at
    // the bottom while the content sits above it.
    Scaffold(
        modifier = modifier
            .testTag("MyOrdersView")
            .fillMaxSize(),
        topBar = {
            ordersTopBar(action)
        },
        bottomBar = {
            writeToUsButton(action)
        },
        backgroundColor = AppTheme.colors.backgroundPrimary,
    ) { paddingValues ->
        drawOrdersContent(action, paddingValues)
    }
}

@Composable
private fun drawOrdersContent(
    action: (OrdersDeeplinkHandler) -> Unit,
    paddingValues: PaddingValues,
) {
    // Applying the Scaffold's padding keeps the column from being drawn under the top bar or the
    // pinned bottom block.
    Column(
        modifier = Modifier
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With a null content description, accessibility services treat the picture as decorative
        // and read only the text below it.
        Image(
            painter = androidx.compose.ui.res.painterResource(R.drawable.my_orders_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
        )

        styledText(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            text = androidx.compose.ui.res.stringResource(R.string.my_orders_empty_text),
            style = AppTheme.typography.bodyL,
            textAlign = TextAlign.Center,
        )

        drawButton(
            modifier = Modifier
                .testTag("MyOrdersToPerekButton")
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = androidx.compose.ui.res.stringResource(R.string.my_orders_go_to_shop),
            enabled = EnabledState.ENABLED,
        ) {
            // The shop button only reports OrdersWebAction; opening the shop is left to whoever
            // handles the callback.
            action.invoke(OrdersDeeplinkHandler.OrdersWebAction)
        }
    }
}

@Composable
private fun ordersTopBar(
    action: (OrdersDeeplinkHandler) -> Unit,
) {
    AppBar(
        title = androidx.compose.ui.res.stringResource(R.string.my_orders_title),
        onBack = { action.invoke(OrdersDeeplinkHandler.MainScreenAction) },
        backIconColorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
    )
}

@Composable
private fun writeToUsButton(
    action: (OrdersDeeplinkHandler) -> Unit,
) {
    WriteToUsBlock(
        modifier = Modifier
            .testTag("MyOrdersWriteToUs")
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        onClick = { action.invoke(OrdersDeeplinkHandler.StoreSupportAction) }
    )
}
