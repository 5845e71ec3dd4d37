/*
 * Declares a Koin module that wires the shopping list feature: a shared ChannelStateHolder backs
 * the repository, which feeds the use cases, and three view models are built by private factory
 * functions. The repository and use cases are factories, so each injection gets a new instance.
 * The state holder is a singleton, so every repository created shares it. View models that need
 * data from the call site read it from the parameters passed when they are requested.
 */
package app.shopping.di

import addproduct.AddCustomProductStore
import addproduct.ShoppingListState
import dorberix.AdditionToShoppingListStore
import app.shoppinglist.AddRecipeProductsUseCase
import app.shoppinglist.CreateShoppingListUseCase
import app.shoppinglist.EditCustomProductUseCase
import app.shoppinglist.SaveCustomProductUseCase
import app.shoppinglist.ShoppingListRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.ShoppingListRepository
import ru.x5.shopping_list.impl.presentation.list.mvi.ShoppingListStore
import statestore.ChannelStateHolder

object ShoppingModules {
    val module: Module = module {
        // One instance for the whole container, so every repository built below is given the same
        // holder.
        single { ChannelStateHolder() }

        // Also bound to ShoppingListRepository, so get() calls typed as the interface resolve to
        // this factory.
        factory {
            ShoppingListRepositoryImpl(
                shoppingListLocalDataSource = get<ChannelStateHolder>()
            )
        } bind ShoppingListRepository::class

        factory {
            SaveCustomProductUseCase(get())
        }
        factory {
            EditCustomProductUseCase(get())
        }
        factory {
            // Both arguments are resolved by type from the container; what they match depends on
            // the use case's constructor parameter types.
            AddRecipeProductsUseCase(get(), get())
        }
        factory {
            CreateShoppingListUseCase(get())
        }
        // These three lambdas use params and it interchangeably; both name the ParametersHolder
        // supplied when the view model is requested.
        viewModel { params -> createRecipeViewModel(this, params) }
        viewModel { createShoppingListViewModel(this, it) }
        viewModel { params -> createScreenViewModel(this, params) }
    }

    /**
     * productId and editingProductName come from parameters given when the view model is requested.
     * Everything else is resolved from the container.
     */
    private fun createScreenViewModel(scope: Scope, params: ParametersHolder): AddCustomProductStore =
        AddCustomProductStore(
            productId = params.get(),
            editingProductName = params.get(),
            saveCustomProductRemotelyUseCase = scope.get(),
            editCustomProductRemotelyUseCase = scope.get(),
            createShoppingListRemotelyUseCase = scope.get(),
            appPreferencesManager = scope.get(),
            shoppingListAnalytics = scope.get()
        )

    /**
     * Initial state, recipe id and recipe store come from the caller's parameters, so the request
     * must supply values of matching types; the rest come from the container.
     */
    private fun createRecipeViewModel(scope: Scope, params: ParametersHolder): AdditionToShoppingListStore =
        AdditionToShoppingListStore(
            initialState = params.get(),
            recipeId = params.get(),
            recipeStore = params.get(),
            addProductsFromRecipeToShoppingListRemotelyUseCase = scope.get(),
            shoppingListAnalytics = scope.get()
        )

    /**
     * Ignores params: the initial state is always an unnamed list marked as loading, and every
     * dependency comes from the container.
     */
    private fun createShoppingListViewModel(scope: Scope, params: ParametersHolder): ShoppingListStore =
        ShoppingListStore(
            initialState = ShoppingListState(listName = null, isLoading = true),
            foodContentShoppingListApi = scope.get(),
            authStore = scope.get(),
            shoppingListRepository = scope.get(),
            shoppingListAnalytics = scope.get(),
            searchRepository = scope.get()
        )
}
