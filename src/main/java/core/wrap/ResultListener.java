/*
 * A mutable value that also reports an Outcome through result().
 */
package core.wrap;

import app.core.MutableValue;
import app.core.Outcome;

public interface ResultListener extends MutableValue {
    Outcome result();
}
