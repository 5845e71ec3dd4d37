package shoppinglist

import addproduct.ShoppingListState
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics2.ShoppingListEvent
import app.error.AppError
import app.imageloader2.AsyncImage
import app.shopping.ShoppingItemType
import app.shopping.ShoppingListItem
import app.ui.ingredient.IngredientMeasure
import app.ui.components3.StyledText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.x5.food.R
import ui2.AppTheme
import java.math.BigDecimal

/*
 * The shopping list view (ShoppingListStateView) reads its state under other names than
 * addproduct.ShoppingListState, which ShoppingListStore keeps; these map them.
 */

/** The failure of an add/mark/delete step (shown as a retry snackbar); a load failure is error. */
internal val ShoppingListState.errorResult: AppError? get() = addShoppingListError

/** The user's own entries (custom products), their amounts as the shared text takes them. */
internal val ShoppingListState.myProducts: List<ShoppingListItem> get() = otherItems.map(::sharedAmount)

/** The products added from recipes, their amounts as the shared text takes them. */
internal val ShoppingListState.recipeProducts: List<ShoppingListItem> get() = items.map(::sharedAmount)

/**
 * The item with its amount in the units that the shared text's line reads (formatProductLine): a
 * count of pieces (an item measured in pieces, or a typed product) in thousandths, any other
 * item's weight in grams (ст. л. and the like carry it too) in kilograms, and a zero as none.
 */
private fun sharedAmount(item: ShoppingListItem): ShoppingListItem {
    val count = item.measureCount?.takeIf { item.measure.orEmpty().startsWith(IngredientMeasure.PIECE.code) } ?: item.weight.takeIf { item.type == ShoppingItemType.CUSTOM }
    val amount = count?.movePointRight(3) ?: item.weight.movePointLeft(3)
    return item.copy(weight = if (amount.signum() == 0) BigDecimal.ZERO else amount)
}

internal val ShoppingListState.shoppingListId: Int? get() = listId

/** The add button is hidden while products are being added. */
internal val ShoppingListState.isAddButtonHidden: Boolean get() = isAddingProducts

/**
 * Share is offered while some item is not yet in the cart: the shared text leaves items in the
 * cart out, so with none left there is nothing to share (GUESS from buildShareText).
 */
internal val ShoppingListState.shareButtonVisible: StateFlow<Boolean>
    get() = MutableStateFlow(hasUncheckedItems)

internal fun ShoppingListEvent.track(event: ShoppingListEvent.Interaction) = onEvent(event)

/**
 * The shared text's line reads an amount from here up as a count in thousandths, a smaller one as
 * kilograms (sharedAmount hands them so): 10 is a hundredth, the least count that it shows; only a
 * weight of 10 kg or more would reach it.
 */
internal fun largeWeightThreshold(): BigDecimal = BigDecimal.TEN

/** The shopping list screens' texts (the ids ResIds/ContentTypeIds name in the callers). */
object ShoppingListStrings {
    @StringRes val shoppingListTitle: Int = R.string.profile_shopping_list
    @StringRes val clearDialogTitle: Int = R.string.shopping_list_clear_title
    @StringRes val clearDialogConfirm: Int = R.string.shopping_list_clear_confirm
    @StringRes val clearDialogCancel: Int = R.string.label_act_cancel
    @StringRes val piecesPostfix: Int = R.string.piece
    @StringRes val kgPostfix: Int = R.string.shopping_list_kg
    @StringRes val gramsPostfix: Int = R.string.random_recipe_grams
    @StringRes val myProductsHeader: Int = R.string.shopping_list_my_products
    @StringRes val recipesHeader: Int = R.string.shopping_list_recipe_products
    @StringRes val emptyListTitle: Int = R.string.shopping_list_empty_title
    @StringRes val emptyListDescription: Int = R.string.shopping_list_empty_description
    @StringRes val emptyListHint: Int = R.string.shopping_list_empty_hint
    @StringRes val placeholderTitle: Int = R.string.shopping_list_auth_title
    @StringRes val placeholderDescription: Int = R.string.shopping_list_auth_description
    @StringRes val placeholderButton: Int = R.string.shopping_list_auth_button
}

/**
 * The empty list: the static picture, then title, description and hint, centred (the source form
 * of app.shopping.ui.ShoppingListEmptyKt.ShoppingListEmpty: spacers 24/24/12/10, image 311dp
 * high with 32dp side padding).
 */
@Composable
internal fun ShoppingListEmptyContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize().background(AppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        AsyncImage(
            modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth().height(311.dp),
            url = "pictures/static/empty_shopping_list.png",
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.height(24.dp))
        StyledText(
            text = stringResource(ShoppingListStrings.emptyListTitle),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.text,
        )
        Spacer(Modifier.height(12.dp))
        StyledText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(ShoppingListStrings.emptyListDescription),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.text,
        )
        Spacer(Modifier.height(10.dp))
        StyledText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(ShoppingListStrings.emptyListHint),
            style = AppTheme.typography.caption,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.text,
        )
    }
}
