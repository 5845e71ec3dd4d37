/*
 * Receives an outcome: onSuccess with a message and its Origin, or onError with the Throwable.
 */
package sdk.callbacks;

public interface ResultCallback {

    void onSuccess(String message, Origin origin);

    void onError(Throwable throwable);
}
