/*
 * Header collection built on StringValuesImpl; the constructor flag selects case-insensitive
 * names, and toString prefixes the entries with "Headers".
 */
package app.http2;

import java.util.Map;

import io.ktor.util.StringValuesImpl;

public final class HeaderMapImpl extends StringValuesImpl implements Headers {
    public HeaderMapImpl(boolean caseInsensitiveName, Map values) {
        super(caseInsensitiveName, values);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
