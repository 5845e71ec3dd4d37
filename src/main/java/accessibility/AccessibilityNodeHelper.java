package accessibility;

import android.app.ActivityOptions;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Helfer zum Zugriff auf Merkmale von {@link AccessibilityNodeInfo}-Instanzen
 * und {@link ActivityOptions}.
 */
public abstract class AccessibilityNodeHelper {

    /**
     * Ermittelt den Pflichtfeldstatus eines Nodes.
     *
     * @param info Beschreibt den Node.
     * @return `true`, sofern das Feld verpflichtend ist; andernfalls `false`.
     */
    public static boolean isFieldRequired(AccessibilityNodeInfo info) {
        // These node methods exist only on recent platform levels. Call them only after an SDK
        // check, or older devices throw NoSuchMethodError.
        return info.isFieldRequired();
    }

    /**
     * Liefert einen ergänzenden Beschreibungstext für den Node.
     *
     * @param info Beschreibt den Node.
     * @return Zusatzbeschreibung.
     */
    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo info) {
        return info.getSupplementalDescription();
    }

    /**
     * Gibt den Expansionszustand wieder.
     *
     * @param info Beschreibt den Node.
     * @return Expansionszustand des Nodes.
     */
    public static int getExpandedState(AccessibilityNodeInfo info) {
        return info.getExpandedState();
    }

    /**
     * Bestimmt den Checkstatus des Nodes.
     *
     * @param info Beschreibt den Node.
     * @return Checkstatus des Nodes.
     */
    public static int getCheckedState(AccessibilityNodeInfo info) {
        // getChecked returns an int state rather than a boolean, so it can report more than
        // checked or unchecked.
        return info.getChecked();
    }

    /**
     * Steuert, ob Touch-Ereignisse außerhalb der Aktivität weitergereicht werden.
     *
     * @param options ActivityOptions der Ziel-Activity.
     * @param allowed `true` erlaubt Pass-Through.
     */
    public static void setPassThroughOnTouchOutside(ActivityOptions options, boolean allowed) {
        // Changes the given options in place. They must still be passed when the activity is
        // started to have any effect.
        options.setAllowPassThroughOnTouchOutside(allowed);
    }
}
