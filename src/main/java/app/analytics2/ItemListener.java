package app.analytics2;

import app.analytics.model.AnalyticsNewsItem;

/**
 * Callbacks for a news item being clicked or shown.
 */
public interface ItemListener {
    void onItemClick(AnalyticsNewsItem item);

    void onItemShown(AnalyticsNewsItem item);
}
