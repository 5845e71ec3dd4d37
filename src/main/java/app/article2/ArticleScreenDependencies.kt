package app.article2

import analytics.ApMetricsWatcherStorage
import analytics.AutoScrollerStateHelper
import analytics.RateAnalytics
import app.analytics2.FeedEvent2 as UgcPolicyAnalytics
import authorblocking.AuthorBlockingRepository
import authstore.ReconnectDataSource
import blocking.ObserveAuthorBlockingUseCase
import comments.CommentsRepository as CommentsRepositoryAlias
import app.config.ConfigRepository
import favorites.FavoritesRepository
import app.preferences.StateHolder
import profile.ConfigSource
import data.source.RemoteDataSource
import app.storage3.LocalDataSource
import readmore.ExperimentsSnapshot
import readmoreconfig.InfoStorage
import search.SearchFiltersRouter
import app.tooltip.TooltipPreferences

/**
 * Plain holder that bundles the article screen's collaborators into one constructor argument and
 * adds no behaviour. Each property is read directly. articleRouter is typed as the Authorizer
 * interface, so any implementation, such as ArticleRouterImpl, can be passed in.
 */
class ArticleScreenDependencies(
    val rateAnalytics: RateAnalytics,
    val authStore: ReconnectDataSource,
    val configRepository: ConfigRepository,
    val readMoreAnalytics: AutoScrollerStateHelper,
    val searchFiltersRouter: SearchFiltersRouter,
    val readMoreRouter: ExperimentsSnapshot,
    val articleRouter: Authorizer,
    val commentsRepository: CommentsRepositoryAlias,
    val materialAnalytics: ApMetricsWatcherStorage,
    val userPreferencesManager: StateHolder,
    val favoritesRepository: FavoritesRepository,
    val ratingRepository: LocalDataSource,
    val userProfileRepository: RemoteDataSource,
    val profilePublicAnalytics: analytics.Recruiter,
    val authorBlockingRepository: AuthorBlockingRepository,
    val ugcPolicyAnalytics: UgcPolicyAnalytics,
    val tooltipManager: TooltipPreferences,
    val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    val toggleSubscriptionToAuthorUseCase: ConfigSource,
    val getReadMoreBlockConfigUseCase: InfoStorage
)
