package app.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.feature.toggles.PageType
import app.screens.Screen

/**
 * What one onboarding page shows (PageView): image, title, optional subtitle and bullet texts,
 * the main button and an optional second button; [showSkip] puts the skip button in the corner.
 */
class OnBoardingPageConfig(
    val analyticsScreen: Screen,
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int? = null,
    val textItems: List<Int> = emptyList(),
    @StringRes val mainButtonResId: Int = R.string.onboarding_next,
    @StringRes val additionalButtonResId: Int? = null,
    val showSkip: Boolean = false,
)

/**
 * The page config of each onboarding page. The four feature pages can be skipped (skip jumps to
 * the notification or auth page, or leaves); the notification and auth pages have a decline
 * button, as OnBoardingView gives them a secondary action.
 */
val PageType.config: OnBoardingPageConfig
    get() = when (this) {
        PageType.MANY_RECIPES -> OnBoardingPageConfig(
            analyticsScreen = Screen.ON_BOARDING_MANY_RECIPES,
            imageResId = R.drawable.onboarding_many_recipes,
            titleResId = R.string.onboarding_many_recipes_title,
            showSkip = true,
        )
        PageType.FAST_SEARCH -> OnBoardingPageConfig(
            analyticsScreen = Screen.ON_BOARDING_FAST_SEARCH,
            imageResId = R.drawable.onboarding_fast_search,
            titleResId = R.string.onboarding_fast_search_title,
            showSkip = true,
        )
        PageType.DELIVERY -> OnBoardingPageConfig(
            analyticsScreen = Screen.ON_BOARDING_DELIVERY,
            imageResId = R.drawable.onboarding_delivery,
            titleResId = R.string.onboarding_delivery_title,
            showSkip = true,
        )
        PageType.ALL_FOR_RECIPE -> OnBoardingPageConfig(
            analyticsScreen = Screen.ON_BOARDING_ALL_FOR_RECIPE,
            imageResId = R.drawable.onboarding_all_for_recipe,
            titleResId = R.string.onboarding_all_for_recipe_title,
            showSkip = true,
        )
        PageType.NOTIFICATION -> OnBoardingPageConfig(
            analyticsScreen = Screen.ON_BOARDING_NOTIFICATION,
            imageResId = R.drawable.onboarding_notification,
            titleResId = R.string.onboarding_notification_title,
            mainButtonResId = R.string.onboarding_notification_allow,
            additionalButtonResId = R.string.onboarding_decline,
        )
        PageType.AUTH -> OnBoardingPageConfig(
            analyticsScreen = Screen.ON_BOARDING_AUTH,
            imageResId = R.drawable.onboarding_auth,
            titleResId = R.string.onboarding_auth_title,
            mainButtonResId = R.string.onboarding_login,
            additionalButtonResId = R.string.onboarding_decline,
        )
    }
