/*
 * Holds a value that may be absent, using null to mean empty. The no-argument constructor builds
 * an empty instance, while the one-argument constructor rejects null, so get only returns when a
 * value is held.
 */
package app.view;

import java.util.NoSuchElementException;

public final class Maybe {

    public final Object value;

    public Maybe() {
        value = null;
    }

    public Maybe(Object value) {
        this.value = value;
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
    }

    public final Object get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public final boolean isPresent() {
        return value != null;
    }

}
