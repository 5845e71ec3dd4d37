package dorberix

import analytics.ShoppingListEvent
import analytics.ShoppingListEvent.CheckboxName
import analytics.ShoppingListEvent.Event.DorbeRix
import analytics.ShoppingListEvent.Event.CheckedProduct
import analytics.ShoppingListEvent.Event.DecreasePortions
import analytics.ShoppingListEvent.Event.IncreasePortions
import analytics.ShoppingListEvent.Event.UncheckedProduct
import analytics.ShoppingListEvent.PortionsCount
import analytics.ShoppingListEvent.RecipeId
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ContentKeys
import app.article.ContentType
import app.error.mapError
import ingredients.IngredientFilter
import ingredients.IngredientGroup
import ingredients.MainIngredients
import ingredients.OptionalIngredients
import ingredients.PortionsUtils
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore
import app.screens.Screen
import app.shoppinglist.AddRecipeProductsUseCase
import app.settings2.SingleEventChannel
import app.settings2.StateStore

/**
 * ViewModel for adding a recipe's products to the shopping list. Every UI event comes in through
 * onEvent, and each handler runs in viewModelScope.
 */
class AdditionToShoppingListStore(
    initialState: AdditionToShoppingListState,
    private val recipeId: Int,
    private val recipeStore: RecipeStore,
    private val addProductsFromRecipeToShoppingListRemotelyUseCase: AddRecipeProductsUseCase,
    private val shoppingListAnalytics: ShoppingListEvent
) : ViewModel() {

    val state = StateStore(initialState)
    /**
     * Carries one-off outcomes. Only Outcome.Success is sent, after a successful add.
     */
    val effects = SingleEventChannel<Outcome>()

    fun onEvent(event: AdditionToShoppingListViewEvent) {
        when (event) {
            is AdditionToShoppingListViewEvent.PortionsChanged
            -> onPortionsChanged(event.portions)

            is AdditionToShoppingListViewEvent.ProductCheckedChanged
            -> onProductCheckedChanged(
                id = event.id,
                checked = event.checked,
                productName = event.name,
            )

            is AdditionToShoppingListViewEvent.ChooseAllCheckedChanged
            -> onChooseAllCheckedChanged(
                event.checked,
                event.group.ingredients.map { SelectedProduct(it.id, event.group.name) }.toPersistentList()
            )

            is AdditionToShoppingListViewEvent.DorbeRixClicked
            -> {
                onDorbeRixClicked()
            }

            is AdditionToShoppingListViewEvent.Reset -> {
                // Reset clears only the error. Selection, portions and ingredients stay as they
                // are.
                state.updateState(::resetState)
            }
        }
    }

    private fun onDorbeRixClicked() {
        viewModelScope.launch {
            // The loading flag is set before the request. Both the success and failure paths clear
            // it again.
            state.updateState { currentState -> currentState.copy(isLoading = true) }
            val portions = state.state.portions
            // Ids are sent as listed. An id selected under two group names is sent twice.
            val productsIds = state.state.selectedProducts.map { it.id }
            addProductsFromRecipeToShoppingListRemotelyUseCase.addProductsFromRecipe(
                recipeId = recipeId,
                portions = portions,
                productIds = productsIds,
            ).onSuccess {
                // Analytics are tracked only after a successful add. Failure records the mapped
                // error and sends no effect.
                shoppingListAnalytics.track(
                    DorbeRix(
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(
                            ContentType.RECIPE,
                            recipeId,
                        ),
                        source = "ingredients_view",
                        screenName = Screen.ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET.screenName,
                    )
                )
                state.updateState { currentState -> currentState.copy(isLoading = false) }
                // Sent after the loading flag is cleared, so the state a collector sees is no
                // longer loading.
                effects.send(Outcome.Success)
            }.onFailure { t ->
                state.updateState { currentState ->
                    currentState.copy(isLoading = false, error = mapError(t))
                }
            }
        }
    }

    private fun onChooseAllCheckedChanged(checked: Boolean, group: PersistentList<SelectedProduct>) {
        viewModelScope.launch {
            // Every group's select-all checkbox reports the same fixed label, so analytics cannot
            // tell groups apart.
            if (checked) {
                shoppingListAnalytics.track(
                    CheckedProduct(
                        checkboxName = CheckboxName("Выбрать все"),
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                    )
                )
            } else {
                shoppingListAnalytics.track(
                    UncheckedProduct(
                        checkboxName = CheckboxName("Выбрать все"),
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                    )
                )
            }
            // Tracking happens before the state update, in both the checked and unchecked
            // branches.
            state.updateState { currentState -> chooseAll(checked, group, currentState) }
        }
    }

    private fun onPortionsChanged(portions: Int) {
        viewModelScope.launch {
            // Portions outside the supported range are ignored
            if (portions in (1..50)) {
                // An equal count lands in the else branch and is tracked as an increase. For
                // example, 4 to 4 logs IncreasePortions.
                if (state.state.portions > portions) {
                    shoppingListAnalytics.track(
                        DecreasePortions(
                            portions = PortionsCount(portions),
                            recipeId = RecipeId(recipeId),
                            feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                        )
                    )
                } else {
                    shoppingListAnalytics.track(
                        IncreasePortions(
                            portions = PortionsCount(portions),
                            recipeId = RecipeId(recipeId),
                            feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                        )
                    )
                }
                // The recipe store is told first, then the local ingredients are refiltered for
                // the same count.
                recipeStore.dispatch(RecipeAction.IngredientsAction.ChangePortions(portions))
                state.updateState { currentState -> applyPortions(portions, currentState) }
            }
        }
    }

    private fun onProductCheckedChanged(
        id: Int,
        checked: Boolean,
        productName: String
    ) {
        viewModelScope.launch {
            // Yields an empty string when no group matches the name and id.
            val checkboxName = state.state.findCheckboxName(
                productName = productName,
                productId = id,
            )
            if (checked) {
                shoppingListAnalytics.track(
                    CheckedProduct(
                        checkboxName = CheckboxName(checkboxName),
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                    )
                )
            } else {
                shoppingListAnalytics.track(
                    UncheckedProduct(
                        checkboxName = CheckboxName(checkboxName),
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                    )
                )
            }
            state.updateState { currentState ->
                productChecked(checked, id, productName, currentState)
            }
        }
    }

    // Uses the title of the matching main ingredient, otherwise the name of the optional group holding the product
    private fun AdditionToShoppingListState.findCheckboxName(
        productName: String,
        productId: Int
    ): String {
        // The main title is used only when productName equals the main group's name and that group
        // holds the id.
        val mainProductTitle = mainIngredients?.takeIf { group -> group.name == productName }
            ?.ingredients?.firstOrNull { ingredient -> ingredient.id == productId }
            ?.title
        if (mainProductTitle != null) {
            return mainProductTitle
        }
        val optionalProduct = optionalIngredients.groups
            .firstOrNull { group -> group.name == productName && group.ingredients.any { it.id == productId } }
        return optionalProduct?.name.orEmpty()
    }

    companion object Utils {

        /**
         * Reset currently does exactly what clearState does: it clears the error.
         */
        private fun resetState(state: AdditionToShoppingListState): AdditionToShoppingListState =
            clearState(state)

        private fun clearState(state: AdditionToShoppingListState): AdditionToShoppingListState =
            state.copy(error = null)

        private fun applyPortions(
            portions: Int,
            state: AdditionToShoppingListState
        ): AdditionToShoppingListState {
            // The stored portions is the converted count, not the raw value passed in.
            val expectedTotalPortions = PortionsUtils.toCount(portions)
            val mainGroup = state.mainIngredients
            val mainName = mainGroup?.name.orEmpty()
            // A missing main group or missing ingredients become an empty-named group with an
            // empty list before normalizing.
            val mainIngredients = MainIngredients.normalize(
                IngredientGroup(
                    mainName,
                    mainGroup?.ingredients
                        ?.let { IngredientFilter.forPortions(it, portions) }
                        ?.toImmutableList()
                        ?: persistentListOf()
                )
            )
            // Each optional group keeps its name, and only its ingredients are filtered.
            val optionalGroups =
                state.optionalIngredients.groups
                    .map { IngredientGroup(it.name, IngredientFilter.forPortions(it.ingredients, portions)) }
                    .toImmutableList()
            return state.copy(
                mainIngredients = MainIngredients.denormalize(mainIngredients),
                optionalIngredients = OptionalIngredients(optionalGroups),
                portions = expectedTotalPortions
            )
        }

        private fun chooseAll(
            checked: Boolean,
            group: PersistentList<SelectedProduct>,
            state: AdditionToShoppingListState
        ): AdditionToShoppingListState = state.copy(
            selectedProducts = if (checked) {
                (state.selectedProducts + group).toPersistentList()
            } else {
                // Unchecking removes every entry equal to a group member, duplicates included.
                state.selectedProducts.filterNot(group::contains).toPersistentList()
            }
        )

        private fun productChecked(
            checked: Boolean,
            id: Int,
            productName: String,
            state: AdditionToShoppingListState
        ): AdditionToShoppingListState = state.copy(
            selectedProducts = if (checked) {
                (state.selectedProducts + SelectedProduct(id, productName)).toPersistentList()
            } else {
                // Removes every entry with this id and name, so duplicates go together. The same
                // id under another name stays.
                state.selectedProducts.filterNot { it.id == id && it.name == productName }.toPersistentList()
            }
        )
    }
}
