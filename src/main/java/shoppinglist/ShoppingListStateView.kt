/*
 * Renders the shopping-list screen from a ShoppingListState: a top bar with share and clear
 * actions, a floating add button, and a body that shows an error, a loader, an empty placeholder
 * or the list itself. ShoppingListStateView holds the screen-local state: the snackbar host, the
 * clear-dialog flag and the FAB-expanded flag. It passes these down so the top bar, the FAB and
 * the body read and write the same values. Sharing tracks an analytics event, builds numbered
 * plain text from the items not yet in the cart, and opens a system chooser whose selection is
 * reported to ShareReceiver.
 */
package shoppinglist

import addproduct.ShoppingListState
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ru.x5.shopping_list.ShareShoppingListBroadcastReceiver as ShareReceiver
import app.analytics2.ShoppingListEvent
import app.dialog.alertDialogContent
import app.error.AppError
import app.error.ErrorContent
import app.food2.FoodTopAppBar
import app.format.formatMoneyValue
import app.format.replaceDotWithComma
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.shopping.ShoppingListItem
import app.snackbar.snackbarContent
import app.snackbar.snackbarContentVariant
import testing.withTestTag as autotestTag
import loader.LoaderBody
import org.koin.compose.koinInject
import shoppinglist.ShoppingListStrings
import app.shopping.ui.MainFab
import ui2.AppTheme
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Shows a retry snackbar chosen by the type of errorResult: one variant for a network timeout and
 * another for a general failure. Any other value, null included, shows nothing. Retry calls
 * onRetry.
 */
@Composable
private fun ShowStatusIndicator(
    state: ShoppingListState,
    onRetry: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    val errorResult = state.errorResult
    if (errorResult is AppError.NetworkTimeoutFailure) {
        snackbarContent(onRetryClick = { onRetry() }, snackbarHostState = snackbarHostState)
    } else if (state.errorResult is AppError.GeneralFailure) {
        snackbarContentVariant(onRetryClick = { onRetry() }, snackbarHostState = snackbarHostState)
    }
}

@Composable
private fun clearButtonContent(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.autotestTag("ShoppingListAppBarClearButton"),
    ) {
        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
    }
}

/**
 * The icon's click computes nothing itself; it delegates to shareList, which tracks the tap and
 * then launches the chooser.
 */
@Composable
private fun ShareButton(
    context: Context,
    myProducts: List<ShoppingListItem>,
    recipeProducts: List<ShoppingListItem>,
    event: ShoppingListEvent,
) {
    val modifier = Modifier.autotestTag("ShoppingListAppBarShareButton")
    // Keyed on all four inputs, so the remembered lambda is rebuilt whenever the lists, context or
    // tracker change. A stale lambda would otherwise share an outdated list.
    val onShareClicked: () -> Unit = remember(event, myProducts, recipeProducts, context) {
        { shareList(event, myProducts, recipeProducts, context) }
    }
    IconButton(
        onClick = onShareClicked,
        modifier = modifier,
    ) {
        Icon(imageVector = Icons.Default.Share, contentDescription = null)
    }
}

private fun shareList(
    event: ShoppingListEvent,
    myProducts: List<ShoppingListItem>,
    recipeProducts: List<ShoppingListItem>,
    context: Context,
) {
    // The tracked count covers every item in both lists, including those in the cart, even though
    // buildShareText leaves in-cart items out of the text.
    val itemsCount = myProducts.size + recipeProducts.size
    val count = ShoppingListEvent.ItemsCount(itemsCount)
    event.track(ShoppingListEvent.Interaction.TapOnShare(count))
    launchShareIntent(context, myProducts, recipeProducts)
}

/**
 * The dialog is composed only while the flag is true, so setting the flag to false is what closes
 * it.
 */
