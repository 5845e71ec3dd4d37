package app.badges

import android.content.SharedPreferences
import badges.BadgeType
import badges.BadgesDateSource
import app.collections.b_2
import app.collections.c_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.a_2
import yo.q_2
import yo.s_2
import yp.e_2

/**
 * Simple shared preferences-backed badge storage.
 */
class BadgeStore(
   private val sharedPreferences: SharedPreferences
) : BadgesDateSource {

    /**
     * Read once at construction, so the first observer gets the stored state without waiting for a
     * change.
     */
    private val badgeState: MutableStateFlow<e_2> =
       MutableStateFlow(readBadges())

    private fun readBadges(): e_2 {
        val b = arrayOf(
            BadgeType.SUBSCRIPTIONS.takeIf {
                // A badge counts as new until marked seen, so a key never written shows both
                // badges.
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

       var set = b_2.e
       val collection = q_2.X(b) as Collection<*>
       if (!collection.isEmpty()) {
           val builder = c_2(set)
           builder.addAll(collection)
           set = builder.d()
       }
       return a_2.L(s_2.t0(set))
    }

    override fun markAsSeen(badgeNew: BadgeType) {
        val editor = sharedPreferences.edit()
        when (badgeNew) {
            BadgeType.SUBSCRIPTIONS -> editor.putBoolean(KEY_SUBSCRIPTIONS_BADGE_NEW, false)
            BadgeType.FOLLOWERS -> editor.putBoolean(KEY_FOLLOWERS_BADGE_NEW, false)
        }
        editor.apply()
        editor.apply()
        // Re-reading from preferences publishes the new set, so observers see the badge disappear.
        badgeState.value = readBadges()
    }

    /**
     * Every caller gets the same flow; its value changes only through markAsSeen.
     */
    override fun observeBadges(): StateFlow<e_2> = badgeState

    private companion object {
        private const val KEY_SUBSCRIPTIONS_BADGE_NEW = "KEY_SUBSCRIPTIONS_BADGE_NEW"
        private const val KEY_FOLLOWERS_BADGE_NEW = "KEY_FOLLOWERS_BADGE_NEW"
    }
}
