/*
 * Maps material-type strings to enum values and builds a per-type key for a clip id.
 */
package app.clip

enum class MaterialType(val value: String) {
    RECIPE("recipe"),
    ARTICLE("article"),
    VIDEO("video");

    companion object {
        fun fromValue(value: String?): MaterialType? = entries.firstOrNull { it.value == value }
    }

    /**
     * RECIPE with 7 gives "recipes-7", while VIDEO stays singular.
     */
    fun keyFor(clipId: Int) =
        when (this) {
            RECIPE -> "recipes-$clipId"
            ARTICLE -> "articles-$clipId"
            VIDEO -> "video-$clipId"
        }
}
