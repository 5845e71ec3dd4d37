/*
 * Contract with one operation that receives an array of stack trace elements and returns an array
 * of them.
 */
package app.debug.trace;

public interface StackTraceFilter {
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}
