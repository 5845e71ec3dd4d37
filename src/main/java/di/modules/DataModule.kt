/*
 * Declares the Koin bindings for rating data. The remote source is built from RatingMaterialApi,
 * and the repository and interactor implementations are exposed under their interfaces. Koin
 * resolves their get() arguments by constructor parameter type.
 */
package di.modules

import app.rating.RatingMaterialInteractor
import app.rating.RatingMaterialInteractorImpl
import app.rating.api.RatingMaterialApi
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import rating.material.RatingLocalDataSource
import rating.material.RatingRemoteDataSource
import rating.material.RatingRepositoryImpl
import rating.repository.RatingRepository

private val module: Module = module {
    factory {
        RatingRemoteDataSource(
            get<RatingMaterialApi>()
        )
    }
    factory {
        RatingRepositoryImpl(get(), get())
    } bind RatingRepository::class
    factory {
        RatingMaterialInteractorImpl(get(), get())
    } bind RatingMaterialInteractor::class
    // single, so every resolution shares one RatingLocalDataSource, while the factories create a
    // new instance on each lookup.
    single {
        RatingLocalDataSource()
    }
}

fun getModule(): Module {
    return module
}
