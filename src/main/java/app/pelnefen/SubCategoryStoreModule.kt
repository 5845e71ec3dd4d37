package app.pelnefen

import app.store.subcategory.SubCategoryDependencies
import app.store.subcategory.SubCategoryInteractor
import app.store.subcategory.SubCategoryInteractorImpl
import app.store.subcategory.SubCategoryRouter
import app.store.subcategory.SubCategoryRouterImpl
import app.storeapi.SubCategoryProductsApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.x5.feature_store.subcategory.mvi.SubCategoryStore

/**
 * The store subcategory screen's bindings (included by gd0.subCategoryModule): its store, whose
 * initial SubCategoryState the destination passes as a parameter, its collaborators, built as the
 * category's (category.screen.appModule), and its products API.
 */
val subCategoryStoreModule = module {
    single { SubCategoryProductsApi.create(get()) }
    factory<SubCategoryInteractor> { SubCategoryInteractorImpl(get(), get()) }
    factory { SubCategoryDependencies(get(), get(), get(), get(), get(), get()) }
    factory<SubCategoryRouter> { SubCategoryRouterImpl() }
    viewModel { SubCategoryStore(get(), get(), get()) }
}
