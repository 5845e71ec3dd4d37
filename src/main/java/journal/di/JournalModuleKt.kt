/*
 * Koin module that wires the journal feature: it registers three view models, a list-contract
 * factory, and factories for the magazine loader, store, use case, data sources, repository and
 * interactor. Factories bound to interfaces let consumers ask for the interface type. View-model
 * builders fill their other constructor arguments with positional get() calls resolved by type, so
 * each of those types must be in the Koin graph.
 */
package journal.di

import app.journal.magazine2.MagazineInteractor
import app.journal.magazine2.MagazineInteractorImpl
import app.journal.magazine2.MagazineListContract
import app.journal.magazine2.MagazineListState
import app.journal.magazine2.MagazineListStateSource
import app.journal.magazine2.MagazineState
import heading.MagazineHeadingState
import magazines.MagazinesDataSource
import magazines.MagazinesLocalDataSource
import magazines.MagazinesLocalDataSourceImpl
import magazines.MagazinesRemoteDataSourceImpl
import magazines.MagazinesRepository
import magazines.MagazinesRepositoryImpl
import magazines.domain.MagazinesListUseCase
import magazines.domain.MagazinesLoader
import magazines.domain.MagazinesStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_journal.heading.mvi.MagazineHeadingStore
import ru.x5.feature_journal.mvi.MagazineListViewModel
import ru.x5.feature_journal.mvi.MagazineStore

public val module: Module = module {
    // The caller must supply a MagazineState, for example via parametersOf, or resolution fails.
    viewModel { buildJournalViewModelFromParams(it) }
    // Takes no parameters, so it can be resolved without parametersOf.
    viewModel { buildJournalDefaultViewModel() }
    // Needs a String parameter, which becomes the heading's headline.
    viewModel { buildHeadingViewModelFromParams(it) }
    // A factory, so each injection gets a new MagazineListStateSource and no instance is shared.
    factory<MagazineListContract> { buildComponent() }

    factoryOf(::MagazinesLoader)
    factoryOf(::MagazinesStore)
    factoryOf(::MagazinesListUseCase)
    // bind also makes this definition resolvable as MagazinesDataSource.
    factoryOf(::MagazinesRemoteDataSourceImpl) bind MagazinesDataSource::class
    factoryOf(::MagazinesRepositoryImpl) bind MagazinesRepository::class
    factoryOf(::MagazineInteractorImpl) bind MagazineInteractor::class
    factoryOf(::MagazinesLocalDataSourceImpl) bind MagazinesLocalDataSource::class
}

private fun Scope.buildComponent(): MagazineListContract {
    return MagazineListStateSource()
}

private fun Scope.buildJournalViewModelFromParams(parameters: ParametersHolder): MagazineStore {
    return MagazineStore(
        parameters.get<MagazineState>(),
        get<MagazineInteractor>(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}

private fun Scope.buildJournalDefaultViewModel(): MagazineListViewModel {
    // The list view model starts with loading set to true.
    return MagazineListViewModel(MagazineListState(loading = true), get())
}

private fun Scope.buildHeadingViewModelFromParams(parameters: ParametersHolder): MagazineHeadingStore {
    return MagazineHeadingStore(
        MagazineHeadingState(true, headline = parameters.get<String>()),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
