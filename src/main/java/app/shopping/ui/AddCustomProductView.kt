/*
 * Builds the Compose screen for adding one or more custom products to a shopping list, or for
 * editing one product's name. The top-level composable draws everything from an
 * AddCustomProductState and turns each user action into a ProductEvent sent through onEvent. The
 * only state it keeps itself is focus and text-selection state. In new-product mode it shows one
 * text field per draft, each with a delete icon, plus an add-more link. In edit mode it shows a
 * single field. Every field caps names at 500 characters and reports overflow so the state can
 * show a hint, and the save button sends SaveProduct with the list id.
 */
package app.shopping.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import addproduct.AddCustomProductState
import addproduct.EditMode
import addproduct.ProductDraft
import addproduct.ProductEvent
import app.navigation2.NavDispatcher
import app.shopping.R
import app.ui.button2.ButtonIcon
import app.ui.button2.EnabledState as LinkButtonState
import ui.button.ButtonEnabledState as PrimaryButtonState
import icons.AppIcons
import app.ui.buttons.LinkButton
import app.ui.notification.Notification as NotificationBanner
import app.ui.notification.TrailingType as NotificationStyle
import app.ui.notification.NotificationType
import app.ui.text.drawDefaultButton
import app.ui.components3.StyledText
import ui2.AppTheme
import app.food2.AppBar as AppBarWithDefaults

