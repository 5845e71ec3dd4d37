/*
 * Event logging keyed by category, plus flush and setScreen. View and session recording each carry
 * a map from strings to string lists, along with an id.
 */
package app.analytics2;

import java.util.List;
import java.util.Map;

public interface SearchSuggestionEvent {
    void logEvent(String category, String mode, int value);

    void flush();

    void recordView(String category, Map<String, ? extends List<String>> errorInfo, String id);

    void sendSession(Map<String, ? extends List<String>> errorInfo, String id);

    void setScreen(String screen);
}
