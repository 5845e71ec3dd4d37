package subscriptions

import app.analytics2.ProfileUiEvent

/** Bound as SubscriptionsEffectListener in profile/di/ProfileModules, with the profile analytics (as FollowersEffectHandler). */
class SubscriptionsEffectHandler(
    private val profileAnalytics: ProfileUiEvent,
) : SubscriptionsEffectListener
