/*
 * Holds a fixed set of the methods GET, HEAD, OPTIONS and TRACE.
 */
package app.http2;

import java.util.Set;

public abstract class HttpMethods {
    public static final Set methods = collections.CollectionBuilders.setOf(new HttpMethod[]{HttpMethod.GET, HttpMethod.HEAD, HttpMethod.OPTIONS, new HttpMethod("TRACE")});
}
