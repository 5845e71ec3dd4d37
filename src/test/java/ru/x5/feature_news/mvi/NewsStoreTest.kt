/*
 * Starts Koin with newsScreenModule and a module of fakes, gets an AuthLauncher for a Robolectric
 * activity, then gets a NewsStore for news id 5 and checks what it shows once the main looper is
 * idled. Most dependencies are reflective proxies from fake(), given a name-based answer where the
 * store reads a value. The news service, the read-more interactor and the favourite use cases are
 * written out. The news service and the read-more interactor record their calls in asked, and news
 * can be swapped for a throwing lambda before opening or between loads.
 */
package ru.x5.feature_news.mvi

import android.app.Activity
import android.os.Looper
import app.ads.AdConfig
import app.ads.ReadMoreBlockConfig
import app.ads.ReadMoreBlockParams
import app.article.ContentType
import app.config.ConfigSectionHolder
import app.error.AppError
import app.network.api.NewsService
import app.network4.PageState
import app.rating.RatingMaterialInteractor
import app.readmore.ReadMoreInteractor
import app.readmore.ReadMoreState
import content.models.ImageCoverDTO
import content.models.MaterialFavoriteStatus
import content.models.NetworkMarkup
import content.models.News
import favorites.AddFavoriteUseCase
import favorites.FavoritesRepository
import favorites.RemoveFavoriteUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import material.AuthLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.fendatra.rating_material.models.Rating

/** Opening a news item: the store the news module builds loads it by id, and a failed load shows its error. */
@RunWith(RobolectricTestRunner::class)
class NewsStoreTest {
    /**
     * Calls in order, as news <id> or read more <id> <type> <source>.
     */
    private val asked = mutableListOf<String>()
    /**
     * Builds the news item for a requested id; the failure test replaces it with a throw, then
     * restores it.
     */
    private var news: (Int) -> News = { id ->
        News(
            id = id, mainTitle = "Kale", subtitle = NetworkMarkup("document", 1, children = emptyList()), createdAt = "", updatedAt = "",
            cover = ImageCoverDTO(imagePath = "kale.jpg"), products = emptyList(),
            publishedAt = "2024-05-01T10:00:00+03:00", tags = emptyList(), isAdult = false,
        )
    }

