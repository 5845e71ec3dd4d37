/*
 * Bundles page details, a location string and a user id into one non-serializable value, with
 * equality and hashing written by hand over all three fields.
 */
package app.analytics4

class SubscriptionAnalyticsData(val pageInfo: EventDetails, val location: String, val userId: Int) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SubscriptionAnalyticsData) return false

		// Whether two instances match here depends on the equals of EventDetails.
		if (pageInfo != other.pageInfo)
			return false
		if (location != other.location)
			return false
		if (userId != other.userId)
			return false

		return true
	}

	override fun hashCode(): Int {
		var result = pageInfo.hashCode()
		result = 31 * result + location.hashCode()
		result = 31 * result + userId.hashCode()
		return result
	}

	override fun toString(): String =
		"SubscriptionAnalyticsData(pageInfo=$pageInfo, location=$location, userId=$userId)"

	companion object

}
