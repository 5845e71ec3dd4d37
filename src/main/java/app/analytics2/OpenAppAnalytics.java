/*
 * A single callback, onFeedItem, that receives an AppOpenedEvent.
 */
package app.analytics2;

import events.AppOpenedEvent;

public interface OpenAppAnalytics {
    void onFeedItem(AppOpenedEvent item);
}
