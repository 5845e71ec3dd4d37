/*
 * Holder whose name starts null and whose list starts empty and is never replaced.
 */
package preferences.storage;

import java.util.ArrayList;

public final class NamedItems {
    public String name;
    public final ArrayList items;

    public NamedItems() {
        this.items = new ArrayList();
    }
}
