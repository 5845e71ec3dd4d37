package textmenu;

/**
 * Base of the text context menu's entries (items, remote-action items and separators): holds the
 * entry's key.
 */
public abstract class TextContextMenuEntry {

    public final Object key;

    public TextContextMenuEntry(Object key) {
        this.key = key;
    }
}
