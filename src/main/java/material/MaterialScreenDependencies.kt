package material

import app.analytics2.UgcPolicyAnalytics
import app.analytics2.ItemListener
import app.analytics2.ReadMoreTracker
import app.analytics2.ScrollTracker
import app.preferences.StateHolder
import app.readmore.ReadMoreRouter
import app.storage3.RatingRepository
import app.toggle.ToggleState
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.search.SearchFiltersRouter
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import favorites.FavoritesRepository
import currentuser.CurrentUserRepository
import app.config.ConfigRepository
import app.comments.repository.CommentsRepository
import author.blocking.repository.AuthorBlockingRepository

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
    val ratingRepository: RatingRepository,
    val authorBlockingRepository: AuthorBlockingRepository,
    val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    val ugcPolicyAnalytics: UgcPolicyAnalytics,
    val userProfileRepository: UserProfileRepository,
    val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
    val currentUserRepository: CurrentUserRepository,
)
