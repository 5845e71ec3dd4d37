package badges

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.StateFlow

/** The badges still shown as new (BadgeStore keeps them in SharedPreferences). */
interface BadgesDataSource {

    /** Marks the badge seen, so it leaves the observed set. */
    fun markAsSeen(badgeNew: BadgeType)

    fun observeBadges(): StateFlow<ImmutableSet<BadgeType>>
}
