/*
 * Predicate that decides whether a given media type is accepted.
 */
package app.http2;

public interface MediaTypeMatcher {
    boolean matches(MediaType mediaType);
}
