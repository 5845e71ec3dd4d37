package badges

/** The profile's "new" badges that BadgeStore keeps until marked seen. */
enum class BadgeType {
    SUBSCRIPTIONS,
    FOLLOWERS,
}
