/*
 * Narrows PagedResponse so that a page's tile list is never null.
 */
package content.models

interface TilePage<Tile> : PagedResponse<Tile> {
    override val tileCount: Int

    override val tiles: List<Tile>

    override val page: Int
}
