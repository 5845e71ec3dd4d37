/*
 * Parameter collection built on StringValuesImpl; the constructor flag selects case-insensitive
 * names, and toString prefixes the entries with "Parameters".
 */
package app.http2;

import java.util.Map;

import io.ktor.util.StringValuesImpl;

public final class ParametersImpl extends StringValuesImpl implements Parameters {
    public ParametersImpl(boolean caseInsensitiveName, Map values) {
        super(caseInsensitiveName, values);
    }

    @Override
    public final String toString() {
        return "Parameters " + entries();
    }
}
