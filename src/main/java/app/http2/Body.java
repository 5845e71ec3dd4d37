/*
 * Builder of string-keyed values, adding no members to StringValuesBuilder.
 */
package app.http2;

import io.ktor.util.StringValuesBuilder;

public interface Body extends StringValuesBuilder {
}
