package app.food.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart2.ProductCard
import app.cartui.priceLabel
import app.components.actionStateContent
import app.food.action.ProductCardAction
import app.food2.AppBar
import app.navigation2.NavDispatcher
import app.productcard.ProductCardState
import app.productcard.actions.ProductCardUiAction
import app.resources.Strings
import app.ui.components3.StyledText
import coil3.compose.AsyncImage
import loader.LoaderBody
import ru.x5.food.R
import ui2.AppTheme

// ProductCardKt (the product card view, another ProductCard/state version) pointed at the real
// ProductCardState/ProductCard, and the destination's FoodScreen.

/** The quantity control's colours by state (content: icons/text, container: background). */
class QuantityColors(val content: Content, val container: Container) {
    interface Content {
        @Composable
        fun normal(): Color

        @Composable
        fun pressed(): Color

        @Composable
        fun disabled(): Color
    }

    interface Container {
        @Composable
        fun normal(): Color

        @Composable
        fun pressed(): Color

        @Composable
        fun disabled(): Color
    }
}

/** The product is in the cart: the bar shows its quantity control. */
internal val ProductCardState.showQuantity: Boolean get() = cartItem != null

internal val ProductCardState.isInCart: Boolean get() = cartItem != null

/** The product's pictures (the store sends one). */
internal val ProductCard.images: List<String> get() = listOfNotNull(imagePath)

/** The store's product has no labels. */
internal val ProductCard.labels: List<String> get() = emptyList()

internal val ProductCard.hasLabels: Boolean get() = false

internal val ProductCard.isWeighted: Boolean get() = isWeight == true

/** No details page / documents link in the store's product: those sections stay hidden. */
internal val ProductCard.detailsUrl: String? get() = null

internal val ProductCard.documentsUrl: String? get() = null

/** The product's characteristics: its common information. */
internal val ProductCard.attributes: List<ProductCard.CommonInformation>? get() = commonInformation

internal val Strings.productCardDisclaimer: Int get() = R.string.product_card_disclaimer
internal val Strings.productCardNutrientsTitle: Int get() = R.string.product_card_nutrients_title
internal val Strings.productCardDetailsTitle: Int get() = R.string.product_card_details_title
internal val Strings.productCardDocumentsTitle: Int get() = R.string.product_card_documents_title
internal val Strings.productCardAttributesTitle: Int get() = R.string.product_card_attributes_title

/**
 * The product pictures: the first one, square, or heightFraction of that in the sheet; labels are
 * listed over it while showLabels.
 */
@Composable
internal fun ProductImageGallery(
    images: List<String>,
    labels: List<String> = emptyList(),
    showLabels: Boolean = false,
    heightFraction: Float = 1f,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f / heightFraction)
            .background(AppTheme.colors.imageBackground),
    ) {
        images.firstOrNull()?.let { image ->
            AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
        if (showLabels) {
            Column(modifier = Modifier.padding(16.dp)) {
                labels.forEach { StyledText(text = it, style = AppTheme.typography.body) }
            }
        }
    }
}

/** A price with the struck regular price under a sale (secondaryPrice); the unit after weighted goods. */
@Composable
internal fun ProductPrice(
    modifier: Modifier = Modifier,
    price: String,
    secondaryPrice: String?,
    baseUnit: String? = null,
    isWeighted: Boolean = false,
) {
    val unitSuffix = if (isWeighted && baseUnit != null) " / $baseUnit" else ""
    if (secondaryPrice != null) {
        priceLabel(modifier = modifier, discountedPrice = price + unitSuffix, price = secondaryPrice + unitSuffix)
    } else {
        priceLabel(modifier = modifier, price = price + unitSuffix)
    }
}

/** A titled link row; a tap opens it (onClick). */
@Composable
internal fun LinkSection(modifier: Modifier, title: String, url: String, onClick: () -> Unit) {
    StyledText(
        modifier = modifier.clickable(onClick = onClick),
        text = title,
        style = AppTheme.typography.body,
        color = AppTheme.colors.link,
    )
}

/**
 * The product card screen (Route2.ProductCard): the bar with back and share, the load error with
 * retry, the loader, and ProductCardScreen, whose actions go to the destination as
 * ProductCardUiAction (close warning, add, take one off; "+" and "-" are idle while the cart is
 * being updated).
 */
@Composable
internal fun FoodScreen(state: ProductCardState, onEvent: (ProductCardUiAction) -> Unit, scaffoldState: ScaffoldState) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                title = state.product?.name.orEmpty(),
                onBack = { onEvent(ProductCardUiAction.BackClick) },
                actions = {
                    if (state.shareUrl.isNotEmpty()) {
                        IconButton(onClick = { onEvent(ProductCardUiAction.ShareClick) }) {
                            Icon(Icons.Default.Share, contentDescription = stringResource(R.string.share))
                        }
                    }
                },
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) { padding: PaddingValues ->
        val error = state.error
        when {
            error != null -> error.actionStateContent(
                modifier = Modifier.padding(padding),
                onMain = NavDispatcher::navigateToMain,
                onReload = { onEvent(ProductCardUiAction.LoadClick(state.productId)) },
            )
            state.product == null && state.isLoading -> LoaderBody(Modifier.padding(padding))
            else -> ProductCardScreen(
                modifier = Modifier.padding(padding),
                state = state,
                isFullScreen = true,
                onAction = { action ->
                    val event = when (action) {
                        ProductCardAction.DismissWarning -> ProductCardUiAction.DisableWarningClick
                        ProductCardAction.IncreaseQuantity -> ProductCardUiAction.AddGoodsClick
                        ProductCardAction.DecreaseQuantity -> ProductCardUiAction.ReduceGoodsClick
                    }
                    if (!state.isCartUpdating || event == ProductCardUiAction.DisableWarningClick) onEvent(event)
                },
            )
        }
    }
}
