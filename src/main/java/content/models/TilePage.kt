package content.models

/**
 * One page of tiles. It carries the tile list, a tile count and the page number.
 */
interface TilePage<Tile> {
    val tileCount: Int

    val tiles: List<Tile>

    val page: Int
}
