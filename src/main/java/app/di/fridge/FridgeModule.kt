/*
 * Declares the Koin bindings for the fridge feature: a shared repository, view models for the
 * fridge screen, its recipe list and the product picker. The picker's qualified "fridge"
 * definitions chain together. The picker view model takes a HashSet of preselected ids, forwards
 * it to the qualified ListPickerState factory, and also resolves a qualified "fridge" dependency.
 * The event listener must be requested with a FridgeStore parameter.
 */
package app.di.fridge

import org.koin.android.ext.koin.androidContext
import android.os.Parcelable
import app.config.RemoteConfigAccess
import content.requests.PageState
import content.requests.SuspendFetcher
import app.fridge.state.FridgeRepository
import app.fridge.state.FridgeRepositoryImpl
import app.fridge.store.FridgeState
import app.fridge.store.FridgeStore
import app.fridge2.FridgeEventHandler
import app.fridge2.FridgeEventListener
import app.listpicker.ListPickerState
import app.materials3.withoutCover
import app.ui4.DefaultStateLogger
import fridge.products.FridgeProductsInteractor
import fridge.recipelist.FridgeRecipeListState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListStore as FridgeRecipeListViewModel
import app.article.model.RecipeMaterial
import ru.x5.feature_product_list_picker.ProductStore as ProductListPickerViewModel

val fridgeModule = module {

    // A single instance, so the fridge store and the recipe list view model get the same
    // repository object.
    single<FridgeRepository> {
        FridgeRepositoryImpl()
    }

    factory { RemoteConfigAccess(get()) }

    viewModel {
        FridgeStore(
            initialState = FridgeState(),
            fridgeRepository = get(),
            preferencesManager = get(),
            getAIChatbotConfigUseCase = get(),
            servicesScreenAnalytics = get()
        )
    }

    // Shared by all recipe list view models; states are printed without material covers
    val recipeListLogger = DefaultStateLogger(
        mapToModel = { state: FridgeRecipeListState ->
            state.copy(
                pageState = state.pageState.copy(
                    entities = state.pageState.entities.map { it.withoutCover() as RecipeMaterial }
                )
            ).toString()
        }
    )

    viewModel {
        FridgeRecipeListViewModel(
            initialState = FridgeRecipeListState(),
            fridgeRecipeListStateLogger = recipeListLogger,
            fridgeApi = get(),
            fridgeRepository = get(),
            searchAnalytics = get(),
            authorBlockingRepository = get(),
            ugcPolicyAnalytics = get(),
            observeAuthorBlockingUseCase = get(),
            currentUserRepository = get(),
            userProfileRepository = get(),
            toggleSubscriptionToAuthorUseCase = get(),
            authStore = get(),
            publicProfileAnalytics = get()
        )
    }

    // Resolved for plain FridgeProductsInteractor requests; each resolution builds a new one.
    factory { FridgeProductsInteractor(api = get()) }

    // This qualified instance is separate from the unqualified one above and is also bound as
    // SuspendFetcher, so it can be resolved by that type.
    factory(named("fridge")) {
        FridgeProductsInteractor(api = get())
    }.bind<SuspendFetcher>()

    // Built fresh on each request; the caller must pass a HashSet<Int>, which becomes the initial
    // added items, alongside an empty PageState.
    factory(named("fridge")) { params ->
        val preSelected = params.get<HashSet<Int>>()
        ListPickerState(
            pageState = PageState(),
            addedItems = preSelected
        )
    }

    // params must hold a HashSet<Int>; it is repackaged with parametersOf because Koin does not
    // forward parameters to nested get calls.
    viewModel(named("fridge")) { params ->
        ProductListPickerViewModel(
            get(named("fridge")) { parametersOf(params.get<HashSet<Int>>()) },
            get(named("fridge"))
        )
    }

    // Destructures the first parameter as FridgeStore, so resolving without passing a store fails;
    // each request builds a new handler with Koin's Android context.
    factory<FridgeEventListener> { (store: FridgeStore) ->
        FridgeEventHandler(this.androidContext(), store)
    }

}
