/*
 * Draws the five-tab bottom navigation bar and turns taps into navigation calls.
 * bottomNavigationBar builds the tab list, with the clips or articles graph in the third slot
 * depending on ClipsTabConfig.isActive. BottomNavigationItems observes the back stack, asks
 * currentTab which graph is selected, and renders each tab through bottomNavigationItem. A tap
 * goes to handleTabClick, which calls NavDispatcher and then reports the tab to TabBarContract.
 */
package app.ui.bottomsheet

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import org.koin.compose.koinInject
import app.ads.ClipsTabConfig
import app.analytics5.TabBarContract
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import testing.withTestTag as tag
import app.ui.components3.StyledText as AppText
import app.ui.typography.appFontFamily
import app.ui.typography.withoutFontPadding
import ui2.AppTheme

/**
 * 1. Основной контейнер нижней навигации
 */
@Composable
fun bottomNavigationBar(
    modifier: Modifier = Modifier,
    navController: NavHostController
) {
    // Injected through Koin. Its isActive flag picks both the third graph here and that tab's tag
    // below.
    val viewModel: ClipsTabConfig = koinInject()
    // remember has no keys, so the list is built on first composition and is not rebuilt if
    // isActive changes later.
    val screens = remember {
        listOf(
            NavGraph.MainGraph,
            NavGraph.RecipesGraph,
            // Если true — показываем ClipsGraph, иначе — ArticlesGraph
            if (viewModel.isActive) {
                NavGraph.ClipsGraph
            } else {
                NavGraph.ArticlesGraph
            },
            NavGraph.FavoriteGraph,
            NavGraph.ProfileGraph
        )
    }

    AppTheme.colors.bottomBarBackground.let {
        BottomNavigation(
            modifier = modifier,
            backgroundColor = it
        ) {
            // BottomNavigationItems is not a RowScope extension, so the row scope is passed
            // explicitly for the bottomNavigationItem calls.
            BottomNavigationItems(navController, screens, viewModel, this)
        }
    }
}

/**
 * 2. Элементы навигации с тестовыми тегами
 */
@Composable
private fun BottomNavigationItems(
    navController: NavHostController,
    screens: List<NavGraph>,
    viewModel: ClipsTabConfig,
    rowScope: RowScope
) {
    // Reading this state recomposes the items when the current entry changes, which also
    // recomputes isSelected.
    val navBackStackEntry by navController.currentBackStackEntryAsState()

    screens.forEachIndexed { index, screen ->
        val tag = when (index) {
            0 -> "NavBarMainTab"      // Главная
            1 -> "NavBarRecipesTab"   // Рецепты
            // Chosen by the same isActive flag that picked the graph for this slot.
            2 -> if (viewModel.isActive) "NavBarClipsTab" else "NavBarArticlesTab"
            3 -> "NavBarFavoriteTab"  // Избранное
            4 -> "NavBarProfileTab"   // Профиль
            else -> ""
        }

        // currentTab re-scans the whole back stack for each item. For example, when only
        // RecipesGraph entries are on the stack, only the recipes item is selected.
        val isSelected = screen == navController.currentTab(screens)

        // Сначала задаем тег
        val itemModifier = Modifier.tag(tag)

        // Повторное нажатие на вкладку, уже открытую на своем корневом маршруте
        val currentRoute = navBackStackEntry?.destination?.route

        // alwaysReselect is true only when the current destination route equals this tab's route.
        rowScope.bottomNavigationItem(
            modifier = itemModifier, // Передаем модификатор с тегом
            screen = screen,
            selected = isSelected,
            alwaysReselect = screen.route == currentRoute
        )
    }
}

/**
 * 3. Внутренний элемент списка
 */
@Composable
fun RowScope.bottomNavigationItem(
    modifier: Modifier,
    screen: NavGraph,
    selected: Boolean,
    alwaysReselect: Boolean = false
) {
    val tintColor = if (selected) AppTheme.colors.tabSelected else AppTheme.colors.tabUnselected
    // Resolved per item and used only by the click handler.
    val tabBarViewModel: TabBarContract = koinInject()

    BottomNavigationItem(
        onClick = {
            handleTabClick(selected, alwaysReselect, screen, tabBarViewModel)
        },
        icon = { BottomNavigationIconContent(screen, tintColor) },
        label = { BottomNavigationLabelContent(screen, tintColor) },
        selected = selected,
        selectedContentColor = AppTheme.colors.tabSelected,
        unselectedContentColor = AppTheme.colors.tabUnselected,
        modifier = modifier // Modifier с пришитым тегом
    )
}

/**
 * 4. Контент иконки
 */
@Composable
private fun BottomNavigationIconContent(screen: NavGraph, tintColor: Color) {
    Box {
        Icon(
            painter = painterResource(screen.iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = tintColor
        )
    }
}

/**
 * 5. Контент лейбла
 */
@Composable
private fun BottomNavigationLabelContent(screen: NavGraph, tintColor: Color) {
    // maxLines 1 with softWrap false keeps a long label on one line. The 10sp text sits centered
    // in a 12sp line height.
    AppText(
        text = stringResource(screen.labelRes),
        style = withoutFontPadding(
            TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily(),
                lineHeight = 12.sp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                )
            )
        ),
        maxLines = 1,
        color = tintColor,
        textAlign = TextAlign.Center,
        softWrap = false
    )
}

/**
 * Логика переключения вкладок
 */
private fun handleTabClick(
    selected: Boolean,
    alwaysReselect: Boolean,
    screen: NavGraph,
    tabBarViewModel: TabBarContract
) {
    // A tap on the selected tab pops back to its route and keeps that route on the stack. When the
    // tab is already at that route, sendRoute is called first.
    if (selected) {
        if (alwaysReselect) {
            NavDispatcher.sendRoute(
                screen.route
            )
        }
        NavDispatcher.popBackStack(
             route = screen.route,
             inclusive = false
         )
    } else {
        // An unselected tab navigates to baseRoute, not route.
        NavDispatcher.navigateTo(
            screen.baseRoute
        )
    }
    // Runs after both branches, so every tap is reported with the tapped graph.
    tabBarViewModel.onEvent(TabBarContract.TabBarEvent.TabSelectedEvent(screen))
}

/**
 * Вкладка, граф которой есть в текущем стеке; по умолчанию — главная
 */
@SuppressLint("RestrictedApi")
fun NavController.currentTab(menuItems: List<NavGraph>): NavGraph {
    // MainGraph is skipped here and returned only as the fallback, including for an empty list.
    // Tabs are tested in list order, so when RecipesGraph and FavoriteGraph both have entries,
    // RecipesGraph is returned.
    menuItems.filter { it != NavGraph.MainGraph }.forEach { screen ->
        val entry = currentBackStack.value.firstOrNull {
            // An entry matches when its parent graph's route equals the tab's name.
            it.destination.parent?.route == screen.name
        }
        if (entry != null) {
            return screen
        }
    }
    return NavGraph.MainGraph
}
