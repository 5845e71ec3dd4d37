/*
 * Holds the state of a sheet that adds a recipe's ingredients to a shopping list. onViewEvent
 * routes each view event to a handler. Each handler launches in viewModelScope, reports an
 * analytics event, then replaces the StateStore state with a pure function from the Utils
 * companion. A selected product is an ingredient id paired with a group name, so one id under two
 * groups counts as two selections. Confirm sends the portions and selected ids to the use case and
 * emits Outcome.Success through effects on success. On failure it stores a mapped error in the
 * state, which Dismiss clears.
 */
package dorberix

import app.analytics2.ShoppingListEvent
import app.analytics2.ShoppingListEvent.CheckboxName
import app.analytics2.ShoppingListEvent.Interaction.DorbeRix
import app.analytics2.ShoppingListEvent.Interaction.CheckedProduct
import app.analytics2.ShoppingListEvent.Interaction.DecreasePortions
import app.analytics2.ShoppingListEvent.Interaction.IncreasePortions
import app.analytics2.ShoppingListEvent.Interaction.UncheckedProduct
import app.analytics2.ShoppingListEvent.Portions as PortionsCount
import app.analytics2.ShoppingListEvent.RecipeId
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ContentKeys
import app.article.ContentType
import app.error.mapError
import ingredients.IngredientScaler
import app.edge.IngredientsBlock as IngredientGroup
import app.edge.Ingredient
import app.edge.OptionalIngredients
import app.edge.PortionCount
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
 * recipeId is used both for the remote call and for every analytics event, and recipeStore also
 * receives each accepted portion change.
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
     * Only a successful confirm sends to this channel; failures go into state.error instead.
     */
    val effects = SingleEventChannel<Outcome>()

    fun onViewEvent(event: AdditionToShoppingListViewEvent) {
        // ExpandedChanged acts as select-all for one group. It pairs every ingredient id in the
        // event's list with that list's title, the same pairing ProductChecked uses when the list
        // title is passed as listId.
        when (event) {
            is AdditionToShoppingListViewEvent.QuantityChanged
            -> onPortionsChanged(event.quantity)

            is AdditionToShoppingListViewEvent.ProductChecked
            -> onProductCheckedChanged(
                id = event.productId,
                checked = event.checked,
                productName = event.listId,
            )

            is AdditionToShoppingListViewEvent.ExpandedChanged
            -> onChooseAllCheckedChanged(
                event.checked,
                event.list.ingredients.map { SelectedProduct(it.id, event.list.title) }.toPersistentList()
            )

            is AdditionToShoppingListViewEvent.Confirm
            -> {
                onDorbeRixClicked()
            }

            is AdditionToShoppingListViewEvent.Dismiss -> {
                // Only the error is cleared; selected products, portions and scaled ingredients
                // are kept.
                state.updateState(::resetState)
            }
        }
    }

    /**
     * Sets isLoading first, then reads portions and selected ids from the current state. Only the
     * ids are sent, so group names are dropped at this point.
     */
    private fun onDorbeRixClicked() {
        viewModelScope.launch {
            state.updateState { currentState -> currentState.copy(isLoading = true) }
            val portions = state.state.portions.value
            val productsIds = state.state.selectedProducts.map { it.id }
            addProductsFromRecipeToShoppingListRemotelyUseCase(
                recipeId = recipeId,
                serving = portions,
                productIds = productsIds,
            ).onSuccess {
                // The confirm analytics event fires only after the use case succeeds, before
                // loading is cleared and the effect is sent.
                shoppingListAnalytics.onEvent(
                    DorbeRix(
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(
                            ContentType.RECIPE,
                            recipeId,
                        ),
                        eventLocation = "ingredients_view",
                        screenClass = Screen.ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET.screenName,
                    )
                )
                // isLoading is reset in both the success and failure branches, so the sheet never
                // stays in loading after the call returns.
                state.updateState { currentState -> currentState.copy(isLoading = false) }
                effects.send(Outcome.Success.INSTANCE)
            }.onFailure { t ->
                state.updateState { currentState ->
                    currentState.copy(isLoading = false, error = mapError(t))
                }
            }
        }
    }

    /**
     * Reports a fixed checkbox name rather than a product name, then adds or removes the whole
     * group from the selection.
     */
    private fun onChooseAllCheckedChanged(checked: Boolean, group: PersistentList<SelectedProduct>) {
        viewModelScope.launch {
            if (checked) {
                shoppingListAnalytics.onEvent(
                    CheckedProduct(
                        checkboxName = CheckboxName("Выбрать все"),
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                    )
                )
            } else {
                shoppingListAnalytics.onEvent(
                    UncheckedProduct(
                        checkboxName = CheckboxName("Выбрать все"),
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                    )
                )
            }
            state.updateState { currentState -> chooseAll(checked, group, currentState) }
        }
    }

    /**
     * Values outside 1..50 do nothing: no analytics, no recipeStore action and no state change.
     */
    private fun onPortionsChanged(portions: Int) {
        viewModelScope.launch {
            // Portions outside the supported range are ignored
            if (portions in (1..50)) {
                // Only a strictly smaller value counts as a decrease. For example, going from 4 to
                // 4 or from 4 to 6 both report IncreasePortions.
                if (state.state.portions.value > portions) {
                    shoppingListAnalytics.onEvent(
                        DecreasePortions(
                            portions = PortionsCount(portions),
                            recipeId = RecipeId(recipeId),
                            feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                        )
                    )
                } else {
                    shoppingListAnalytics.onEvent(
                        IncreasePortions(
                            portions = PortionsCount(portions),
                            recipeId = RecipeId(recipeId),
                            feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                        )
                    )
                }
                // The recipe store is told about the new portions before the local ingredients are
                // rescaled.
                recipeStore.processAction(RecipeAction.IngredientsAction.ChangePortions(portions))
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
            // The name is looked up in the state before the update, so it reflects the ingredients
            // as they are currently shown.
            val checkboxName = state.state.findCheckboxName(
                productName = productName,
                productId = id,
            )
            if (checked) {
                shoppingListAnalytics.onEvent(
                    CheckedProduct(
                        checkboxName = CheckboxName(checkboxName),
                        recipeId = RecipeId(recipeId),
                        feedId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                    )
                )
            } else {
                shoppingListAnalytics.onEvent(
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
        // The main group matches only when its title equals productName, and then the ingredient's
        // own name is used.
        val mainProductTitle = mainIngredients?.takeIf { group -> group.title == productName }
            ?.ingredients?.firstOrNull { ingredient -> ingredient.id == productId }
            ?.name
        if (mainProductTitle != null) {
            return mainProductTitle
        }
        // Otherwise the optional group title is used. An empty string results when no group holds
        // that id under that name.
        val optionalProduct = optionalIngredients.groups
            .firstOrNull { group -> group.title == productName && group.ingredients.any { it.id == productId } }
        return optionalProduct?.title.orEmpty()
    }

    companion object Utils {

        /**
         * Resetting clears only the error and leaves every other field unchanged.
         */
        private fun resetState(state: AdditionToShoppingListState): AdditionToShoppingListState =
            clearState(state)

        private fun clearState(state: AdditionToShoppingListState): AdditionToShoppingListState =
            state.copy(error = null)

        /**
         * Rescales every ingredient group to the new portion count with IngredientScaler and
         * stores the count as PortionCount. selectedProducts is left alone, since selections are
         * keyed by id and group name and rescaling does not change them.
         */
        private fun applyPortions(
            portions: Int,
            state: AdditionToShoppingListState
        ): AdditionToShoppingListState {
            val expectedTotalPortions = PortionCount(portions)
            val mainGroup = state.mainIngredients
            val mainName = mainGroup?.title.orEmpty()
            // A missing main group or missing ingredients become an empty-named group with an
            // empty list.
            val mainIngredients = (
                IngredientGroup(
                    mainName,
                    mainGroup?.ingredients
                        ?.let { IngredientScaler.forPortions(it, portions) }
                        ?.toImmutableList()
                        ?: persistentListOf()
                )
            )
            // Optional groups keep their titles and order; only their ingredients are rescaled.
            val optionalGroups =
                state.optionalIngredients.groups
                    .map { IngredientGroup(it.title, IngredientScaler.forPortions(it.ingredients, portions)) }
                    .toImmutableList()
            return state.copy(
                mainIngredients = mainIngredients,
                optionalIngredients = OptionalIngredients(optionalGroups),
                portions = expectedTotalPortions
            )
        }

        /**
         * Checking appends the whole group without removing duplicates. Unchecking drops every
         * entry equal to any group member. For example, with [(1,A)] selected, checking group
         * [(1,A),(2,A)] gives [(1,A),(1,A),(2,A)], and unchecking it then gives [].
         */
        private fun chooseAll(
            checked: Boolean,
            group: PersistentList<SelectedProduct>,
            state: AdditionToShoppingListState
        ): AdditionToShoppingListState = state.copy(
            selectedProducts = if (checked) {
                (state.selectedProducts + group).toPersistentList()
            } else {
                state.selectedProducts.filterNot(group::contains).toPersistentList()
            }
        )

        /**
         * Checking appends one (id, name) pair even if it is already present. Unchecking removes
         * every entry with that id and name but keeps the same id under other names. For example,
         * [(3,A),(3,B)] unchecked for (3,A) becomes [(3,B)].
         */
        private fun productChecked(
            checked: Boolean,
            id: Int,
            productName: String,
            state: AdditionToShoppingListState
        ): AdditionToShoppingListState = state.copy(
            selectedProducts = if (checked) {
                (state.selectedProducts + SelectedProduct(id, productName)).toPersistentList()
            } else {
                state.selectedProducts.filterNot { it.id == id && it.name == productName }.toPersistentList()
            }
        )
    }
}