/**
 * The content lambda ignores the Scaffold padding (`_ ->`), so this lint warning is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AddCustomProductView(
    state: AddCustomProductState,
    onEvent: (ProductEvent) -> Unit = {},
    shoppingListId: Int,
) {
    Scaffold(
        topBar = {
            val title = when (state.mode) {
                EditMode.EDIT -> stringResource(R.string.edit_product_title)
                EditMode.NEW_PRODUCT -> stringResource(R.string.product_details_title)
            }
            AppBarWithDefaults(
                title = title,
                onBack = NavDispatcher::popBackStack,
            )
        },
        backgroundColor = AppTheme.colors.backgroundPrimary,
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(Modifier.height(24.dp))
            // The close icon only sends CloseNotification; the banner goes away once the state
            // clears shouldShowInstructions.
            if (state.shouldShowInstructions) {
                NotificationBanner(
                    modifier = Modifier.padding(end = 16.dp),
                    viewType = NotificationType.INFO,
                    trailing = NotificationStyle.CLOSABLE,
                    text = AnnotatedString(stringResource(R.string.add_product_info_notification)),
                    onClose = { onEvent(ProductEvent.CloseNotification) },
                )
                Spacer(Modifier.height(16.dp))
            }
            when (state.mode) {
                EditMode.EDIT -> {
                    EditProductRow(
                        editingName = state.editingProductName,
                        onEvent = onEvent,
                    )
                }
                EditMode.NEW_PRODUCT -> {
                    productList(
                        productNames = state.productNames,
                        onEvent = onEvent,
                    )
                }
            }

            if (state.addMoreButtonVisible) {
                // Visibility and the enabled flag both come from the state; the link sends the
                // same AddNewProduct event as the keyboard Done action.
                addMoreButton(
                    enabled = state.addMoreButtonEnabled,
                    onClick = { onEvent(ProductEvent.AddNewProduct) },
                )
            }
            Spacer(Modifier.height(40.dp))
            Spacer(Modifier.weight(1f))
            actionButton(
                modifier = Modifier.padding(end = 16.dp),
                state = state,
                onClick = { onEvent(ProductEvent.SaveProduct(shoppingListId)) },
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
private fun productList(
    productNames: List<ProductDraft>,
    onEvent: (ProductEvent) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the product count, so the list starts empty each time a product is added or removed
    // and the loop below refills it. For example, going from 2 to 3 products gives a new empty
    // list, and the loop adds 3 requesters.
    val focusRequesters = remember(productNames.size) { SnapshotStateList<FocusRequester>() }

    // Deleting is enabled only while there are 2+ products (the only one can't be deleted)
    val showDeleteButton = remember(productNames.size) { productNames.size > 1 }
    // At most 10 products; below that the Done key adds another field instead of hiding the
    // keyboard.
    val canAddProduct = remember(productNames.size) { productNames.size < 10 }

    productNames.forEachIndexed { index, name ->
        val focusRequester = remember { FocusRequester() }
        // The remember above is positional, so each index keeps its own FocusRequester; only
        // indices missing from the rebuilt list are appended.
        if (index >= focusRequesters.size) {
            focusRequesters.add(focusRequester)
        }
        // The field's own requester is passed only when there is exactly one product, so that lone
        // field focuses itself on first show. With more fields, the LaunchedEffect below handles
        // focus. The icon is always drawn but is enabled only with 2 or more products, so a single
        // product shows a greyed-out, inactive delete icon.
        productTextField(
            modifier = Modifier.focusRequester(focusRequesters[index]),
            focusRequester = if (productNames.size == 1) focusRequester else null,
            value = name.name,
            onValueChange = { onEvent(ProductEvent.ProductNameChanged(index, it)) },
            onLimitExceeded = { onEvent(ProductEvent.ProductNameExceededLimit(index)) },
            showDeleteButton = true,
            canAddProduct = canAddProduct,
            deleteEnabled = showDeleteButton,
            keyboardController = keyboardController,
            onDelete = { onEvent(ProductEvent.RemoveProduct(index)) },
            onAddProduct = { onEvent(ProductEvent.AddNewProduct) },
        )
        // hasLimitHint is set by the state after ProductNameExceededLimit, not by the field
        // itself.
        if (name.hasLimitHint) {
            Spacer(Modifier.height(4.dp))
            StyledText(
                modifier = Modifier.padding(start = 16.dp),
                text = stringResource(R.string.product_name_max_hint, 500),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
        Spacer(Modifier.height(8.dp))
    }

    // Runs after the loop has refilled focusRequesters, so lastOrNull is the current final field.
    // Adding a fourth product focuses the new fourth field; removing one also moves focus to the
    // new last field.
    LaunchedEffect(productNames.size) {
        // Auto-focus the last field (e.g. a newly added product) and open the keyboard
        if (productNames.isNotEmpty()) {
            focusRequesters.lastOrNull()?.requestFocus()
            keyboardController?.show()
        }
    }
}

@Composable
private fun productTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester?,
    value: String,
    onValueChange: (String) -> Unit,
    onLimitExceeded: () -> Unit,
    showDeleteButton: Boolean,
    canAddProduct: Boolean = false,
    deleteEnabled: Boolean = false,
    keyboardController: SoftwareKeyboardController? = null,
    onDelete: () -> Unit = {},
    onAddProduct: () -> Unit = {},
) {
    // Keyed on Unit, so this runs once when the field first enters composition and never again for
    // that field.
    LaunchedEffect(Unit) {
        focusRequester?.requestFocus()
    }
    // Created once per field, with the cursor placed after any initial text. For example, "Milk"
    // starts with the cursor at 4.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = if (value.isEmpty()) TextRange.Zero else TextRange(value.length, value.length),
            ),
        )
    }
    val updateTextFieldValue: (TextFieldValue) -> Unit = remember { { textFieldValue = it } }
    // The text always comes from the state-owned value, while the selection and composition come
    // from local state. This lets outside changes to value show up without losing the cursor.
    val textFieldValueWithText = textFieldValue.copy(text = value)
    // Keeps the stored selection and composition in step with the value shown
    SideEffect {
        // TextFieldValue clamps the selection to its text. If the stored selection is 6 for
        // "Apples" and value becomes "App", the copy has selection 3, which differs and is written
        // back.
        if (textFieldValueWithText.selection != textFieldValue.selection ||
            textFieldValueWithText.composition != textFieldValue.composition
        ) {
            updateTextFieldValue(textFieldValueWithText)
        }
    }
    // Reset whenever value changes, so it tracks the last text known to the state.
    var lastText by remember(value) { mutableStateOf(value) }

    Row {
        TextField(
            value = textFieldValueWithText,
            onValueChange = { newTextFieldValue ->
                var newText = newTextFieldValue.text
                if (newTextFieldValue.text.length > 500) {
                    onLimitExceeded()
                    newText = newText.take(500)
                }
                updateTextFieldValue(
                    TextFieldValue(newText, newTextFieldValue.selection, newTextFieldValue.composition),
                )
                val unchanged = lastText == newText
                lastText = newText
                if (!unchanged) {
                    onValueChange(newText)
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .weight(1f)
                .wrapContentHeight()
                .border(1.dp, SolidColor(AppTheme.colors.borderPrimary), AppTheme.shapes.medium)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            textStyle = AppTheme.typography.body,
            placeholder = { Text(stringResource(R.string.product_name_hint)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (canAddProduct) {
                        // Done adds a new product while under the cap. In edit mode, canAddProduct
                        // keeps its false default, so Done always hides the keyboard there.
                        onAddProduct()
                    } else {
                        keyboardController?.hide()
                    }
                },
            ),
            shape = AppTheme.shapes.medium,
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.textPrimary,
                backgroundColor = AppTheme.colors.backgroundSecondary,
                cursorColor = AppTheme.colors.textPrimary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = AppTheme.colors.textPlaceholder,
            ),
        )
        // The surrounding Column pads only the start, so the 48dp icon or this 16dp spacer
        // provides the field's right margin.
        if (showDeleteButton) {
            IconButton(
                onClick = { onDelete() },
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterVertically),
                enabled = deleteEnabled,
            ) {
                Icon(
                    painter = painterResource(AppIcons.delete),
                    contentDescription = stringResource(R.string.remove_product_content_description),
                    tint = if (deleteEnabled) AppTheme.colors.iconPrimary else AppTheme.colors.iconDisabled,
                )
            }
        } else {
            Spacer(Modifier.size(16.dp))
        }
    }
}

@Composable
private fun actionButton(
    modifier: Modifier,
    state: AddCustomProductState,
    onClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The branches are checked in order, so a blank form shows DISABLED even while isLoading is
    // true. In new-product mode one non-blank name is enough: ["", "Eggs"] enables the button.
    val buttonState = when {
        state.mode == EditMode.NEW_PRODUCT && state.productNames.all { it.name.isBlank() } ->
            PrimaryButtonState.DISABLED
        state.mode == EditMode.EDIT && state.editingProductName.name.isBlank() ->
            PrimaryButtonState.DISABLED
        state.isLoading -> PrimaryButtonState.LOADING
        else -> PrimaryButtonState.ENABLED
    }
    drawDefaultButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.submit_product_details_button),
        enabledState = buttonState,
        onClick = {
            focusManager.clearFocus(force = true)
            onClick()
        },
    )
}

@Composable
private fun EditProductRow(
    editingName: ProductDraft,
    onEvent: (ProductEvent) -> Unit,
) {
    // The edit field always gets a requester, so it takes focus when the screen first appears.
    val focusRequester = remember { FocusRequester() }
    productTextField(
        focusRequester = focusRequester,
        value = editingName.name,
        onValueChange = { onEvent(ProductEvent.EditProduct(it)) },
        onLimitExceeded = { onEvent(ProductEvent.ProductNameExceededLimit()) },
        showDeleteButton = false,
    )
    if (editingName.hasLimitHint) {
        Spacer(Modifier.height(4.dp))
        StyledText(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.product_name_max_hint, 500),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun addMoreButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // A thin wrapper that maps the Boolean onto the link button's enabled state; no logic of its
    // own.
    LinkButton(
        modifier = Modifier,
        text = stringResource(R.string.add_more_product_details_button),
        icon = ButtonIcon(AppIcons.add, ButtonIcon.Position.LEFT),
        state = if (enabled) LinkButtonState.ENABLED else LinkButtonState.DISABLED,
        onClick = onClick,
    )
}
