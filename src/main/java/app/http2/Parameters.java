/*
 * String-valued parameter collection whose companion field exposes ParametersCompanion and its
 * empty instance.
 */
package app.http2;

import io.ktor.util.StringValues;

public interface Parameters extends StringValues {
    ParametersCompanion companion = ParametersCompanion.instance;
}
