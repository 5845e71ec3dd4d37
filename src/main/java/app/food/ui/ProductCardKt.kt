/*
 * Renders a product card in one of two layouts: a full-screen page, or a shorter sheet. The
 * full-screen page has a scrolling detail column and a bottom bar pinned over it. The sheet has
 * only the scrolling column, with a disclaimer in place of the price. ProductCardScreen picks the
 * layout from isFullScreen and adds the warning banner on top. Quantity changes and warning
 * dismissal go up as ProductCardAction through onAction. The cart button and the link sections
 * instead call NavDispatcher directly, so those taps never reach the caller's action handler.
 */
package app.food.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics4.CatalogLevel
import app.cart2.ProductCard
import app.food.ui.QuantityColors
import app.checkout.ui.ListSection
import app.checkout.ui.OptionList
import app.checkout.ui.WarningBanner
import app.checkout.ui.showProductQuantity
import app.screens.Screen
import app.food.action.ProductCardAction
import app.food.dimens.BottomBarHeight
import app.food.dimens.BottomBarVerticalPadding
import app.food.state.ProductCardUiState
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.pricing.formatCaption
import app.pricing.formatPrice
import app.pricing.formatShortCaption
import app.pricing.formatShortPrice
import app.pricing.hasCountLimit
import app.resources.Strings
import belrodex.StoreAnalytics
import app.ui.button.CartIconButton
import app.ui.components3.StyledText as styledText
import app.ui.modifier.appShadow as themedShadow
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject
import ui2.AppTheme
import ui2.colors.StaticColors
import java.math.BigDecimal
import java.net.URLEncoder

/**
 * A null product draws no card, but a pending warning is still shown. bottomPadding only affects
 * the full-screen layout, where it sizes the spacer at the end of the scrolling column.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProductCardScreen(
    modifier: Modifier = Modifier,
    state: ProductCardUiState,
    isFullScreen: Boolean,
    bottomPadding: Dp = 0.dp,
    onAction: (ProductCardAction) -> Unit = {},
) {
    Box(modifier = modifier) {
        val product = state.product
        if (product != null) {
            if (isFullScreen) {
                ProductCardFullContent(
                    onAction = onAction,
                    product = product,
                    showQuantity = state.showQuantity,
                    isInCart = state.isInCart,
                    bottomPadding = bottomPadding,
                )
            } else {
                ProductCardSheetContent(product)
            }
        }
        val onDismissWarning = { onAction(ProductCardAction.DismissWarning) }
        // The banner is the Box's last child, so Compose draws it above whichever card content
        // came before it.
        state.warning?.let { warning ->
            WarningBanner(warning, onDismissWarning)
        }
    }
}

/**
 * The column and the bottom section are siblings inside one Box, so the bottom bar stays fixed
 * while the details scroll beneath it.
 */
@Composable
private fun ProductCardFullContent(
    onAction: (ProductCardAction) -> Unit = {},
    product: ProductCard,
    isInCart: Boolean,
    showQuantity: Boolean,
    bottomPadding: Dp,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val scrollState = rememberScrollState()
        Column(modifier = Modifier.verticalScroll(scrollState).fillMaxSize()) {
            // Gallery labels appear only for a product that has labels and is not yet in the cart.
            // For example, hasLabels true with isInCart true gives false, and the labels are
            // hidden.
            ProductImageGallery(product.images, product.labels, product.hasLabels && !isInCart)
            ProductCardTitle(product)
            ProductCardPrice(product)
            ProductCardDescription(product)
            ProductCardNutrients(product)
            ProductCardDetailsLink(product)
            ProductCardDocumentsLink(product)
            ProductCardAttributes(product)
            // Keeps the last section clear of the bottom bar
            Spacer(modifier = Modifier.height(bottomPadding + 16.dp))
        }
        // Called with the Box as receiver so the section can align itself to BottomCenter over the
        // scrolling column.
        ProductCardSection(onAction, product, showQuantity)
    }
}

@Composable
private fun BoxScope.ProductCardSection(
    onClick: (ProductCardAction) -> Unit = {},
    product: ProductCard,
    showQuantity: Boolean,
) {
    // A null cost counts as zero. So cost null or 0 takes the quantity-only branch, while a cost
    // of 1.50 gets the full row with price and cart button.
    if ((product.cost ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
        ProductCardContentSaleEntry(onClick, product, showQuantity)
    } else {
        // Without a positive price only the quantity control is shown
        showProductQuantity(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = BottomBarVerticalPadding)
                .align(Alignment.BottomCenter)
                .height(BottomBarHeight),
            showQuantity = showQuantity,
            maxQuantity = product.count,
            quantity = product.quantity,
            unitOfMeasurementLabel = product.baseUnit,
            colors = productQuantityColors(),
            isQuickCartItem = hasCountLimit(product),
            onPlusAction = { onClick(ProductCardAction.IncreaseQuantity) },
            onMinusAction = { onClick(ProductCardAction.DecreaseQuantity) },
        )
    }
}

