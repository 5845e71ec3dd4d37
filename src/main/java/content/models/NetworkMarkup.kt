/*
 * Decodes one node of a markup tree from JSON with kotlinx.serialization, using a single flat
 * class for every node kind, where fields a node lacks stay null. Nodes nest through children,
 * items and captionBig, so a whole document decodes recursively in one pass.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type and version are required keys; a JSON object missing either fails to decode, while any
 * other absent key becomes null.
 */
@Serializable
data class NetworkMarkup (
    val type: String,
    val version: Int,
    val children: List<NetworkMarkup>? = null,
    val bold: Boolean? = null,
    val italic: Boolean? = null,
    val highlight: Boolean? = null,
    val content: String? = null,
    val level: Int? = null,
    val href: String? = null,
    val link: String? = null,
    @SerialName("author_id")
    val authorId: Int? = null,
    val style: String? = null,
    val src: String? = null,
    val alt: String? = null,
    val title: String? = null,
    val items: List<NetworkMarkup>? = null,
    val material: Material? = null,
    val provider: String? = null,
    val description: String? = null,
    val metadata: MarkupMetadata? = null,
    @SerialName("light_theme")
    val lightThemeColors: ThemeColors? = null,
    @SerialName("dark_theme")
    val darkThemeColors: ThemeColors? = null,
    @SerialName("caption_big")
    val captionBig: NetworkMarkup? = null,
    val author: Author? = null,
    val appearance: String? = null,
    @SerialName("size")
    val imageSize: ImageSizeDto? = null,
){
      /**
       * Both dimensions are optional, so a size object with neither key still decodes.
       */
      @Serializable
      class ImageSizeDto (
        val height: Int? = null,
        val width: Int? = null
    )
    /**
     * Author requires a name, and the JSON key avatar_path fills avatarUrl.
     */
    @Serializable
    data class Author (
        val name: String,
        val description: String? = null,
        @SerialName("avatar_path")
        val avatarUrl: String? = null,
    )

}
