package app.core;

/**
 * Adds a setter to MutableState so the value can be replaced.
 */
public interface MutableValue extends MutableState {
    void setValue(Object value);
}
