/*
 * Holds one author decoded from JSON by kotlinx.serialization, with each property read from its
 * snake_case key.
 */
package app.author.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Avatar and name keys may be absent and then decode to null; every other key is required, so
 * decoding fails without it.
 */
@Serializable
@SerialName("ru.x5.network.datamart.models.users.AuthorDTO")
data class AuthorDTO(
	@SerialName("avatar_path") val imgUrl: String? = null,
	@SerialName("first_name") val firstName: String? = null,
	@SerialName("nickname") val nickname: String? = null,
	@SerialName("last_name") val lastName: String? = null,
	@SerialName("description") val description: String,
	@SerialName("id") val id: Int,
	@SerialName("is_follow") val isFollow: Boolean,
	@SerialName("author_is_blocked") val isBlocked: Boolean,
	@SerialName("followers_count") val followersCount: Int,
	@SerialName("subscriptions_count") val subscriptionsCount: Int,
)
