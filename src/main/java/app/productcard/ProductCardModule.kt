/*
 * Koin module that wires the product card feature. It binds the goods repository as the interactor
 * and builds the tracker from a named adapter list. It binds the router to WeldaToEvent and
 * assembles the view model with its dependencies created inline.
 */
package app.productcard

import app.productcard.domain.ProductCardDependencies
import app.productcard.domain.ProductCardGoodsRepository
import app.productcard.domain.ProductCardInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_store_product_card.mvi.ProductCardViewModel

val productCardModule = module {
    factoryOf(::ProductCardGoodsRepository) bind ProductCardInteractor::class
    // The adapter list is resolved by its string qualifier, so Koin fails to create the tracker if
    // nothing is registered under that name.
    factory { AnalyticsTracker(get(named("FoodRuAnalyticAdapters"))) } bind ProductCardAnalytics::class
    factoryOf(::ProductCardDependencies)
    // Being a factory, every injection of WeldaToEvent gets a new router.
    factory { _ -> ProductCardRouter() } bind WeldaToEvent::class
    // Two of the arguments come from the parameters the caller passes when requesting the view
    // model; the rest are resolved from the container.
    viewModel { params ->
        ProductCardViewModel(
            params.get(),
            // the router comes from the caller's parameters, not from the scope
            ProductCardDependencies(
                get(),
                get(),
                get(),
                get(),
                get(),
                params.get()
            ),
            get()
        )
    }
}
