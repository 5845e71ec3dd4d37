package app.profile.impl

import android.content.SharedPreferences
import app.analytics2.ServiceInitializer as PlatformCrashAnalyticsManager
import badges.BadgesDataSource
import app.comments.repository.CommentsRepository
import app.config.ConfigRepository
import devtools.DevToolsRepository
import favorites.FavoritesRepository
import profile.domain.SyncFollowingUseCase as UpdateAllMaterialsFollowingUseCase
import app.storage3.RatingRepository
import app.toggle.ToggleState as AuthStore
import app.toggle.TokenManager
import app.tooltip.TooltipPreferences as TooltipManager
import currentuser.CurrentUserRepository
import auth.AuthApi

/**
 * Holds the dependencies of the profile feature.
 */
class ProfileDependencies(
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
    val ratingRepository: RatingRepository,
    val currentUserRepository: CurrentUserRepository,
    val tooltipManager: TooltipManager,
    val updateAllMaterialsFollowingUseCase: UpdateAllMaterialsFollowingUseCase,
)
