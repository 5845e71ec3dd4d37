/*
 * Pairs a folder id with its title, without count or cover.
 */
package folder

data class FolderName(
    val id: String,
    val title: String,
)
