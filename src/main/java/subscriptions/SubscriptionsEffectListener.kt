package subscriptions

/** The subscriptions screen's effect handler, as profile/di/ProfileModules binds it (SubscriptionsEffectHandler). */
interface SubscriptionsEffectListener
