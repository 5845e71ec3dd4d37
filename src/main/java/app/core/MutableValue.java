package app.core;

import androidx.compose.runtime.State;

/**
 * Adds a setter to State so the value can be replaced.
 */
public interface MutableValue extends State {
    void setValue(Object value);
}
