/*
 * Declares Koin modules that build the app's network stack and its Retrofit services as lazily
 * created singletons. networkModule makes two Retrofit instances, one from the dev tools
 * repository's apiUrl and one from its configUrl, plus an OkHttp client built from seven
 * dependencies resolved by type, and the token, session and toggle stores. The other modules turn
 * a Retrofit into service interfaces through each create call. Every module except networkModule
 * depends on a Retrofit defined in networkModule, so they must be loaded into the same Koin
 * application or the first get fails.
 */
package app.di16

import adv.AdvApi
import app.network.api.AdvDescriptionApi
import app.api.ArticleApi
import app.api.ClipsApi
import app.api.CommentsApi
import api.CommentsComplainApi
import app.api.FavoritesApi
import app.api.FridgeRecipesApi
import app.api.MagazineApi
import app.api.MostInterestingApi
import app.api.ReadMoreApi
import app.api.SearchApi
import api.SessionTagApi
import app.api.TagApi
import app.api.UserApi
import devtools.DevToolsRepository
import app.network.api.FolderService as FolderApi
import app.network.api.FridgeApi
import app.network3.AuthInterceptor
import app.network3.CrashlyticsInterceptor
import app.network3.HostRewriteInterceptor
import app.network3.NetworkConnectivityInterceptor
import app.network3.RetryInterceptor
import app.network3.TimeoutInterceptor
import app.network3.TokenExpiryInterceptor
import app.network4.ApiServiceProvider
import app.network4.NetworkModule as NetworkFactory
import app.network4.FsidUpdater as SessionIdUpdater
import app.network4.TokenAuthenticator
import app.network.api.NewsService as NewsApi
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.network.api.ProductService as ProductApi
import app.network.api.ProfileService as ProfileApi
import recipe.AddRecipeToShoppingListApi
import recipe.ProductScanRecipeApi
import recipe.RecipeDetailApi
import app.network.api.FavoriteService as RecipeFavouriteApi
import recipe.RecipeIngredientsReportApi
import recipe.RecipeIngredientsShoppingListApi
import recipe.RecipeIngredientsUnreportApi
import app.network.api.ContentSearchService as RecipeSearchApi
import recipe.RecipeShoppingListApi
import recipe.ReportedRecipeIngredientsApi
import recipe.SimilarRecipesApi
import remoteconfig.RemoteConfigApi
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.session.FoodrusIdRepository as SessionIdRepository
import app.session.FoodRuSIdRepository as SessionIdStorage
import fsid.FsidApi as SessionIdApi
import app.network.api.ShoppingListApi
import app.toggle.ToggleState
import app.toggle.MutableToggleState
import app.toggle.UserIdsManager
import app.toggle.SharedPrefsUserIdsManager
import app.toggle.TokenManager
import app.toggle.SharedPrefsTokenStore as TokenRepositoryImpl
import app.rating.api.RatingMaterialApi
import app.policy.AuthorBlockingApi
import infoapi.InfoApi
import app.network.api.BlockService
import app.network.api.MagazineService
import app.network.api.RecipeService
import app.network.api.CommentService
import app.api.SubscriptionsApi
import ugc.api.UgcApi
import app.storeapi.StoreApi
import api.TagsApi
import auth.AuthApi

