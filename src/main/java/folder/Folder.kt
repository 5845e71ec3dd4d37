/*
 * Holds a folder's id, title, material count and cover path.
 */
package folder

data class Folder(
    val id: String,
    val title: String,
    val materialCount: Int,
    val coverPath: String,
)