    /** An interface whose flows never emit, whose StateFlows hold null and whose other calls answer null/false. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
            val given = args ?: emptyArray()
            // The given answer wins, and only a null answer falls through to the defaults below.
            answer(m.name, given) ?: when {
                // hashCode returns a primitive int, so Unit would fail the cast; identity answers
                // let the proxy be hashed and compared.
                m.name == "hashCode" -> System.identityHashCode(proxy)
                // equals returns a primitive boolean, so a null would fail; the proxy equals only
                // itself.
                m.name == "equals" -> proxy === given[0]
                // StateFlow is checked before Flow because every StateFlow is also a Flow; the
                // StateFlow holds null and the SharedFlow never emits.
                StateFlow::class.java.isAssignableFrom(m.returnType) -> MutableStateFlow(null)
                Flow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any?>()
                // A primitive boolean cannot take Unit, so false is returned instead.
                m.returnType == Boolean::class.javaPrimitiveType -> false
                else -> Unit
            }
        } as T

    private fun open(): NewsStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            app.news.newsScreenModule,
            module {
                single<NewsService> {
                    object : NewsService {
                        /**
                         * Records the request only after the item is built, so a throwing news
                         * lambda records nothing.
                         */
                        override suspend fun newsById(newsId: Int, format: String) = news(newsId).also { asked += "news $newsId" }
                    }
                }
                // getFavoriteChange answers 3 and true, which the first test reads back as
                // totalFavorite 3 and isFavorite true.
                single { fake<app.network.api.FavoriteService> { name, _ -> if (name == "getFavoriteChange") MaterialFavoriteStatus(3, true) else null } }
                single { fake<app.network.api.AdvDescriptionApi>() }
                // getBaseUrl supplies the base from which the shown url for news 5 is built.
                single { fake<devtools.DevToolsRepository> { name, _ -> if (name == "getBaseUrl") "https://food.ru/" else null } }
                single {
                    // A comments page with totalCount 2, which the store shows as totalComments.
                    fake<app.comments.repository.CommentsRepository> { name, _ -> if (name == "loadComments") PageState<Any>(totalCount = 2) else null }
                }
                single { fake<app.preferences.StateHolder>() }
                single { fake<FavoritesRepository>() }
                // The use cases are real classes built on the fake FavoritesRepository.
                single { AddFavoriteUseCase(get()) }
                single { RemoveFavoriteUseCase(get()) }
                single { fake<app.analytics2.ItemListener>() }
                // getFlow answers a StateFlow of false; without this the default would be a
                // StateFlow holding null.
                single { fake<app.toggle.ToggleState> { name, _ -> if (name == "getFlow") MutableStateFlow(false) else null } }
                // factory, so each get builds a new proxy.
                factory { fake<app.analytics2.ReadMoreTracker>() }
                single { fake<app.search.SearchFiltersRouter>() }
                single { fake<app.readmore.ReadMoreRouter>() }
                single { fake<app.config.ConfigRepository>() }
                single { fake<app.analytics2.ScrollTracker>() }
                single { fake<app.storage3.RatingRepository>() }
                single { fake<author.blocking.repository.AuthorBlockingRepository>() }
                single { fake<author.blocking.domain.ObserveAuthorBlockingUseCase>() }
                single { fake<app.analytics2.UgcPolicyAnalytics>() }
                single { fake<profile.domain.UserProfileRepository>() }
                single { fake<profile.domain.ToggleSubscriptionUseCase>() }
                single { fake<currentuser.CurrentUserRepository>() }
                single { fake<app.analytics2.ProfileAnalytics>() }
                single { fake<auth.ui.AuthStartingManager>() }
                single { AdConfig(emptyMap()) }
                // Two read-more block settings; the first test shows the store uses the second,
                // whose title is More and whose source is similar.
                single { ConfigSectionHolder(ReadMoreBlockConfig(ReadMoreBlockParams("Recipes", "r"), ReadMoreBlockParams("More", "similar"))) }
                single<ReadMoreInteractor> {
                    object : ReadMoreInteractor {
                        /**
                         * Records the id, the type value and the content source, and returns an
                         * empty ReadMoreState for that source.
                         */
                        override suspend fun loadReadMoreMaterials(id: Int, type: ContentType, contentSource: String) =
                            ReadMoreState(requestedContentSource = contentSource).also { asked += "read more $id ${type.value} $contentSource" }
                    }
                }
                single<RatingMaterialInteractor> {
                    // loadRating answers a count of 4 and a total of 4.5.
                    fake { name, _ -> if (name == "loadRating") Rating(count = 4, totalRating = 4.5) else null }
                }
            },
        )
    }.koin.let { koin ->
        val router = koin.get<AuthLauncher> { parametersOf(Robolectric.buildActivity(Activity::class.java).get()) }
        koin.get { parametersOf(router, 5) }
    }

    /**
     * Runs all queued main-looper work, which includes the news load and the loads that follow it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun openingLoadsTheNewsByIdWithItsFavouriteCommentsRatingAndReadMore() {
        val shown = open().also { idle() }.getState().value
        // The news is requested before read more, once each: id 5, type news, source similar.
        assertEquals(listOf("news 5", "read more 5 news similar"), asked)
        // The url joins the base url, the news path and the id.
        assertEquals(listOf<Any?>(false, null, true, "Kale", "https://food.ru/news/5"), listOf(shown.loading, shown.error, shown.isSuccess, shown.title, shown.url))
        assertEquals(listOf(true, 3, 2), listOf(shown.isFavorite, shown.totalFavorite, shown.totalComments))
        // readMoreState.title is More, taken from the second config block, and its loading has
        // ended.
        assertEquals(listOf<Any?>(4, "More", false), listOf(shown.rating.count, shown.readMoreState.title, shown.readMoreState.isLoading))
    }

    @Test
    fun aFailedLoadShowsItsErrorAndLoadTriesAgain() {
        // Kept so the working lambda can be restored for the retry.
        val fine = news
        // Throws an AppError directly; the store is expected to show it unchanged.
        news = { throw AppError.OfflineFailure.offline }
        val store = open().also { idle() }
        // The failure shows that error, stops loading and is not a success.
        assertEquals(listOf<Any?>(AppError.OfflineFailure.offline, false, false), store.getState().value.let { listOf(it.error, it.loading, it.isSuccess) })

        news = fine
        // handleAction(NewsAction.Load) runs a fresh load on the same store.
        store.handleAction(NewsAction.Load)
        idle()
        // The retry clears the error and shows the title.
        assertEquals(listOf<Any?>(null, "Kale"), store.getState().value.let { listOf(it.error, it.title) })
    }
}
