/*
 * Registers ArticlesStore as a Koin view model for the Articles tab. Koin resolves every
 * collaborator by type with get(), except the state logger, which is built inline, and the Android
 * context. ArticlesState is also seeded with advertisement parameters and a blocks config taken
 * from Koin.
 */
package app.articlelist

import app.articles.ArticlesState
import app.articles.ArticlesStore
import app.ui4.DefaultStateLogger
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the article list area.
 */
object ArticleListModule {
    @JvmStatic
    val module: Module = module {
        // The Articles tab's store (ArticlesScreenSingletons: koinViewModel()).
        viewModel {
            // A new store is built each time the view-model scope asks for one. Any get() without
            // a matching binding fails at that moment, not when the module loads. The logger
            // records each state as its toString.
            ArticlesStore(
                initialState = ArticlesState(advertisementParams = get(), blocksConfig = get()),
                articlesStateLogger = DefaultStateLogger<ArticlesState> { it.toString() },
                loadMaterialsByTagIdUseCase = get(),
                loadMaterialsUseCase = get(),
                loadMagazinesUseCase = get(),
                ugcPolicyAnalytics = get(),
                loadEndlessPagesUseCase = get(),
                getMealTypeMagazinesUseCase = get(),
                analytics = get(),
                context = androidContext(),
                endlessFeedAnalytics = get(),
                searchAnalytics = get(),
                authorBlockingRepository = get(),
                observeAuthorBlockingUseCase = get(),
                currentUserRepository = get(),
                userProfileRepository = get(),
                toggleSubscriptionToAuthorUseCase = get(),
                authStore = get(),
                publicProfileAnalytics = get(),
            )
        }
    }
}
