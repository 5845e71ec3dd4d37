/*
 * Immutable single-value wrapper; the shared EMPTY instance holds null.
 */
package app.model;

public final class ValueHolder {
    public final Object value;

    public static final ValueHolder EMPTY = new ValueHolder(null);
    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
