/*
 * Holder of menu components with a shared empty instance and a toString that lists the components
 * one per line.
 */
package textmenu;

import java.util.List;

/**
 * Menüdaten für Textkontextmenüs.
 *
 * @param components Liste der Menüeinträge.
 */
public final class TextContextMenuData {

    public static final TextContextMenuData EMPTY = new TextContextMenuData(kotlin.collections.CollectionsKt.emptyList());

    public final Object components;

    public TextContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        // Components are joined with newline-tab separators and a limit of -1, meaning no
        // truncation, so every entry appears; components must be a List or the cast fails.
        return "TextContextMenuData(components=" + kotlin.collections.CollectionsKt.joinToString((List) this.components, "\n\t", "", "", -1, "...", null) + ')';
    }
}
