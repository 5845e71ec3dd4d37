/*
 * Exposes a named source item together with the map cache that belongs to it.
 */
package cache;

import articles.ArticleItem;

public interface CacheSource
{

    ArticleItem getSource();

    String getName();

    MapCache getCache();
}
