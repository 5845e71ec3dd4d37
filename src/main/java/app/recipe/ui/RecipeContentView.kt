/*
 * Draws the recipe screen from one RecipeState and sends every user action back as a RecipeEffect2
 * through onEvent. Some taps skip the store: NavDispatcher and openMaterialScreen handle them
 * directly. recipeContent picks one top-level branch (unblock plug, loader, error, age gate or the
 * recipe) and overlays the dialogs. RecipeBody builds the recipe as a single lazy list in which
 * each optional section appears only when its state is present. CollectRecipeEffects runs
 * separately: it turns the store's one-off effects into global snackbars, but only while the
 * screen is at least STARTED.
 */
package app.recipe.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.article.ContentType
import app.article.model.contentTypeName
import app.components.ErrorWithAction
import app.components.actionStateContent
import app.error.AppError
import app.imageloader2.AsyncImage
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.materials.ui.MaterialAgeConfirmationView
import app.materials.ui.unblockButton
import app.navigation2.NavDispatcher
import app.pelnefen.AgeConfirmationChoice
import app.readmore.ReadMoreMaterial
import app.recipe.details.RecipeState
import app.recipe.effects.RecipeEffect2
import app.recipe.effects.RecipeEffect as ScreenEffect
import app.analytics2.FeedEvent3
import app.materials3.openMaterialScreen
import app.materials4.MaterialType
import app.materials4.RecipeMaterialType
import app.screens.Screen
import app.recipe.effects.RecipeEvent
import app.recipe.effects.ScreenEvent
import app.recipe.effects.TimerStatus
import app.settings2.SingleEventChannel
import app.shopping.ButtonState
import app.snackbar.GlobalSnackbarState
import app.snackbar.LocalGlobalSnackbarDelegate
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.ui.components3.StyledText
import app.ui.pullrefresh.pullRefresh
import app.weldato.CookTimerDialogs
import app.ui.pullrefresh.rememberPullRefreshState
import testing.withTestTag
import loader.LoaderBody
import ru.x5.feature_recipe.mvi.RecipeEffect
import ru.x5.food.R
import ui2.AppTheme

/*
 * The recipe screen's content and effect collector (ComposableSingletons calls both; no version
 * of them was in the tree): the plainest layout over the state RecipeStore has, built from the
 * compiled pieces (RecipeTopAppBar, LoaderBody, actionStateContent, MaterialAgeConfirmationView,
 * NutritionValues, IngredientsBlockContent, Markup.render, AsyncImage).
 */

/**
 * The recipe screen: app bar (back, favourite, menu), then the blocked author's unblock plug (as the
 * article's) / loader / error / age gate / the recipe
 * (cover, title, date, share, breadcrumbs, video, author, summary, nutrition, portions,
 * ingredients, the shopping-list / ingredients / order buttons, steps, cooking mode, result /
 * healthier / more varied sections, rating, comments, tags, "read more"), pulled down to refresh,
 * with the to-basket, comment-removal and shopping-list dialogs while the store shows them.
 */
