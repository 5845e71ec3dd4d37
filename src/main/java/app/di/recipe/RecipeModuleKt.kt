/*
 * Builds one Koin module for the user recipe form. Interactors are registered as factories and
 * stores as view models, and a product picker sits under the "ugcRecipe" qualifier. The module is
 * created once when the file loads, and getModule returns that same instance on every call.
 */
package app.di.recipe

import app.kitchen.KitchensLoadInteractor
import app.kitchen.KitchensStore
import app.listpicker.ListPickerState
import app.recipe.form.UgcRecipeStore
import content.requests.SuspendFetcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import productcard.promo.PromoEvent
import productcard.promo.PromoEventHandler
import ru.x5.feature_product_list_picker.ProductStore
import ugc.products.UgcProductsInteractor
import ugc.recipe.interactor.CreateRecipeInteractor

private val module: Module = module {
	defineRecipeModule()
}

fun getModule(): Module = module

private fun Module.defineRecipeModule() {
	factory { KitchensLoadInteractor(get()) }
	viewModel { KitchensStore(get()) }
	factory { CreateRecipeInteractor(get(), get()) }
	viewModel { UgcRecipeStore(get(), get(), get(), get()) }
	factory(named("ugcRecipe")) { UgcProductsInteractor(get()) } bind SuspendFetcher::class
	// Reads the already added items from the first injection parameter, so it must be resolved
	// with parametersOf, as the ProductStore definition below does with the HashSet it receives.
	factory(named("ugcRecipe")) { params ->
		ListPickerState(addedItems = params.get())
	}
	viewModel(named("ugcRecipe")) { params ->
		ProductStore(
			get(named("ugcRecipe")) { parametersOf(params.get<HashSet<*>>()) },
			get(named("ugcRecipe")),
		)
	}
	factory {
		PromoEventHandler(get(named("FoodRuAnalyticAdapters")), get())
	} bind PromoEvent::class
}
