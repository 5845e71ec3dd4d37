package devtools.di

import devtools.DevToolsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.x5.feature_devtools.impl.mvi.DevToolsViewModel

val devToolsModule: Module = module {
    // The singleton DevToolsRepository is backed by the preferences manager.
    single<DevToolsRepository> { DevToolsRepositoryImpl(get()) }
    // Each view model owner gets a new DevToolsViewModel, with its argument resolved from this
    // container.
    viewModel { DevToolsViewModel(get()) }
}