@Composable
fun recipeContent(
    state: RecipeState,
    isAuthorized: Boolean,
    onEvent: (RecipeEffect2) -> Unit,
    scaffoldState: ScaffoldState,
    onReadMore: (ReadMoreMaterial) -> Unit,
    onClearBlockCommentError: () -> Unit,
) {
    val ui = state.uiState
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine.
    val blockCommentErrorText = stringResource(R.string.error_default)
    // The comment-block error is shown once and then cleared in the store.
    LaunchedEffect(ui.blockCommentError) {
        // The effect restarts whenever the flag changes, so the run after the store clears it sees
        // false and does nothing. showSnackbar suspends until the snackbar goes away, so the clear
        // callback only runs after it has been shown.
        if (ui.blockCommentError) {
            scaffoldState.snackbarHostState.showSnackbar(blockCommentErrorText)
            onClearBlockCommentError()
        }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        backgroundColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.textPrimary,
        topBar = {
            // The favourite button (RecipeTopAppBar passes its onShare to FavoriteButton) and the
            // complaint menu.
            RecipeTopAppBar(state = state, onBack = { NavDispatcher.navigateBack() }, onShare = { favoriteClick(onEvent) })
        },
    ) { padding ->
        val refresh = rememberPullRefreshState(ui.refreshing) { onEvent(RecipeEvent.LoadRequested(true)) }
        // Pull-to-refresh is enabled only once content has loaded, so it is never offered over the
        // loader or the error view; it sends LoadRequested(true), while the error view's reload
        // sends LoadRequested(false).
        Box(Modifier.fillMaxSize().padding(padding).pullRefresh(refresh, enabled = ui.isSuccess)) {
            val error = ui.error
            // Order decides which branch wins. A blocked author shows the plug even while loading
            // or after an error. The loader shows only while no successful content exists, so a
            // reload over a shown recipe keeps the body. An error hides the age gate.
            when {
                // If the recipe has no author, tapping unblock sends nothing; otherwise it sends
                // BlockAuthor with the author's id and false.
                ui.blocked -> unblockButton(Modifier.align(Alignment.Center)) { state.recipeInfo.author?.let { onEvent(RecipeEffect2.BlockAuthor(it.id, false)) } }
                ui.loading && !ui.isSuccess -> LoaderBody()
                error != null -> error.actionStateContent(
                    Modifier.fillMaxSize(),
                    onMain = { NavDispatcher.navigateToMain() },
                    onReload = { onEvent(RecipeEvent.LoadRequested(false)) },
                )
                // Only AgeConfirmationChoice.Confirmed maps to AgeConfirmed; any other choice
                // sends AgeDenied.
                ui.shouldRequestAgeConfirmation -> MaterialAgeConfirmationView { choice ->
                    onEvent(if (choice == AgeConfirmationChoice.Confirmed) RecipeEvent.AgeConfirmed else RecipeEvent.AgeDenied)
                }
                else -> RecipeBody(state, onEvent, onReadMore)
            }
        }
    }
    // These are drawn after and outside the Scaffold, so they appear whichever branch is shown.
    RecipeDialogs(state, onEvent)
    CookTimerDialogs()
    // The dialog stays as long as showToBasketDialog holds. A tap outside and the decline button
    // both send TimerStatus.Dismissed; only the confirm button sends Confirmed.
    if (state.userInteraction.showToBasketDialog) {
        AlertDialog(
            onDismissRequest = { onEvent(TimerStatus.Dismissed) },
            title = { Text(stringResource(R.string.recipe_order_title)) },
            confirmButton = {
                TextButton(onClick = { onEvent(TimerStatus.Confirmed) }) { Text(stringResource(R.string.order_add_to_basket_short)) }
            },
            dismissButton = {
                TextButton(onClick = { onEvent(TimerStatus.Dismissed) }) { Text(stringResource(R.string.onboarding_decline)) }
            },
        )
    }
}

/**
 * Each item call adds one row to the lazy list, in call order, and a section is added only when
 * its state is non-null or non-empty.
 */
