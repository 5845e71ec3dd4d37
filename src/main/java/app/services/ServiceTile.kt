/*
 * Draws one tile of the services tab for a TabDestination and maps each destination to the title
 * string and icon the tile shows. ServiceTile reads titleRes and iconRes, which are defined below
 * it. The badge text comes from route and the test tag from subtitle. Both mappings are when
 * expressions without an else branch, so the compiler requires every TabDestination subtype to be
 * listed. Adding a destination therefore means adding a branch to both, or the code will not
 * compile.
 */
package app.services

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation3.TabDestination
import app.ui.components3.StyledText
import icons.AppIcons
import ru.x5.food.R
import ui2.AppShadow
import ui2.AppTheme

/**
 * One service tile of the services tab: the destination's icon over its title, with the
 * destination's badge text (TabDestination.route: the cart's item count, "New" for live streams)
 * in the top-end corner. A click runs onClick.
 */
@Composable
internal fun ServiceTile(
    modifier: Modifier,
    item: TabDestination,
    textStyle: TextStyle,
    shadow: AppShadow?,
    border: BorderStroke?,
    containerColor: Color,
    onClick: () -> Unit,
) {
    // Passing onClick to Surface makes the whole card one click target. A null shadow gives 0 dp
    // elevation, so no shadow is drawn, and a null border draws no outline.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = AppTheme.shapes.card,
        color = containerColor,
        border = border,
        shadowElevation = shadow?.elevation ?: 0.dp,
    ) {
        // A Box is used so the badge can be placed over the same area as the icon and title. The 8
        // dp padding insets both the column and the badge from the card edge.
        Box(modifier = Modifier.padding(8.dp)) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image has a null content description because the title text below it already
                // names the tile for accessibility.
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                )
                Spacer(Modifier.height(4.dp))
                // minLines = 2 reserves two lines of height even for a one-line title. Tiles with
                // short and long titles then keep the same text height.
                StyledText(
                    text = stringResource(item.titleRes),
                    style = textStyle,
                    textAlign = TextAlign.Center,
                    minLines = 2,
                )
            }
            // A null route means no badge is drawn, and the icon and title stay as they are.
            val badge = item.route
            if (badge != null) {
                StyledText(
                    modifier = Modifier.align(Alignment.TopEnd),
                    text = badge,
                    style = AppTheme.typography.badgeText,
                    color = AppTheme.colors.accent,
                )
            }
        }
    }
}

/** The tile's test tag: the destination's fixed id (TabDestination.subtitle, e.g. "Favorite"). */
internal val TabDestination.testTag: String get() = subtitle

/**
 * The tile title per destination: the strings the destinations' own screens use where there is
 * one (AIChatBot/LiveStreams: the ids ServicesStore builds them with); services_* where none.
 */
@get:StringRes
internal val TabDestination.titleRes: Int
    get() = when (this) {
        is TabDestination.CreateRecipe -> R.string.ugc_recipe_screen_title
        // Branches without is compare against a single instance of the destination. The is
        // branches match any instance of that subtype, whatever data it carries.
        TabDestination.Favorite -> R.string.favorite_title
        TabDestination.MyRecipes -> R.string.services_my_recipes
        TabDestination.Discounts -> R.string.profile_my_sales
        TabDestination.ShoppingList -> R.string.profile_shopping_list
        TabDestination.Shop -> R.string.services_shop
        is TabDestination.Cart -> R.string.cart_state_title
        TabDestination.Orders -> R.string.my_orders_title
        TabDestination.WelneVio -> R.string.weekly_menu_title
        TabDestination.RecipeSelection -> R.string.services_what_to_cook
        is TabDestination.AIChatBot -> R.string.chat_with_assistant_button_title
        TabDestination.RandomRecipe -> R.string.random_recipe_title
        is TabDestination.LiveStreams -> R.string.bonus_program_title
    }

/** The tile icon per destination, from AppIcons (the icons these features use elsewhere). */
@get:DrawableRes
internal val TabDestination.iconRes: Int
    get() = when (this) {
        is TabDestination.CreateRecipe -> AppIcons.add
        // Some icons come from AppIcons functions and others from properties. Both kinds give a
        // drawable resource id, as @DrawableRes requires.
        TabDestination.Favorite -> AppIcons.favoriteIcon()
        TabDestination.MyRecipes -> AppIcons.cooked
        TabDestination.Discounts -> AppIcons.promoCode
        TabDestination.ShoppingList -> AppIcons.shoppingListIcon
        TabDestination.Shop -> AppIcons.productsHeader
        is TabDestination.Cart -> AppIcons.cart
        TabDestination.Orders -> AppIcons.cardIcon
        TabDestination.WelneVio -> AppIcons.welneVio()
        TabDestination.RecipeSelection -> AppIcons.recipeSelection()
        is TabDestination.AIChatBot -> AppIcons.send
        TabDestination.RandomRecipe -> AppIcons.randomRecipe()
        is TabDestination.LiveStreams -> AppIcons.play
    }