@Composable
private fun ShowMessageDialog(dialogShown: MutableState<Boolean>, onConfirm: () -> Unit) {
    if (dialogShown.value) {
        alertDialogContent(
            title = stringResource(ShoppingListStrings.clearDialogTitle),
            message = "",
            isShown = dialogShown.value,
            onDismiss = { hideDialog(dialogShown) },
            onDismissWithResult = { hideDialogAndRun(dialogShown, onConfirm) },
            confirmButtonText = stringResource(ShoppingListStrings.clearDialogConfirm),
            dismissButtonText = stringResource(ShoppingListStrings.clearDialogCancel),
            confirmButtonColor = AppTheme.colors.negative,
        )
    }
}

private fun hideDialog(dialogShown: MutableState<Boolean>) {
    dialogShown.value = false
}

/**
 * Clears the flag before running the action, so the dialog disappears on confirm whatever the
 * action then does.
 */
private inline fun hideDialogAndRun(dialogShown: MutableState<Boolean>, action: () -> Unit) {
    dialogShown.value = false
    action()
}

/**
 * Entry point for the screen; it owns the three remembered states and wires the caller's callbacks
 * into the top bar, FAB and body.
 */
@Composable
public fun ShoppingListStateView(
    shoppingListState: ShoppingListState,
    onRetry: () -> Unit = {},
    onClearClick: () -> Unit = {},
    onFabClick: () -> Unit = {},
    onItemChecked: (ShoppingListItem) -> Unit = {},
    onItemEdited: (ShoppingListItem) -> Unit = {},
    onItemMoved: (ShoppingListItem) -> Unit = {},
    onItemRemoved: (ShoppingListItem) -> Unit = {},
    onAddClick: () -> Unit = {},
    onBottomClick: () -> Unit = {},
) {
    // This starts once when the view enters composition and loads the list each time its screen is
    // resumed, as when the add sheet over it closes, so a product saved there shows.
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { onAddClick() }
    }
    val snackbarHostState: SnackbarHostState = remember {
        SnackbarHostState()
    }
    val dialogShown: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // Shared by MainFab, which toggles it, and the list body, which is disabled while it is true.
    val fabExpanded: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    val context: Context = LocalContext.current
    val event: ShoppingListEvent = koinInject()
    // Collected here so the top bar recomposes when share visibility changes without the whole
    // state object changing.
    val shareVisible: State<Boolean> = shoppingListState.shareButtonVisible.collectAsState()
    Scaffold(
        modifier = Modifier.autotestTag("ShoppingListView").fillMaxSize(),
        topBar = {
            TopAppBarTitle(onRetry, dialogShown, onClearClick, shoppingListState, shareVisible, context, event)
        },
        floatingActionButton = {
            BottomBar(shoppingListState, event, onBottomClick, fabExpanded)
        },
        containerColor = AppTheme.colors.background,
    ) { paddings ->
        ShoppingListLayout(
            shoppingListState,
            onFabClick,
            snackbarHostState,
            onAddClick,
            onItemChecked,
            onItemEdited,
            onItemMoved,
            onItemRemoved,
            fabExpanded,
            paddings,
        )
    }
}

/**
 * Plain read of a boolean flag; it is used for the FAB-expanded flag as well as for dialogs.
 */
private fun isDialogShown(flag: MutableState<Boolean>): Boolean = flag.value

private fun writeFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Wraps the shared app bar; the navigation click is whatever callback arrives as onBack.
 */
@Composable
private fun TopAppBarTitle(
    onBack: () -> Unit,
    dialogShown: MutableState<Boolean>,
    onClick: () -> Unit,
    state: ShoppingListState,
    shareVisible: State<Boolean>,
    context: Context,
    event: ShoppingListEvent,
) {
    FoodTopAppBar(
        title = stringResource(ShoppingListStrings.shoppingListTitle),
        onNavigationClick = onBack,
        navigationIconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary),
        actions = {
            TopAppBarActions(dialogShown, onClick, state, shareVisible, context, event)
        },
    )
}

