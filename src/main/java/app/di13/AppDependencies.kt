package app.di13

import android.content.Context
import app.analytics2.OnboardingTracker2 as OnboardingLoginAnalytics
import app.analytics2.OpenAppAnalytics
import app.analytics2.UpdateAnalyticsEvent as UpdateAnalytics
import app.analytics2.AuthAnalytics
import app.analytics5.SpecialAbilitiesAnalytics
import app.config.ConfigRepository
import devtools.DevToolsRepository
import app.info.AppVersion
import app.session.FoodRuSIdRepository
import app.settings2.AppPreferences
import app.theme.ThemeRepository
import app.toggle.UserIdsManager
import app.toggle.TokenManager
import app.toggle.ToggleState
import app.ucp.UcpManageTokenUseCase
import currentuser.CurrentUserRepository
import vpnapi.VpnRepository
import app.warning.WarningAlertStorage
import auth.AuthApi
import auth.ui.AuthDataStorage

/**
 * Holds the app-wide collaborators in one object and has no behaviour, so each field is exactly
 * the instance its creator passes in. Several names differ from their types (router is a
 * Navigator, authStore a ToggleState, analytics a AuthAnalytics), so go by the type when wiring.
 */
class AppDependencies(
    val infoPackage: AppVersion,
    val updateAnalytics: UpdateAnalytics,
    val router: Navigator,
    val configRepository: ConfigRepository,
    val appConfig: AppPreferences,
    val openAppAnalytics: OpenAppAnalytics,
    val authStore: ToggleState,
    val foodRuSIdRepository: FoodRuSIdRepository,
    val userIdsManager: UserIdsManager,
    val context: Context,
    val themeStorage: ThemeRepository,
    val authApi: AuthApi,
    val tokenManager: TokenManager,
    val devToolsRepository: DevToolsRepository,
    val warningAlertStorage : WarningAlertStorage,
    val authDataStorage: AuthDataStorage,
    val analytics: AuthAnalytics,
    val specialAbilitiesAnalytics: SpecialAbilitiesAnalytics,
    val vpnRepo: VpnRepository,
    val onboardingLoginAnalytics: OnboardingLoginAnalytics,
    val currentUserRepository: CurrentUserRepository,
    val ucpManageTokenUseCase: UcpManageTokenUseCase
)
