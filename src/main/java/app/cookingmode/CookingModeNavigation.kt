/*
 * Adds the cooking mode route to a navigation graph and draws its screen: a Scaffold whose top bar
 * holds the step chips, whose bottom button walks the pages and whose body picks the page from one
 * selected index. Data comes from a RecipeStore owned by the recipe screen's back stack entry when
 * one with the same id exists, so actions dispatched here reach that shared store. The page index
 * is the only local navigation state; closing goes through a confirm dialog, and finishing pops
 * the mode and opens the rating sheet.
 */
package app.cookingmode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.article.ContentType
import app.components.ErrorWithAction
import app.cooking.CookingStep
import app.cooking.confirmDialog
import app.cooking.stepsBlock
import app.core3.TrackScreenContent
import app.imageloader2.AsyncImage
import app.markup.config.MarkupConfig
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.ScreenName
import app.recipe.details.RecipeState
import app.recipe.ui.IngredientsBlockContent
import app.recipe.ui.forPortions
import app.recipe3.RecipeNavigator
import app.screens.Screen
import app.ui.LocalActivity
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText
import loader.LoaderBody
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore
import app.materials3.openMaterialScreen
import app.recipe.effects.RecipeEffect
import app.recipe.effects.handleEffect
import app.weldato.CookTimerDialogs
import ru.x5.food.R
import ui2.AppTheme

/**
 * Registers Route.CookingMode ("cooking_mode/{recipeId}", opened by the recipe screen's cooking
 * mode button): the recipe page by page - ingredients, each cooking step (app.cooking.CookingStep), the
 * ready dish - with
 * the step chips on top (app.cooking.stepsBlock). It reads the recipe screen's RecipeStore (the
 * recipe entry on the back stack, as the ingredients sheet does), or loads its own.
 */
fun NavGraphBuilder.recipeNavGraph() {
    // The argument's nav type comes from ArgName, and CookingModeScreen reads it back with getInt.
    composable(
        route = Route.CookingMode.path,
        arguments = listOf(navArgument(ArgName.RECIPE_ID.key) { type = ArgName.RECIPE_ID.navType }),
    ) { entry -> CookingModeScreen(entry) }
}

@Composable
private fun CookingModeScreen(entry: NavBackStackEntry) {
    TrackScreenContent(Screen.COOKING_MODE)
    // The hint sheet promises the screen stays on while cooking mode is open.
    val view = LocalView.current
    DisposableEffect(view) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
    // With no arguments bundle the id falls back to 0.
    val recipeId = entry.arguments?.getInt(ArgName.RECIPE_ID.key) ?: 0
    // The first back stack entry whose route starts with the recipe screen name and whose id
    // matches owns the store; when none matches, the cooking mode entry itself owns a new one.
    val recipeEntry = NavDispatcher.currentBackStackList?.get()
        ?.firstOrNull {
            it.destination.route?.startsWith(ScreenName.RECIPE.value + "/") == true &&
                it.arguments?.getInt(ArgName.RECIPE_ID.key) == recipeId
        } ?: entry
    val activity = LocalActivity.current
    val navigator: RecipeNavigator = koinInject { parametersOf(activity) }
    // The parameters are used only when the owner has no RecipeStore yet; an existing store keeps
    // the one it was made with.
    val store: RecipeStore = koinViewModel(
        viewModelStoreOwner = recipeEntry,
        parameters = { parametersOf(recipeId, navigator, false) },
    )
    val state = store.state.stateFlow.collectAsState().value
    // -1 is the ingredients page, 0 until the step count the steps, the step count the ready dish.
    var selected by rememberSaveable { mutableIntStateOf(-1) }
    // Plain remember: unlike selected, an open dialog does not survive recreation.
    var confirmClose by remember { mutableStateOf(false) }
    // Held here so the chips row keeps its scroll position across recompositions of the top bar.
    val chipsState = rememberLazyListState()
    val steps = state.preparation.cooking
    // Worked values: 5 steps with a ready dish give lastIndex 5, the dish page; without the dish
    // it is 4, the last step; with no steps and no dish it is -1, so the ingredients page already
    // shows finish.
    val lastIndex = if (state.preparation.impression != null) steps.size else steps.size - 1

    // Confirm and dismiss both clear the flag; only confirm leaves the screen.
    confirmDialog(
        dialog = confirmClose,
        onConfirm = {
            confirmClose = false
            NavDispatcher.popBackStack()
        },
        onDismiss = { confirmClose = false },
    )
    Scaffold(
        backgroundColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.primary,
        topBar = {
            stepsBlock(
                preparation = state.preparation,
                selectedIndex = selected,
                onCloseClick = { confirmClose = true },
                onStepClick = { index, _ -> selected = index },
                scrollState = chipsState,
            )
        },
        bottomBar = {
            if (!state.uiState.loading && state.uiState.error == null) {
                // Recomputed on each recomposition from selected and lastIndex, so the label
                // switches as soon as the last page is reached.
                val finish = selected >= lastIndex
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
                    text = stringResource(if (finish) R.string.cooking_mode_finish else R.string.cooking_mode_next),
                    onClick = {
                        if (finish) {
                            // As the cooking mode's OnFinish: leave the mode and ask for a rating.
                            NavDispatcher.popBackStack()
                            // Popping first takes cooking mode off the stack before the rating
                            // route, built from the recipe content type and id, is pushed.
                            NavDispatcher.navigateTo(
                                Route.CommentRatingBottomSheet.buildPath(ContentType.RECIPE.value, recipeId)
                            )
                        } else {
                            // Next moves forward one page at a time; the chips can jump to any
                            // index, and the button is hidden while loading or on error.
                            selected += 1
                        }
                    },
                )
            }
        },
    ) { padding ->
        val modifier = Modifier.padding(padding).fillMaxSize()
        // Error is checked before loading, so a state holding both shows the error view.
        when {
            state.uiState.error != null -> ErrorWithAction(modifier = modifier, onAction = { store.dispatch(RecipeAction.Load(false, false)) })
            state.uiState.loading -> LoaderBody()
            else -> CookingModePage(modifier, state, selected, store::dispatch)
        }
    }
    // Composed after the Scaffold in every state, loading and error included.
    CookTimerDialogs()
}