@Composable
private fun TopAppBarActions(
    dialogShown: MutableState<Boolean>,
    onClick: () -> Unit,
    state: ShoppingListState,
    shareVisible: State<Boolean>,
    context: Context,
    event: ShoppingListEvent,
) {
    // Composed before the empty check below, so an open clear dialog stays on screen even after
    // the list becomes empty.
    ShowMessageDialog(dialogShown, onClick)
    // With no products in either list, neither share nor clear is offered.
    if (state.myProducts.isEmpty() && state.recipeProducts.isEmpty()) {
        return
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (shareVisible.value) {
            ShareButton(context, state.myProducts, state.recipeProducts, event)
        }
        // Clear does not act at once; it only raises the confirmation dialog, whose confirm runs
        // onClick.
        clearButtonContent { showDialog(dialogShown) }
    }
}

@Composable
private fun BottomBar(
    state: ShoppingListState,
    event: ShoppingListEvent,
    onFabClick: () -> Unit,
    fabExpanded: MutableState<Boolean>,
) {
    // The FAB appears only when the screen is not loading, not told to hide it, and has no error.
    if (!state.isLoading && !state.isAddButtonHidden && state.error == null) {
        MainFab(
            isDialogShown(fabExpanded),
            { toggleFlagState(fabExpanded) },
            { dispatchAddProduct(event, state) },
            { onFabClick() },
        )
    }
}

/**
 * Flips the flag, for example false to true on the first tap, and back on the next.
 */
private fun toggleFlagState(flag: MutableState<Boolean>) {
    val cur = isDialogShown(flag)
    writeFlag(flag, !cur)
}

/**
 * Tracks the add-product action, then navigates to the custom-product route for the current list.
 */
private fun dispatchAddProduct(event: ShoppingListEvent, state: ShoppingListState) {
    val actionType = ShoppingListEvent.ActionType.ADD_PRODUCT
    event.track(ShoppingListEvent.Interaction.ClickOnAddProductOrFindRecipe(actionType))
    // A list without an id still navigates, using -1 in place of the id.
    val gesture = state.shoppingListId ?: -1
    val path = Route.AddCustomProduct.buildPath(gesture)
    NavDispatcher.navigate(path)
}

/**
 * The body picks exactly one content block, in this priority: error, then loading, then empty,
 * then the list.
 */
@Composable
private fun ShoppingListLayout(
    state: ShoppingListState,
    onStatusAction: () -> Unit,
    snackbarHostState: SnackbarHostState,
    onRetry: () -> Unit,
    onItemChecked: (ShoppingListItem) -> Unit,
    onItemEdited: (ShoppingListItem) -> Unit,
    onItemMoved: (ShoppingListItem) -> Unit,
    onItemRemoved: (ShoppingListItem) -> Unit,
    fabExpanded: MutableState<Boolean>,
    paddings: PaddingValues,
) {
    Column(
        modifier = Modifier.padding(paddings).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The snackbar indicator is composed in every branch, so a timeout or general failure can
        // show alongside any content.
        ShowStatusIndicator(state, onStatusAction, snackbarHostState)
        val stateError = state.error
        if (stateError != null) {
            ErrorContent(
                error = stateError,
                onNavigateToMain = NavDispatcher::navigateToMain,
                onRetry = onRetry,
            )
        } else if (state.isLoading) {
            LoaderBody()
        } else if (state.myProducts.isEmpty() && state.recipeProducts.isEmpty()) {
            ShoppingListEmptyContent()
        } else {
            // While the FAB menu is expanded the list is rendered disabled, so item gestures are
            // blocked.
            val flag = isDialogShown(fabExpanded)
            renderShoppingListScreen(
                state = state,
                onItemChecked = onItemChecked,
                onItemEdited = onItemEdited,
                onItemMoved = onItemMoved,
                onItemRemoved = onItemRemoved,
                snackbarHostState = snackbarHostState,
                isEnabled = !flag,
            )
        }
    }
}

private fun showDialog(dialogShown: MutableState<Boolean>) {
    dialogShown.value = true
}

/**
 * Builds the share text. Each list is filtered to items not in the cart, numbered from 1 after
 * filtering, and joined one item per line under its section header.
 */
