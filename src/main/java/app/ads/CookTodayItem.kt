/*
 * Plain value holding a cook-today entry's title, integer tag and image string.
 */
package app.ads

data class CookTodayItem(
    val title: String,
    val tag: Int,
    val image: String,
)
