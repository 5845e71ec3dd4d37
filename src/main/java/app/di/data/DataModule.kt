/*
 * Wires the author-blocking data layer into a Koin module: the use case gets the repository, which
 * gets the local data source and an API that this module does not declare.
 */
package app.di.data

import author.blocking.data.AuthorBlockingRepositoryImpl
import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.domain.impl.ObserveAuthorBlockingUseCaseImpl
import author.blocking.local.AuthorBlockingLocalDataSource
import author.blocking.repository.AuthorBlockingRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public object DataModule {

    public fun getModule(): Module = module

    private val module: Module = module {
        // A single instance, so every repository the factory below creates shares the same local
        // data.
        single { AuthorBlockingLocalDataSource() }
        factory<AuthorBlockingRepositoryImpl> {
            AuthorBlockingRepositoryImpl(
                authorBlockingApi = get(),
                localDataSource = get()
            )
        } bind AuthorBlockingRepository::class

        factory<ObserveAuthorBlockingUseCaseImpl> {
            ObserveAuthorBlockingUseCaseImpl(
                repository = get()
            )
        } bind ObserveAuthorBlockingUseCase::class
    }
}
