/*
 * Two calls keyed by category and action; trackEvent also carries an int value.
 */
package app.analytics2;

public interface ScreenEventSink {
    void trackAction(String category, String action);

    void trackEvent(String category, String action, int value);
}
