/*
 * Bundles all twenty collaborators of the article screen as public read-only constructor
 * properties: analytics trackers, routers, repositories, use cases and preference holders. It
 * holds no logic. Callers build one instance and read its fields. Some types arrive under import
 * aliases, so RateAnalytics, CommentsRepositoryAlias and InfoStorage are really ItemListener,
 * CommentsRepository and ConfigSectionHolder.
 */
package app.article2

import app.analytics2.ScrollTracker
import app.analytics2.ReadMoreTracker
import app.analytics2.ItemListener as RateAnalytics
import app.analytics2.UgcPolicyAnalytics
import author.blocking.repository.AuthorBlockingRepository
import app.toggle.ToggleState
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.comments.repository.CommentsRepository as CommentsRepositoryAlias
import app.config.ConfigRepository
import favorites.FavoritesRepository
import app.preferences.StateHolder
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import app.storage3.RatingRepository
import app.readmore.ReadMoreRouter
import app.config.ConfigSectionHolder as InfoStorage
import app.search.SearchFiltersRouter
import app.tooltip.TooltipPreferences

/**
 * articleRouter is typed as the Authorizer interface, so ArticleRouterImpl or any other
 * implementation fits. getReadMoreBlockConfigUseCase holds a ConfigSectionHolder despite its
 * use-case name, and authStore holds a ToggleState.
 */
class ArticleScreenDependencies(
    val rateAnalytics: RateAnalytics,
    val authStore: ToggleState,
    val configRepository: ConfigRepository,
    val readMoreAnalytics: ReadMoreTracker,
    val searchFiltersRouter: SearchFiltersRouter,
    val readMoreRouter: ReadMoreRouter,
    val articleRouter: Authorizer,
    val commentsRepository: CommentsRepositoryAlias,
    val materialAnalytics: ScrollTracker,
    val userPreferencesManager: StateHolder,
    val favoritesRepository: FavoritesRepository,
    val ratingRepository: RatingRepository,
    val userProfileRepository: UserProfileRepository,
    val profilePublicAnalytics: app.analytics2.ProfileAnalytics,
    val authorBlockingRepository: AuthorBlockingRepository,
    val ugcPolicyAnalytics: UgcPolicyAnalytics,
    val tooltipManager: TooltipPreferences,
    val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
    val getReadMoreBlockConfigUseCase: InfoStorage
)
