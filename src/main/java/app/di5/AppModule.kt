/*
 * Koin module that builds a new ReadMoreNavigator for ReadMoreRouter on each request.
 */
package app.di5

import app.api.ReadMoreApi
import app.readmore.ReadMoreInteractor
import app.readmore.ReadMoreInteractorImpl
import app.readmore.ReadMoreNavigator
import app.readmore.ReadMoreRouter
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule: Module = module {
    factory<ReadMoreRouter> { ReadMoreNavigator() }
    // Each request also builds a new interactor from the container's ReadMoreApi, resolvable as
    // ReadMoreInteractor.
    factory { ReadMoreInteractorImpl(get<ReadMoreApi>()) } bind ReadMoreInteractor::class
}