@Composable
private fun BoxScope.ProductCardContentSaleEntry(
    onClick: (ProductCardAction) -> Unit = {},
    product: ProductCard,
    showQuantity: Boolean,
) {
    // Resolved from Koin at composition and captured by the cart button's click lambda below.
    val analytics = koinInject<StoreAnalytics>()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .themedShadow(AppTheme.shadows.bottomBar)
            .align(Alignment.BottomCenter)
            .background(AppTheme.colors.surface)
            .padding(vertical = BottomBarVerticalPadding)
            .padding(horizontal = 16.dp),
    ) {
        // The price and the quantity control both use weight 1f. They split the width left after
        // the 8 dp spacer and the unweighted cart button into equal halves.
        ProductPrice(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            secondaryPrice = formatShortCaption(product),
            price = formatShortPrice(product),
        )
        // Takes the same arguments and callbacks as the quantity-only branch, so both bottom bars
        // dispatch identical IncreaseQuantity and DecreaseQuantity actions.
        showProductQuantity(
            modifier = Modifier
                .weight(1f)
                .height(BottomBarHeight)
                .wrapContentWidth()
                .align(Alignment.CenterVertically),
            showQuantity = showQuantity,
            maxQuantity = product.count,
            quantity = product.quantity,
            unitOfMeasurementLabel = product.baseUnit,
            colors = productQuantityColors(),
            isQuickCartItem = hasCountLimit(product),
            onPlusAction = { onClick(ProductCardAction.IncreaseQuantity) },
            onMinusAction = { onClick(ProductCardAction.DecreaseQuantity) },
        )
        Spacer(modifier = Modifier.width(8.dp))
        CartIconButton(
            Modifier.align(Alignment.CenterVertically),
            AppTheme.shapes.button,
            BottomBarHeight,
            null,
        ) {
            // The tap is tracked under the product's GOODS-level index before navigating to the
            // cart route, so the event is sent even though the screen changes right after.
            analytics.trackCartButtonClick(Screen.PRODUCT_CARD, CatalogLevel.GOODS.withIndex(product.id))
            NavDispatcher.navigateTo(Route2.NewCart.route)
        }
    }
}

/**
 * Content and container use the theme's primary color for both normal and pressed states, so
 * pressing gives no colour change. Only the disabled state switches to the static disabled color.
 */
@Composable
private fun productQuantityColors(): QuantityColors = QuantityColors(
    object : QuantityColors.Content {
        @Composable
        override fun normal(): Color = AppTheme.colors.primary

        @Composable
        override fun pressed(): Color = AppTheme.colors.primary

        @Composable
        override fun disabled(): Color = StaticColors.disabled
    },
    object : QuantityColors.Container {
        @Composable
        override fun normal(): Color = AppTheme.colors.primary

        @Composable
        override fun pressed(): Color = AppTheme.colors.primary

        @Composable
        override fun disabled(): Color = StaticColors.disabled
    },
)

@Composable
private fun ProductCardSheetContent(product: ProductCard) {
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.verticalScroll(scrollState).fillMaxSize()) {
        // The sheet passes only images and a 0.5 height fraction, so it shows no labels. It also
        // has no bottom bar, which is why a fixed 36 dp spacer ends the column instead of
        // bottomPadding.
        ProductImageGallery(product.images, heightFraction = 0.5f)
        ProductCardTitle(product)
        ProductCardDisclaimer()
        ProductCardNutrients(product)
        ProductCardDetailsLink(product)
        ProductCardDocumentsLink(product)
        ProductCardAttributes(product)
        Spacer(modifier = Modifier.height(36.dp))
    }
}

@Composable
private fun ProductCardTitle(product: ProductCard) {
    // Long names are cut to three lines and end with an ellipsis.
    styledText(
        style = AppTheme.typography.title,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        text = product.name,
        maxLines = 3,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun ProductCardPrice(product: ProductCard) {
    // Uses the full price and caption formatters plus base unit and weighted flag, whereas the
    // bottom bar uses the short formatters with named arguments.
    ProductPrice(
        Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        formatPrice(product),
        formatCaption(product),
        product.baseUnit,
        product.isWeighted,
    )
}

@Composable
private fun ProductCardDisclaimer() {
    styledText(
        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        text = stringResource(Strings.productCardDisclaimer),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.caption,
    )
}

@Composable
private fun ProductCardNutrients(product: ProductCard) {
    // Null and empty lists both skip the section. The non-null assertion below relies on this
    // check reading the same property.
    if (!product.nutrients.isNullOrEmpty()) {
        val nutrients = product.nutrients!!.toImmutableList()
        val title = stringResource(Strings.productCardNutrientsTitle)
        OptionList(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp), nutrients, title)
    }
}

@Composable
private fun ProductCardDetailsLink(product: ProductCard) {
    // A missing URL omits the whole section, title included.
    val url = product.detailsUrl
    if (url != null) {
        val title = stringResource(Strings.productCardDetailsTitle)
        // The tap opens the in-app web route with the section title as the page title.
        LinkSection(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp), title, url) {
            openWebPage(title, url)
        }
    }
}

@Composable
private fun ProductCardDocumentsLink(product: ProductCard) {
    val url = product.documentsUrl
    if (url != null) {
        val title = stringResource(Strings.productCardDocumentsTitle)
        LinkSection(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp), title, url) {
            openWebPage(title, url)
        }
    }
}

@Composable
private fun ProductCardAttributes(product: ProductCard) {
    val attributes = product.attributes
    // Only null is checked here, so an empty attribute list still reaches ListSection, unlike
    // nutrients, which skip empty lists too.
    if (attributes != null) {
        val title = stringResource(Strings.productCardAttributesTitle)
        ListSection(
            Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
            title,
            attributes.toImmutableList(),
        )
    }
}

/**
 * Used by both link sections, so the details and documents pages open in the same way.
 */
private fun openWebPage(title: String, url: String) {
    // Route.Web keeps the link aside (DeepLinkHolder); only the title goes into the route.
    NavDispatcher.navigateTo(app.navigation2.Route.Web.buildPath(title, url))
}
