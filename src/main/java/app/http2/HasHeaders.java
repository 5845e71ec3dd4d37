/*
 * Implemented by objects that expose their header collection through getHeaders.
 */
package app.http2;

public interface HasHeaders {
    Headers getHeaders();
}
