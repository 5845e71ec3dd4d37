/*
 * Unchecked exception that carries only a message, with no cause.
 */
package app.target;

public final class ImageLoaderException extends RuntimeException {
    public ImageLoaderException(String message) {
        super(message);
    }
}
