package content.models;

import java.util.List;

/**
 * One page of tiles. It carries the tile list, a tile count and the page number.
 */
public interface TilePage<Tile> {
    int getTileCount();

    List<Tile> getTiles();

    int getPage();
}
