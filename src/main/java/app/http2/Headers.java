/*
 * String-valued header collection whose companion field exposes HeadersCompanion and its empty
 * instance.
 */
package app.http2;

import io.ktor.util.StringValues;

public interface Headers extends StringValues {
    HeadersCompanion companion = HeadersCompanion.instance;
}
