/*
 * Koin module for the comments feature, declaring the comment use cases, the CommentsStore view
 * model, the comments repository and its two data sources. The store receives the use cases and
 * also the comments and author-blocking repositories directly. Each use case and the store resolve
 * CommentsRepository to a CommentsRepositoryImpl2, which combines the shared local cache with the
 * shared remote source. That remote source is a CommentsRepositoryImpl, so that class sits beneath
 * the other repository rather than beside it. Analytics, both APIs and the user ID manager are
 * resolved with get() but are not declared here.
 */
package app.di.feature

import app.comments.CommentsLocalDataSourceImpl as CommentsCache
import app.comments.CommentsRepositoryImpl
import app.comments.CommentsRepositoryImpl2
import app.comments.datasource.LocalDataSource
import app.comments.datasource.RemoteDataSource
import app.comments.repository.CommentsRepository
import app.comments.usecases.LoadCommentsUseCase
import app.comments.usecases.RemoveCommentUseCase
import app.comments.usecases.SendCommentUseCase
import app.comments2.CommentsState
import app.comments2.CommentsStore
import app.comments3.ActivityLauncher
import app.comments3.CommentsEventHandler
import app.ui4.DefaultStateLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public object FeatureModule {
    public fun getModule(): Module = module
    private val module: Module = module {
        // One factory serves requests for both CommentsEventHandler and ActivityLauncher, and each
        // request yields a new instance.
        factory<CommentsEventHandler> { CommentsEventHandler() } bind ActivityLauncher::class
        factory<RemoveCommentUseCase> {
            RemoveCommentUseCase(commentsRepository = get())
        }
        factory<LoadCommentsUseCase> {
            LoadCommentsUseCase(commentsRepository = get())
        }
        factory<SendCommentUseCase> {
            SendCommentUseCase(commentsRepository = get())
        }
        // Callers must pass materialId and materialType as parameters when requesting this view
        // model. Loading starts as true.
        viewModel<CommentsStore> { params ->
            CommentsStore(
                CommentsState(
                    isLoading = true,
                    materialId = params.get(),
                    materialType = params.get(),
                ),
                removeCommentUseCase = get(),
                loadCommentsUseCase = get(),
                sendCommentUseCase = get(),
                commentsAnalytics = get(),
                commentsStateLogger = DefaultStateLogger(),
                commentsRepository = get(),
                authorBlockingRepository = get(),
                ugcPolicyAnalytics = get(),
                observeAuthorBlockingUseCase = get(),
            )
        }
        // Registered as a factory, so each resolution gets its own repository, while the local and
        // remote sources below are singletons shared by all of them.
        factory<CommentsRepository> {
            CommentsRepositoryImpl2(
                localDataSource = get(),
                remoteDataSource = get(),
                userIdsManager = get(),
            )
        }
        // CommentsCache is the imported alias of CommentsLocalDataSourceImpl, and this one
        // instance backs every repository.
        single<LocalDataSource> {
            CommentsCache()
        }
        single<RemoteDataSource> {
            // Bound only as RemoteDataSource, so this class never answers a request for
            // CommentsRepository.
            CommentsRepositoryImpl(
                commentsApi = get(),
                commentsDatamartApi = get(),
            )
        }
    }
}