@Composable
private fun CookingModePage(modifier: Modifier, state: RecipeState, selected: Int, dispatch: (RecipeAction) -> Unit) {
    // Created once and reused for every markup block on the page.
    val markupConfig = remember { MarkupConfig.createDefault() }
    val steps = state.preparation.cooking
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The timer button heads every page: ingredients, steps and dish alike.
        CookTimerButton(state.recipeInfo.recipeId)
        when {
            selected < 0 -> {
                StyledText(text = stringResource(R.string.cooking_mode_ingredients), style = AppTheme.typography.title)
                CookingModePortions(state, dispatch)
                // Each block goes through forPortions with the current portion count, so a tap on
                // the counter above redraws these blocks.
                state.ingredients.mainIngredientsBlock?.let { IngredientsBlockContent(ingredientsBlock = it.forPortions(state.preparation.portions)) }
                state.ingredients.optionalIngredientsBlocks.forEach { IngredientsBlockContent(ingredientsBlock = it.forPortions(state.preparation.portions)) }
                state.preparation.prepare?.let { CookingModePrepare(it, markupConfig) }
            }
            // Reached only with 0 ≤ selected < steps.size, so steps[selected] is in range.
            selected < steps.size -> CookingStep(
                step = steps[selected],
                // As the cooking mode's ShowMaterial and the recipe's marketing pictures.
                onItemClick = { it.openMaterialScreen() },
                onImageMarketingClick = { RecipeEffect.ImageEffect(it).handleEffect() },
                onMaterialMarketingClick = { type, _ -> type.openMaterialScreen() },
                // As the cooking mode's ShowImage: the photo full screen.
                onImageClick = { image -> image?.let { NavDispatcher.navigateTo(Route.ZoomableImage.buildPath(imageUrl = it)) } },
                recipeInfo = state.recipeInfo,
            )
            else -> state.preparation.impression?.let { dish ->
                StyledText(text = dish.title.ifBlank { stringResource(R.string.cooking_mode_result) }, style = AppTheme.typography.title)
                // This page follows the CookingModePrepare layout; with a null impression it stays
                // empty apart from the timer button.
                dish.image?.let { AsyncImage(modifier = Modifier.fillMaxWidth().height(200.dp), url = it) }
                dish.description.render(Modifier, markupConfig)
                // Advice is optional, while the description above always renders.
                dish.advice?.render(Modifier, markupConfig)
            }
        }
    }
}
