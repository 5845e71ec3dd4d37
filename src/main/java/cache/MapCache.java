/*
 * Defines a cache whose entries can be read as a map, cleared and later restored.
 */
package cache;

import java.util.Map;

public interface MapCache
{
    Map getEntries();

    void clear();

    void restore(Map entries);
}
