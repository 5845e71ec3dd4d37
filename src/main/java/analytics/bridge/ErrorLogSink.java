/*
 * Callback that receives an int status, a Throwable and a byte array.
 */
package analytics.bridge;

public interface ErrorLogSink {
    void onResult(int status, Throwable error, byte[] data);
}
