/*
 * A single call taking a Throwable and a string-keyed map of extra details.
 */
package app.analytics2;

import java.util.Map;

public interface ErrorReporter {
    void reportError(Throwable error, Map<String, ? extends Object> errorInfo);
}
