/*
 * Keeps the set of badges still marked new and exposes it as a state flow. Each badge has a
 * boolean flag in shared preferences that counts as true until it is stored. The flow is seeded
 * from preferences when the store is built. markAsSeen stores false for one badge and then rereads
 * every flag into the flow, so observers get the new set.
 */
package app.badges

import android.content.SharedPreferences
import badges.BadgeType
import badges.BadgesDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * Simple shared preferences-backed badge storage.
 */
class BadgeStore(
   private val sharedPreferences: SharedPreferences
) : BadgesDataSource {

    private val badgeState: MutableStateFlow<ImmutableSet<BadgeType>> =
       MutableStateFlow(readBadges())

    private fun readBadges(): ImmutableSet<BadgeType> {
        // Each entry is the badge when its flag is true and null otherwise, so with nothing stored
        // both badges are present.
        val b = arrayOf(
            BadgeType.SUBSCRIPTIONS.takeIf {
                sharedPreferences.getBoolean(
                    KEY_SUBSCRIPTIONS_BADGE_NEW,
                    true
                )
            },
            BadgeType.FOLLOWERS.takeIf {
                sharedPreferences.getBoolean(
                    KEY_FOLLOWERS_BADGE_NEW,
                    true
                )
            }
        )

       var set = persistentSetOf<BadgeType>()
       val collection = b.filterNotNull()
       // When both flags are false, the empty persistent set is returned unchanged.
       if (!collection.isEmpty()) {
           val builder = set.builder()
           builder.addAll(collection)
           set = builder.build()
       }
       return set
    }

    override fun markAsSeen(badgeNew: BadgeType) {
        val editor = sharedPreferences.edit()
        when (badgeNew) {
            BadgeType.SUBSCRIPTIONS -> editor.putBoolean(KEY_SUBSCRIPTIONS_BADGE_NEW, false)
            BadgeType.FOLLOWERS -> editor.putBoolean(KEY_FOLLOWERS_BADGE_NEW, false)
        }
        editor.apply()
        editor.apply()
        // apply updates the in-memory preferences at once, so this reread already sees the false
        // flag and emits a set without that badge.
        badgeState.value = readBadges()
    }

    override fun observeBadges(): StateFlow<ImmutableSet<BadgeType>> = badgeState

    private companion object {
        private const val KEY_SUBSCRIPTIONS_BADGE_NEW = "KEY_SUBSCRIPTIONS_BADGE_NEW"
        private const val KEY_FOLLOWERS_BADGE_NEW = "KEY_FOLLOWERS_BADGE_NEW"
    }
}
