package app.analytics2;

import app.analytics.model.AnalyticsAuthor;

/**
 * Callbacks for open, close, dismiss, save and share actions on an author.
 */
public interface ReactionListener {
    void onClose(AnalyticsAuthor author);

    void onDismiss(AnalyticsAuthor author);

    void onOpen(AnalyticsAuthor author);

    void onSave(AnalyticsAuthor author);

    void onShare(AnalyticsAuthor author);
}
