package app.analytics2;

import app.analytics.model.AnalyticsFeedItem;

/**
 * Single callback invoked with an analytics feed item.
 */
public interface FeedListener {
    void onFeedItem(AnalyticsFeedItem item);
}