@Composable
private fun RecipeBody(
    state: RecipeState,
    onEvent: (RecipeEffect2) -> Unit,
    onReadMore: (ReadMoreMaterial) -> Unit,
) {
    val ui = state.uiState
    // The recipe's markup settings (as the article screen's): embedded / linked materials open, a
    // marketing image's link opens the advertiser's details, events carry the recipe.
    val markupConfig = MarkupConfig(
        mediaConfig = EmbedEvmeVioViewConfig(RecipeMaterialType(state.recipeInfo.recipeId)),
        onVideoClick = { it.openMaterialScreen() },
        onLinkClick = { type, _ -> type.openMaterialScreen() },
        onResourceLinkClick = { onEvent(ScreenEffect.ImageEffect(it)) },
        analytics = AnalyticsConfig(state.recipeInfo.author?.id ?: 0, state.recipeInfo.recipeId, "recipe", Screen.RECIPE, FeedEvent3.EventLocation.CONTENT.value),
    )
    // These are the same handlers markupConfig uses, reused by the sections below. The Boolean of
    // a linked material is ignored.
    val openMaterial: (MaterialType) -> Unit = { it.openMaterialScreen() }
    val openLinkedMaterial: (MaterialType, Boolean) -> Unit = { type, _ -> type.openMaterialScreen() }
    val openAdvertiser: (String) -> Unit = { onEvent(ScreenEffect.ImageEffect(it)) }
    LazyColumn(Modifier.fillMaxSize()) {
        // The cover row exists only when the cover has a URL.
        state.recipeInfo.imageCover?.url?.let { url ->
            item { AsyncImage(modifier = Modifier.fillMaxWidth().height(240.dp), url = url) }
        }
        item {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                StyledText(text = state.recipeInfo.title.orEmpty(), style = AppTheme.typography.h6)
                state.recipeInfo.subtitle?.render(Modifier, markupConfig)
            }
        }
        // The header extras and the author block are always added, even for a recipe with no
        // author.
        item { RecipeHeaderExtras(state, onEvent) }
        item { RecipeAuthorBlock(state, onEvent) }
        // The recipe summary (kitchen, times, spiciness, difficulty, allergens); its info buttons
        // send the effects that open the explanation sheets.
        state.preparation.summary?.let { summary ->
            item { MaterialKitchenBlock(Modifier.padding(horizontal = 16.dp), summary, onEvent) }
        }
        state.preparation.values?.let { values -> item { NutritionValues(values) } }
        item { RecipePortionsBlock(state, onEvent) }
        // Both the main and the optional ingredient blocks are scaled through forPortions with the
        // current portion count, so a change in portions redraws them with the new amounts.
        state.ingredients.mainIngredientsBlock?.let { block ->
            item { IngredientsBlockContent(modifier = Modifier.padding(horizontal = 16.dp), ingredientsBlock = block.forPortions(state.preparation.portions)) }
        }
        // Indexed by count, so optional blocks keep their list order.
        items(state.ingredients.optionalIngredientsBlocks.size) { i ->
            IngredientsBlockContent(modifier = Modifier.padding(horizontal = 16.dp), ingredientsBlock = state.ingredients.optionalIngredientsBlocks[i].forPortions(state.preparation.portions))
        }
        item {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The shopping-list button is disabled while its state is Disabled or a list
                // request is loading. A tap sends StateChanged with the current button state, so
                // the store decides what that state means.
                val listButton = state.userInteraction.shoppingListState.buttonState
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = listButton != ButtonState.Disabled && !state.userInteraction.shoppingListState.loading,
                    onClick = { onEvent(ScreenEvent.StateChanged(listButton)) },
                ) { Text(shoppingListLabel(listButton)) }
                OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = { onEvent(RecipeEvent.IngredientsClick) }) {
                    Text(stringResource(R.string.ingredients_button_title))
                }
                // The order button appears only when the store is active and the recipe is not in
                // the group excluded from buying.
                if (ui.isStoreActive && !ui.isExcludedToBuyGroup) {
                    OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = { onEvent(RecipeEvent.OrderProducts) }) {
                        Text(orderLabel(state.userInteraction.buyButtonState))
                    }
                }
            }
        }
        // The preparation block renders its description with the same markupConfig as the
        // subtitle.
        state.preparation.prepare?.let { prepare ->
            item {
                // The preparation block before the steps: its picture, text and advice.
                Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    StyledText(text = stringResource(R.string.cooking_mode_prepare_title), style = AppTheme.typography.h6)
                    prepare.image?.let { AsyncImage(modifier = Modifier.fillMaxWidth().height(200.dp), url = it) }
                    prepare.description.render(Modifier, markupConfig)
                    prepare.advice?.let { advice ->
                        MarketingBlock(Modifier.fillMaxWidth(), advice, { it.openMaterialScreen() }, { type, _ -> type.openMaterialScreen() }, { onEvent(ScreenEffect.ImageEffect(it)) }, RecipeMaterialType(state.recipeInfo.recipeId), Screen.RECIPE)
                    }
                }
            }
        }
        if (state.preparation.cooking.isNotEmpty()) {
            // The steps card (CookingListContent): a step's tap reports the scroll depth, its
            // picture opens the preview.
            item {
                // Marketing material ids arrive as strings; an id that does not parse as an
                // integer opens nothing.
                CookingListContent(
                    cookingList = state.preparation.cooking,
                    onStep = onEvent,
                    onImageMarketingClick = openAdvertiser,
                    onMaterialMarketingClick = { id, type -> id.toIntOrNull()?.let { materialTypeOf(it, type) }?.openMaterialScreen() },
                    onMarketingClick = openMaterial,
                    recipeInfo = state.recipeInfo,
                )
            }
        }
        // The cooking-mode row shares the steps' condition, so it never appears for a recipe
        // without steps.
        if (state.preparation.cooking.isNotEmpty()) {
            item {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedButton(modifier = Modifier.weight(1f), onClick = { onEvent(RecipeEvent.CookingModeClick) }) {
                        Text(stringResource(R.string.cooking_mode_description))
                    }
                    // The cooking mode's hint sheet.
                    IconButton(modifier = Modifier.withTestTag("RecipeCookingModeHint"), onClick = { onEvent(RecipeEvent.OpenDetails) }) {
                        Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.cooking_mode_hint))
                    }
                }
            }
        }
        // The result, "more healthy" and "more varied" sections (RecipeSections, HealthyMoreSection,
        // VariedMoreSection): embedded / linked materials open, a sponsored picture's badge or link
        // opens the advertiser's details, a tapped picture its preview.
        state.preparation.impression?.let { impression ->
            item {
                // The handler names here do not match what they open: onRecipeClick opens the
                // advertiser's details, while onImageMarketingClick sends an ImagePreview effect
                // tagged with the CONTENT location.
                recipeDetailsContent(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    impression = impression,
                    onImageClick = openMaterial,
                    onRecipeClick = openAdvertiser,
                    onImageMarketingClick = { onEvent(RecipeEffect2.ImagePreview(it, FeedEvent3.EventLocation.CONTENT)) },
                    onMaterialMarketingClick = openLinkedMaterial,
                    recipeInfo = state.recipeInfo,
                )
            }
        }
        state.preparation.moreHealthy?.let { markup ->
            item {
                Box(Modifier.padding(top = 16.dp)) {
                    showHealthyMoreSection(markup, openMaterial, openLinkedMaterial, openAdvertiser, state.recipeInfo)
                }
            }
        }
        state.preparation.moreVaried?.let { markup ->
            item { showVariedMoreSection(Modifier.padding(top = 16.dp), markup, state.recipeInfo) }
        }
        // The rating block is always added. recipeCommentsBlock is called directly in the list
        // scope, so it adds its own rows.
        item { RecipeRatingBlock(state, onEvent) }
        recipeCommentsBlock(state, onEvent)
        // Tapping a tag sends SearchTag with that tag.
        if (ui.tags.isNotEmpty()) {
            item {
                Column(Modifier.padding(16.dp)) {
                    StyledText(text = stringResource(R.string.tags_title), style = AppTheme.typography.h6)
                    ui.tags.forEach { tag ->
                        TextButton(onClick = { onEvent(RecipeEvent.SearchTag(tag)) }) { Text(tag.title, color = AppTheme.colors.link) }
                    }
                }
            }
        }
        // A read-more error shows only a retry row, which sends ErrorMaterial. With no error and
        // no materials, nothing from read-more is added.
        val readMore = ui.readMoreState
        if (readMore.isError) {
            item { ErrorWithAction(modifier = Modifier.fillMaxWidth(), onAction = { onReadMore(ReadMoreMaterial.ErrorMaterial) }) }
        } else if (readMore.materials.isNotEmpty()) {
            readMore.title?.let { item { StyledText(modifier = Modifier.padding(16.dp), text = it, style = AppTheme.typography.h6) } }
            itemsIndexed(readMore.materials) { index, material ->
                val type = material.contentTypeName()
                StyledText(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Marketing materials pass the raw type name. Others need a ContentType
                        // whose value equals that name, since entries.first takes the first match,
                        // and they also pass the row's index in the list.
                        onReadMore(
                            if (material.isMarketing) ReadMoreMaterial.TypeMaterial(material.id, type)
                            else ReadMoreMaterial.TypeModelMaterial(ContentType.entries.first { it.value == type }, material.id, index)
                        )
                    }.padding(16.dp),
                    text = material.title,
                    style = AppTheme.typography.body1,
                )
            }
            // The "all" button comes last and sends PlaceholderMaterial.
            item { ReadMoreAllButton { onReadMore(ReadMoreMaterial.PlaceholderMaterial) } }
        }
    }
}

