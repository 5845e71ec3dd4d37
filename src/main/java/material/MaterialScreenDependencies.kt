package material

import app.analytics2.FeedEvent2
import app.analytics2.ItemListener
import app.analytics2.ReadMoreTracker
import app.analytics2.ScrollTracker
import app.preferences.StateHolder
import app.readmore.ReadMoreRouter
import app.storage3.LocalDataSource
import app.toggle.ToggleState
import observeblocking.ObserveAuthorBlockingUseCase
import filters.SearchFiltersRouter
import data.source.BindingSource
import data.source.RemoteDataSource
import favorites.FavoritesRepository
import currentuser.CurrentUserRepository
import app.config.ConfigRepository
import comments.CommentsRepository
import blocking.AuthorBlockingRepository

/**
 * Dependencies of the material screen
 */
class MaterialScreenDependencies(
    val rateAnalytics: ItemListener,
    val authStore: ToggleState,
    val readMoreAnalytics: ReadMoreTracker,
    val searchFiltersRouter: SearchFiltersRouter,
    val readMoreRouter: ReadMoreRouter,
    val configRepository: ConfigRepository,
    val commentsRepository: CommentsRepository,
    val materialAnalytics: ScrollTracker,
    val userPreferencesManager: StateHolder,
    val favoritesRepository: FavoritesRepository,
    val ratingRepository: LocalDataSource,
    val authorBlockingRepository: AuthorBlockingRepository,
    val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    val ugcPolicyAnalytics: FeedEvent2,
    val userProfileRepository: RemoteDataSource,
    val toggleSubscriptionToAuthorUseCase: BindingSource,
    val currentUserRepository: CurrentUserRepository,
)
