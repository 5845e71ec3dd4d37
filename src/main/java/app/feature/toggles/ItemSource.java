package app.feature.toggles;

import java.util.List;

/**
 * Source of the item list.
 */
public interface ItemSource<T> {
    List<T> getItems();
}
