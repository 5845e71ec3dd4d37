package store.search.di

import app.services2.ServicesStore
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() resolves one constructor argument by type, in constructor order.
 */
val servicesStoreModule: Module = module {
    viewModel {
        ServicesStore(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
