/*
 * Bundles the repositories, routers, analytics trackers and use cases for the profile code into
 * one holder object. It has no behaviour: each of the nineteen properties is a read-only
 * constructor parameter with no default, so whoever builds it must supply all of them at once.
 */
package product

import app.analytics2.ReadMoreTracker
import app.analytics2.ScrollTracker
import app.analytics2.ProfileAnalytics
import app.analytics2.UgcPolicyAnalytics
import app.readmore.ReadMoreRouter
import app.readmore.ReadMoreInteractor
import app.toggle.ToggleState
import app.preferences.StateHolder
import authorblocking.ObserveAuthorBlockingUseCase
import searchfilters.SearchFiltersRouter
import data.source.BindingSource
import data.source.RemoteDataSource
import favorites.FavoritesRepository
import currentuser.CurrentUserRepository
import app.config.ConfigRepository
import comments.CommentsRepository
import blocking.AuthorBlockingRepository

/**
 * When wiring, go by the declared types rather than the names: authStore is a ToggleState,
 * productRouter a ButtonText, productInteractor a Breadcrumb and userProfileRepository a
 * RemoteDataSource.
 */
class ProfileDependencies(
    val authStore: ToggleState,
    val productRouter: ButtonText,
    val searchFiltersRouter: SearchFiltersRouter,
    val readMoreAnalytics: ReadMoreTracker,
    val readMoreRouter: ReadMoreRouter,
    val configRepository: ConfigRepository,
    val materialAnalytics: ScrollTracker,
    val commentsRepository: CommentsRepository,
    val userPreferencesManager: StateHolder,
    val favoritesRepository: FavoritesRepository,
    val productInteractor: Breadcrumb,
    val readMoreInteractor: ReadMoreInteractor,
    val authorBlockingRepository: AuthorBlockingRepository,
    val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    val ugcPolicyAnalytics: UgcPolicyAnalytics,
    val toggleSubscriptionToAuthorUseCase: BindingSource,
    val userProfileRepository: RemoteDataSource,
    val currentUserRepository: CurrentUserRepository,
    val publicProfileAnalytics: ProfileAnalytics,
)
