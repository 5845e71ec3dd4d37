/*
 * Implemented by objects that expose their body content through getBody.
 */
package app.http2;

public interface HasBody {
    BodyContent getBody();
}
