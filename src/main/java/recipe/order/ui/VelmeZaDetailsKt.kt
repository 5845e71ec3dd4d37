/*
 * Renders the scrolling detail body of a product card: a header row with image and title, then
 * optional composition, description and nutrient sections, each drawing nothing when its data is
 * absent. OrderScreen is the only public entry; it passes the card and the loading flag down to
 * the private sections in a fixed top-to-bottom order. Only the description keeps its own state, a
 * saveable collapse mode that starts as MEASURING and is set to COLLAPSED by the collapsible
 * layout's callback or to EXPANDED by the show-more text.
 */
package recipe.order.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.card.RoundedCard
import app.collapsible.CollapsibleLayout
import app.collapsible.CollapsibleLayouts
import app.imageloader2.loadImage
import app.checkout.ui.ListSection
import app.checkout.ui.OptionList
import app.palette.AppPalette
import app.cart2.ProductCard
import ru.x5.food.R as Res
import app.ui.modifier.appShadow
import app.ui.components3.StyledText as styledText
import ui2.AppTheme
import kotlinx.collections.immutable.toImmutableList
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState

@Composable
private fun TagList(
    productCard: ProductCard
) {
    // Both a null and an empty composition skip the section, so the non-null assertion below
    // cannot fail on this path.
    if (productCard.composition.isNullOrEmpty()) return
    OptionList(
        modifier = Modifier.padding(horizontal = 16.dp),
        options = productCard.composition!!.toImmutableList(),
        title = androidx.compose.ui.res.stringResource(Res.string.compositionTitle)
    )
}

/**
 * Header row with a 64dp rounded thumbnail followed by the title, which wraps to at most three
 * lines and is then ellipsized.
 */
@Composable
private fun DetailsSection(modifier: Modifier = Modifier, productCard: ProductCard, noText: Boolean) {
    // Recomputed whenever the product or the noText flag changes
    val withoutImage = remember(productCard, noText) { productCard.isFlexibleSaleType && !noText }
    Row(
        modifier = modifier
            .appShadow(AppTheme.shadows.card())
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundedCard(cornerRadius = 8.dp) {
            // For a flexible-sale-type product while noText is false, no URL is passed and the
            // no-image drawable is the fallback; in every other case, for example the same product
            // while noText is true, the product image URL is loaded with the generic placeholder
            // as fallback.
            loadImage(
                modifier = Modifier
                    .size(64.dp)
                    .background(AppTheme.colors.imageBackground),
                url = if (withoutImage) null else productCard.imageUrl,
                contentScale = v2.g_2.c,
                backgroundColor = AppPalette.placeholder,
                fallback = if (withoutImage) {
                    androidx.compose.ui.res.painterResource(Res.drawable.noImage)
                } else {
                    androidx.compose.ui.res.painterResource(Res.drawable.imagePlaceholder)
                }
            )
        }
        styledText(
            modifier = Modifier.padding(start = 8.dp),
            text = productCard.title,
            style = AppTheme.typography.body,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun DescriptionSection(productCard: ProductCard) {
    // Only a null nutrient list hides the section; an empty list still draws its title.
    val nutrients = productCard.nutrients ?: return
    ListSection(
        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        name = androidx.compose.ui.res.stringResource(Res.string.nutrientsTitle),
        options = nutrients.toImmutableList(),
    )
}

/**
 * Draws nothing while the state has no product; otherwise stacks the sections in a vertically
 * scrolling column, with the header's noText flag tied to state.isLoading.
 */
@Composable
fun OrderScreen(
    modifier: Modifier = Modifier,
    state: VelmeZaState.ProductCardState
) {
    val product = state.product
    when {
        product != null -> {
            val backgroundColor =
                if (AppTheme.colors.isDark) AppTheme.colors.background else AppTheme.colors.background
            Column(
                modifier =
                modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .background(backgroundColor),
                content = {
                    DetailsSection(
                        productCard = product,
                        noText = state.isLoading
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    TagList(product)
                    DescriptionList(productCard = product)
                    DescriptionSection(product)
                    Spacer(modifier = Modifier.height(32.dp))
                }
            )
        }
    }
}

@Composable
private fun DescriptionList(
    modifier: Modifier = Modifier,
    productCard: ProductCard
) {
    // A null description hides the whole block; an empty string still shows the title and an empty
    // collapsible area.
    val description = productCard.description ?: return
    Column(modifier = modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp)) {
        styledText(
            text = androidx.compose.ui.res.stringResource(Res.string.descriptionTitle),
            style = AppTheme.typography.body
        )
        // Starts in MEASURING and is kept across recreation by rememberSaveable; the callbacks are
        // remembered so the same lambda instances are passed on every recomposition.
        val collapsibleState = rememberSaveable { mutableStateOf(CollapsibleLayouts.MEASURING) }
        val onCollapse: () -> Unit = remember { { collapsibleState.value = CollapsibleLayouts.COLLAPSED } }
        val onExpand: () -> Unit = remember { { collapsibleState.value = CollapsibleLayouts.EXPANDED } }
        // animateContentSize animates the height change when the mode moves between collapsed and
        // expanded.
        CollapsibleLayout(
            modifier
                .padding(top = 16.dp)
                .animateContentSize(),
            3,
            collapsibleState.value,
            onCollapse,
            {
                // Each character of the description is laid out as its own text item
                description.forEach { char ->
                    styledText(
                        modifier = Modifier.sizeIn(minHeight = 24.dp),
                        text = char.toString(),
                        style = AppTheme.typography.caption
                    )
                }
            },
            {},
            {
                // Tapping this text switches the mode to EXPANDED.
                styledText(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable { onExpand() },
                    text = androidx.compose.ui.res.stringResource(Res.string.showMore),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.accent
                )
            }
        )
    }
}
