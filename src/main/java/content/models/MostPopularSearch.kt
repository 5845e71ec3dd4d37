/*
 * Holds one popular search title; decoding fails if title is absent.
 */
package content.models

import kotlinx.serialization.Serializable

@Serializable
data class MostPopularSearch(
    val title: String
)
