package textmenu;

import java.util.List;

import o.d0_2;

import yo.z_2;

/**
 * Menüdaten für Textkontextmenüs.
 *
 * @param components Liste der Menüeinträge.
 */
public final class TextContextMenuData {

    public static final TextContextMenuData EMPTY = new TextContextMenuData(z_2.b);

    /**
     * Typed as Object, but the only constructor assigns a List, so the cast in toString holds.
     */
    public final Object components;

    public TextContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        return d0_2.d(')', "TextContextMenuData(components=", y3.a_2.b((List) this.components, "\n\t", null, 56));
    }
}
