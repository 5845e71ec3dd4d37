/*
 * Contract for sinks that record a message string under a tag.
 */
package app.analytics7;

public interface Logger2 {
    void log(String tag, String message);
}
