package textmenu;

import app.articles.BooleanHasher;

/**
 * Eintrag im Textkontextmenü.
 *
 * @param key Schlüssel des Eintrags.
 * @param label Anzeigetext des Eintrags.
 * @param leadingIcon Icon-Ressource.
 * @param action Auszuführende Aktion.
 */
public final class TextContextMenuItem extends TextContextMenuEntry {

    public final kotlin.jvm.functions.Function1 action;

    public final int leadingIcon;

    public final String label;

    /**
     * key goes to TextContextMenuEntry. label, icon and action are stored without checks.
     */
    public TextContextMenuItem(Object key, String label, int leadingIcon, kotlin.jvm.functions.Function1 action) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.action = action;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuItem(key=");
        sb.append(this.key);
        // The label is wrapped in double quotes, leadingIcon is printed as a raw int, and action
        // never appears in the text.
        sb.append(", label=\"");
        sb.append(this.label);
        sb.append("\", leadingIcon=");
        return BooleanHasher.appendClosing(sb, this.leadingIcon, ')');
    }
}
