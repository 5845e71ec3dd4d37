/*
 * Koin module that builds InAppUpdateStore view models.
 */
package app.di11

import inappupdate.state.InAppUpdateState
import inappupdate.state.InAppUpdateStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val viewModelModule: Module = module {
    // Koin's factory creates a new InAppUpdateState on every get(), so each store receives its
    // own.
    factory { InAppUpdateState() }

    // Реализация модели ViewModel
    viewModel { InAppUpdateStore(get()) }
}

fun getModule(): Module = viewModelModule
