/*
 * Holds two Compose previews inside AppTheme. One renders ServicesSection with four fixed service
 * items and LightColors. The other renders the bottom bar's five tabs without a NavController, so
 * tab selection cannot follow any back stack.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject
import app.ads.ClipsTabConfig
import app.navigation2.Destination
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.services.R
import app.services.ServiceItem
import app.services.ServicesSection
import app.ui.colors.LightColors
import testing.withTestTag as tag
import ui2.AppTheme

@Preview
@Composable
private fun servicesSectionPreview() {
    AppTheme {
        Box(modifier = Modifier.padding(12.dp)) {
            // Arguments are positional. The first lambda navigates to the tapped service's route,
            // the second goes to Destination.AllServices, then come the title, three LightColors
            // values and a null.
            ServicesSection(
                Modifier,
                persistentListOf(
                    ServiceItem.DayMenu(true),
                    ServiceItem.ShoppingList,
                    ServiceItem.Calculator,
                    ServiceItem.Collections
                ),
                { service -> NavDispatcher.navigate(service.getRoute()) },
                { NavDispatcher.navigate(Destination.AllServices.getRoute()) },
                stringResource(R.string.services_title),
                LightColors.content,
                LightColors.background,
                LightColors.content,
                null
            )
        }
    }
}

@Preview
@Composable
private fun navBarPreview() {
    AppTheme {
        BottomNavigation(backgroundColor = LightColors.background) {
            // Builds the same five-graph list as bottomNavigationBar, with the third slot chosen
            // by isActive.
            val viewModel: ClipsTabConfig = koinInject()
            val screens = remember {
                listOf(
                    NavGraph.MainGraph,
                    NavGraph.RecipesGraph,
                    if (viewModel.isActive) {
                        NavGraph.ClipsGraph
                    } else {
                        NavGraph.ArticlesGraph
                    },
                    NavGraph.FavoriteGraph,
                    NavGraph.ProfileGraph
                )
            }

            screens.forEachIndexed { index, screen ->
                val tag = when (index) {
                    0 -> "NavBarMainTab"
                    1 -> "NavBarRecipesTab"
                    // The tag for index 2 is fixed to the articles value, whatever graph isActive
                    // placed in that slot.
                    2 -> "NavBarArticlesTab"
                    3 -> "NavBarFavoriteTab"
                    4 -> "NavBarProfileTab"
                    else -> ""
                }

                // Selection is fixed to the first tab, and alwaysReselect keeps its default of
                // false. A tap still runs handleTabClick, which calls NavDispatcher.
                bottomNavigationItem(
                    modifier = Modifier.tag(tag),
                    screen = screen,
                    selected = index == 0
                )
            }
        }
    }
}
