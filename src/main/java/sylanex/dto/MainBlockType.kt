/*
 * Fixed set of block kinds, each decoded from the snake_case JSON string in its SerialName; with
 * default Json settings any unlisted string makes decoding fail.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MainBlockType {
    @SerialName("stories")
    STORIES,

    @SerialName("services")
    SERVICES,

    @SerialName("most_interesting")
    MOST_INTERESTING,

    @SerialName("main_banner_2")
    MAIN_BANNER_2,

    @SerialName("main_banner_3")
    MAIN_BANNER_3,

    @SerialName("subscribe")
    SUBSCRIBE,

    @SerialName("search")
    SEARCH
}
