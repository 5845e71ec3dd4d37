package textmenu;

import android.view.textclassifier.TextClassification;

import app.articles.BooleanHasher;

/**
 * Menüeintrag für klassifizierte Textaktionen.
 *
 * @param key Schlüssel des Eintrags.
 * @param textClassification Ergebnis der Text-Klassifizierung.
 * @param index Index der Aktion innerhalb der Klassifizierung.
 */
public final class TextContextMenuRemoteActionItem extends TextContextMenuEntry {

    public final int index;

    public final TextClassification textClassification;

    public TextContextMenuRemoteActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        // Stored without any range check against the actions of textClassification.
        this.index = index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuRemoteActionItem(key=");
        sb.append(this.key);
        sb.append(", textClassification=");
        // The classification is printed through its own toString, so this text can grow long.
        sb.append(this.textClassification);
        sb.append(", index=");
        return BooleanHasher.appendClosing(sb, this.index, ')');
    }
}
