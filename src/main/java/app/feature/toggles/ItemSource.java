package app.feature.toggles;

import java.util.List;

/**
 * Source of the Item list.
 */
public interface ItemSource {
    List<Item> getItems();
}
