/*
 * A value object over a list: equality and hash code follow the list, and toString prints it as
 * Sent(values=[...]).
 */
package startup;

import java.util.ArrayList;

import definitions.DefinitionExtensions;

public final class Sent extends DefinitionExtensions {
    public final ArrayList values;

    public Sent(ArrayList values) {
        this.values = values;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Two instances are equal when their lists hold equal elements in the same order, so
            // [1, 2] matches [1, 2] but not [2, 1].
            if (other instanceof Sent && this.values.equals(((Sent) other).values)) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Sent(values=" + this.values + ")";
    }
}