val networkModule = module {
    // Because single caches its result, apiUrl is read only once, when this Retrofit is first
    // requested; a later change in the dev tools repository does not rebuild this instance.
    single {
        // The dev tools repository is resolved before the HTTP client.
        val devToolsRepository = get<DevToolsRepository>()
        // The first argument is resolved by the type createRetrofit declares for it, so both
        // Retrofits receive whatever single is defined for that type.
        NetworkFactory().createRetrofit(get(), devToolsRepository.apiUrl)
    }
    // The qualifier keeps this Retrofit apart from the unqualified one, so a bare get() elsewhere
    // still resolves to the apiUrl instance.
    single(named("remoteConfigRetrofit")) {
        val devToolsRepository = get<DevToolsRepository>()
        NetworkFactory().createRetrofit(get(), devToolsRepository.configUrl)
    }
    // Registered only under TokenManager, so a request for the implementation class itself finds
    // no definition; its three arguments are matched by constructor parameter type.
    single<TokenManager> { TokenRepositoryImpl(get(), get(), get()) }
    // Every consumer of ToggleState gets this one mutable instance, so a change made through one
    // holder is visible to all the others.
    single<ToggleState> { MutableToggleState() }
    // bind makes requests for UserIdsManager return this same instance instead of a second one.
    single { SharedPrefsUserIdsManager(secretPrefsService = get(), analytics = get()) } bind UserIdsManager::class
    // Resolvable both as its own class and as the storage type, each giving this one instance.
    single { SessionIdRepository(get(), get()) } bind SessionIdStorage::class
    single { HostRewriteInterceptor(get()) }
    single { CrashlyticsInterceptor(get(), get()) }
    single { RetryInterceptor() }
    single { TimeoutInterceptor() }
    single { NetworkConnectivityInterceptor(get()) }
    single { ApiServiceProvider(get(), get()) }
    single { TokenAuthenticator(get(), get()) }
    single { AuthInterceptor(get(), get()) }
    single { TokenExpiryInterceptor(get(), get()) }
    // Each of the seven get() calls is matched to a createOkHttpClient parameter by type, not
    // position, so the order of the definitions above does not matter; a parameter type with no
    // definition fails when the client is first built.
    single {
        NetworkFactory().createOkHttpClient(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

val sessionIdModule = module {
    // SessionIdApi is created inline from the unqualified Retrofit and not registered itself, so
    // only this updater holds it and nothing else can inject it.
    single { SessionIdUpdater(SessionIdApi.create(get()), get()) }
}

/**
 * Every create(get()) here takes the unqualified Retrofit, so these services all call apiUrl.
 */
val apiModule = module {
    // Koin builds each service on first request, which is also when the Retrofit and OkHttp client
    // are created if nothing asked for them earlier.
    single { ArticleApi.create(get()) }
    single { CommentsApi.create(get()) }
    single { FavoritesApi.create(get()) }
    single { FridgeRecipesApi.create(get()) }
    single { MagazineApi.create(get()) }
    single { MostInterestingApi.create(get()) }
    single { ReadMoreApi.create(get()) }
    single { SearchApi.create(get()) }
    single { TagApi.create(get()) }
    single { UserApi.create(get()) }
    single { CommentsComplainApi.create(get()) }
    single { AdvApi.create(get()) }
    single { AdvDescriptionApi.create(get()) }
    single { SessionTagApi.create(get()) }
    single { FridgeApi.create(get()) }
    single { ShoppingListApi.create(get()) }
    single { ClipsApi.create(get()) }
    single { RatingMaterialApi.create(get()) }
    single { AuthorBlockingApi.create(get()) }
    single { InfoApi.create(get()) }
    single { BlockService.create(get()) }
    single { MagazineService.create(get()) }
    single { RecipeService.create(get()) }
    single { CommentService.create(get()) }
    single { SubscriptionsApi.create(get()) }
    single { UgcApi.create(get()) }
    single { StoreApi.create(get()) }
    single { TagsApi.create(get()) }
    single { AuthApi.create(get()) }
}

val recipeModule = module {
    // Like apiModule, each recipe service gets the unqualified Retrofit and so calls apiUrl.
    single { RecipeFavouriteApi.create(get()) }
    single { RecipeDetailApi.create(get()) }
    single { AddRecipeToShoppingListApi.create(get()) }
    single { RecipeIngredientsShoppingListApi.create(get()) }
    single { RecipeShoppingListApi.create(get()) }
    single { RecipeIngredientsReportApi.create(get()) }
    single { ReportedRecipeIngredientsApi.create(get()) }
    single { RecipeIngredientsUnreportApi.create(get()) }
    single { SimilarRecipesApi.create(get()) }
    single { ProductScanRecipeApi.create(get()) }
    single { RecipeSearchApi.create(get()) }
}

val folderModule = module {
    // The folder, product and profile services below also take the unqualified Retrofit.
    single { FolderApi.create(get()) }
}

val productModule = module {
    single { ProductApi.create(get()) }
}

val remoteConfigModule = module {
    // Resolving by name is required here: a plain get() would return the default Retrofit built on
    // apiUrl, not the remote config one.
    single { RemoteConfigApi.create(get(named("remoteConfigRetrofit"))) }
    // Resolvable as ConfigRepository or as its implementation class, each giving this one
    // instance; its three arguments are resolved by constructor parameter type.
    single { ConfigRepositoryImpl(get(), get(), get()) } bind ConfigRepository::class
}

val profileModule = module {
    single { ProfileApi.create(get()) }
}

val newsModule = module {
    // The news screen's router, data and store.
    includes(app.news.newsScreenModule)
    // NewsApi also uses the unqualified Retrofit, and the included screen module's definitions
    // load together with this one.
    single { NewsApi.create(get()) }
}
