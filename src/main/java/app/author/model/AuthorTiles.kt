/*
 * Holds one decoded page of authors and exposes its count, page number and list through TilePage.
 */
package app.author.model

import content.models.TilePage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four keys are required, and maxPerPage is the only field outside TilePage.
 */
@Serializable
@SerialName("ru.x5.network.datamart.models.users.AuthorTiles")
data class AuthorTiles(
	@SerialName("total_count") override val tileCount: Int,
	override val page: Int,
	@SerialName("max_per_page") val maxPerPage: Int,
	@SerialName("users") override val tiles: List<AuthorDTO>,
) : TilePage<AuthorDTO>
