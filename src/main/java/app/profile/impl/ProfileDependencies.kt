package app.profile.impl

import android.content.SharedPreferences
import app.analytics2.PlatformCrashAnalyticsManager
import app.badges.BadgesDataSource
import app.comments.repository.CommentsRepository
import app.config.ConfigRepository
import devtools.DevToolsRepository
import favorites.FavoritesRepository
import app.materials.UpdateAllMaterialsFollowingUseCase
import app.rating.RatingAggregatorRepository
import app.session.AuthStore
import app.session.TokenManager
import app.tooltip.TooltipManager
import app.user.CurrentUserRepository
import auth.AuthApi

/**
 * Holds the dependencies of the profile feature.
 */
internal class ProfileDependencies(
    val tokenManager: TokenManager,
    val authStore: AuthStore,
    val sharedPreferences: SharedPreferences,
    val authApi: AuthApi,
    val platformCrashAnalyticsManager: PlatformCrashAnalyticsManager,
    val devToolsRepository: DevToolsRepository,
    val badgesDataSource: BadgesDataSource,
    val commentsRepository: CommentsRepository,
    private val configRepository: ConfigRepository,
    val favoritesRepository: FavoritesRepository,
    val ratingRepository: RatingAggregatorRepository,
    val currentUserRepository: CurrentUserRepository,
    val tooltipManager: TooltipManager,
    val updateAllMaterialsFollowingUseCase: UpdateAllMaterialsFollowingUseCase,
)
