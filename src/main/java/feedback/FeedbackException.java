/*
 * Checked exception that only wraps another throwable as its cause.
 */
package feedback;

public final class FeedbackException extends Exception {

    public FeedbackException(Throwable cause) {
        super(cause);
    }

}