/**
 * Shows the store's one-off effects as snackbars while the screen is started (as the article
 * screen's ArticleSingleEventHandler): errors by type, the blocking error with the default text,
 * the notification prompt with the notifications title.
 */
@Composable
fun CollectRecipeEffects(effects: SingleEventChannel<RecipeEffect>) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    // All texts are resolved before the coroutine starts, because stringResource cannot be called
    // inside it.
    val offlineMessage = stringResource(R.string.network_offline_message)
    val timeoutMessage = stringResource(R.string.network_timeout_message)
    val defaultMessage = stringResource(R.string.default_error_message)
    val notificationsMessage = stringResource(R.string.onboarding_notification_title)
    val lifecycleOwner = LocalLifecycleOwner.current
    // LaunchedEffect(Unit) never restarts, so it reads the channel through this updated state to
    // pick up a newly passed channel.
    val channel by rememberUpdatedState(effects)
    LaunchedEffect(Unit) {
        // Collection is cancelled when the screen drops below STARTED and starts again when it
        // returns, so no snackbar is shown while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            channel.eventFlow.collect { effect ->
                val message = when (effect) {
                    is RecipeEffect.Error -> when (effect.type) {
                        // Error effects map to text by type: offline, timeout, and the default
                        // text for any other type.
                        AppError.OfflineFailure.offline -> offlineMessage
                        AppError.NetworkTimeoutFailure.timeout -> timeoutMessage
                        else -> defaultMessage
                    }
                    RecipeEffect.BlockingError -> defaultMessage
                    RecipeEffect.ShowInAppNotification -> notificationsMessage
                }
                // Only the notification prompt uses the DEFAULT snackbar style; every other effect
                // shows as an ERROR.
                val type = if (effect is RecipeEffect.ShowInAppNotification) SnackbarType.DEFAULT else SnackbarType.ERROR
                snackbar.showSnackbar(GlobalSnackbarState(message = message, type = type, strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS))
            }
        }
    }
}