private fun buildShareText(
    context: Context,
    myProducts: List<ShoppingListItem>,
    recipeProducts: List<ShoppingListItem>,
): String {
    val piecesPostfix = context.getString(ShoppingListStrings.piecesPostfix)
    val kgPostfix = context.getString(ShoppingListStrings.kgPostfix)
    val myProductsText = context.getString(ShoppingListStrings.myProductsHeader)
    val recipesText = context.getString(ShoppingListStrings.recipesHeader)
    // Items already in the cart are left out of the shared text
    val myProductsList = myProducts.filter { !it.isInCart }.mapIndexed { index, shoppingListItem -> formatProductLine(piecesPostfix, kgPostfix, index, shoppingListItem) }.joinToString(separator = "\n")
    val recipeProductsList = recipeProducts.filter { !it.isInCart }.mapIndexed { index, shoppingListItem -> formatProductLine(piecesPostfix, kgPostfix, index, shoppingListItem) }.joinToString(separator = "\n")
    // An empty section is left out with its header. When both sections are empty the result is an
    // empty string.
    return buildString {
        if (myProductsList.length > 0) {
            append("$myProductsText\n$myProductsList")
        }
        // The blank line between sections is added only when both have content, so neither end of
        // the text gets stray separators.
        if (myProductsList.length > 0 && recipeProductsList.length > 0) {
            append("\n\n")
        }
        if (recipeProductsList.length > 0) {
            append("$recipesText\n$recipeProductsList")
        }
    }
}

/**
 * Formats one line as "n. title - quantity". The number is the zero-based index plus one, so index
 * 0 gives "1.".
 */
private fun formatProductLine(piecesPostfix: String, kgPostfix: String, index: Int, product: ShoppingListItem): String {
    val n = index + 1
    // BigDecimal equality also compares scale, so only a zero with scale 0 takes this title-only
    // branch. A zero such as 0.000 falls through to the quantity formatting below.
    if (product.weight == BigDecimal.ZERO) {
        val str = product.title
        return "$n. $str"
    }
    // Weights at or above largeWeightThreshold() are formatted through formatMoneyValue with
    // commas for dots and piecesPostfix. Smaller ones are printed as decimals with kgPostfix.
    val numStr = if (product.weight >= largeWeightThreshold()) {
        val raw = formatMoneyValue(product.weight)
        "${raw.replaceDotWithComma()} $piecesPostfix"
    } else {
        val weight = product.weight
        // Trailing zeros are stripped and toPlainString avoids exponent notation: 1.500 becomes
        // "1.5", and 100 stays "100" rather than "1E+2". A zero of any scale is printed as "0".
        val plain = (if (weight.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else weight.stripTrailingZeros()).toPlainString()
        "$plain $kgPostfix"
    }
    return buildString {
        append(n)
        append(". ")
        append(product.title)
        append(" - ")
        append(numStr)
    }
}

/**
 * Builds the text, wraps it in a plain-text SEND intent and starts a chooser for it from the given
 * context.
 */
private fun launchShareIntent(context: Context, myProducts: List<ShoppingListItem>, recipeProducts: List<ShoppingListItem>) {
    val text1 = buildShareText(context, myProducts, recipeProducts)

    val extras = Intent().apply {
        action = "android.intent.action.SEND"
        putExtra("android.intent.extra.TEXT", text1)
        type = "text/plain"
    }

    // The broadcast PendingIntent targets ShareReceiver explicitly by class.
    val target = ShareReceiver::class.java
    // FLAG_UPDATE_CURRENT | FLAG_MUTABLE
    val pendingIntent = PendingIntent.getBroadcast(context, 1001, Intent(context, target), 167772160)

    // Passing the PendingIntent's IntentSender makes the system notify ShareReceiver with the
    // component the user picked. The chooser gets no title.
    val intent = Intent.createChooser(extras, null as CharSequence?, pendingIntent.intentSender)
    context.startActivity(intent)
}
