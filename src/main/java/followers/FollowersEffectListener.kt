package followers

import android.app.Activity

/** Carries out a followers screen event (FollowersEffectHandler). */
interface FollowersEffectListener {
    fun handle(activity: Activity, store: FollowersStore, event: FollowersEvent)
}
