package fridge.recipe.handler

import androidx.compose.runtime.Composable
import app.article.model.Material
import app.network4.PageState
import app.settings2.SingleEventChannel
import fridge.recipelist.FridgeRecipeListState
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListEvent

/*
 * The fridge recipe list view and its navigation read another version of the list state and its
 * events; these adapters map them onto FridgeRecipeListStore's.
 */

internal val FridgeRecipeListState.isLoading: Boolean get() = loading
internal val FridgeRecipeListState.isRefreshing: Boolean get() = refreshing

/** The recipe page as the materials list takes it (PageState is invariant; it is only read). */
@Suppress("UNCHECKED_CAST")
internal val FridgeRecipeListState.materials: PageState<Material> get() = pageState as PageState<Material>

/** Collects the list's one-shot events while the screen is shown (snackbars, subscribe auth). */
@Composable
fun SingleEventChannel<FridgeRecipeListEvent>.collectInView() = FridgeRecipeSingleEventHandler(this)
