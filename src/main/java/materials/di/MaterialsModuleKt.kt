/*
 * Koin module that wires the materials feature. Three view model stores each combine
 * caller-supplied parameters with graph dependencies. The data layer is a chain of factories: the
 * remote data source is bound to its interface, the repository is built from that interface, and
 * four use cases are built from the repository. Koin resolves definitions lazily, so their order
 * inside the block does not matter.
 */
package materials.di

import app.analytics2.UgcPolicyAnalytics
import app.analytics2.ProfileAnalytics
import app.analytics2.ScrollTracker
import app.api.ArticleApi
import app.api.SearchApi
import app.api.UserApi
import kotlinx.coroutines.CoroutineDispatcher
import app.markup.BlockquoteAuthorStore
import app.markup.config.AnalyticsConfig
import app.network.api.BlockService
import app.network.api.NewsService
import app.network.api.ProductService
import app.settings2.SupportShareSender
import app.toggle.ToggleState
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import devtools.DevToolsRepository
import feedback.complaints.MaterialMenuActionsStore
import markup.Markup
import materials.MaterialsRemoteDataSource
import materials.MaterialsRemoteDataSourceImpl
import materials.MaterialsRepository
import materials.MaterialsRepositoryImpl
import materials.usecase.ChooseRecipesUseCase
import materials.usecase.LoadMaterialsUseCase
import materials.usecase.LoadRecipesPageUseCase
import materials.usecase.SearchProductsUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_materials.markup.ui.FoodruEmbedStore as EmbedStore
import currentuser.CurrentUserRepository

public val materialsModule: Module = module {

    // The embed markup comes from the parameters passed when this view model is requested, and all
    // other arguments come from the graph.
    viewModel { params ->
        EmbedStore(
            get<ProductService>(),
            get<ArticleApi>(),
            get<NewsService>(),
            get<DevToolsRepository>(),
            get<UgcPolicyAnalytics>(),
            params.get<Markup.MarkupFoodruEmbed>(),
            get<AuthorBlockingRepository>(),
            get<ObserveAuthorBlockingUseCase>()
        )
    }
    // androidApplication() needs the Android application to have been registered when Koin was
    // started. SupportShareSender must be supplied by the caller.
    viewModel { params ->
        MaterialMenuActionsStore(
            get<ScrollTracker>(),
            get<DevToolsRepository>(),
            androidApplication(),
            params.get<SupportShareSender>(),
            get<AuthorBlockingRepository>(),
            get<ToggleState>(),
            get<CurrentUserRepository>(),
            get<UgcPolicyAnalytics>()
        )
    }
    viewModel { params ->
        // Зависимости запрашиваются не в порядке параметров конструктора
        val userApi = get<UserApi>()
        // Both the blockquote markup and the analytics config are taken from the caller's
        // parameters, while the user API and profile analytics come from the graph.
        val blockquote = params.get<Markup.MarkupBlockquote>()
        val profileAnalytics = get<ProfileAnalytics>()
        val analyticsConfig = params.get<AnalyticsConfig>()
        BlockquoteAuthorStore(userApi, profileAnalytics, analyticsConfig, blockquote)
    }

    // As a factory, this builds a new data source on every request. bind also registers it under
    // the MaterialsRemoteDataSource interface that the repository below asks for.
    factory {
        MaterialsRemoteDataSourceImpl(
            get<SearchApi>(),
            get<BlockService>(),
            get<CoroutineDispatcher>(),
            get<ArticleApi>()
        )
    } bind MaterialsRemoteDataSource::class
    factory {
        // The repository depends only on the interface binding, so it does not depend on the Impl
        // class directly.
        MaterialsRepositoryImpl(get<MaterialsRemoteDataSource>())
    } bind MaterialsRepository::class
    factory {
        // Each use case resolves MaterialsRepository from a factory, so each gets its own
        // repository and data source.
        LoadRecipesPageUseCase(get<MaterialsRepository>())
    }
    factory {
        LoadMaterialsUseCase(get<MaterialsRepository>())
    }
    factory {
        SearchProductsUseCase(get<MaterialsRepository>())
    }
    factory {
        ChooseRecipesUseCase(get<MaterialsRepository>())
    }
}
