/*
 * Three ad callbacks, for clicked, closed and loaded, each handed an AnalyticsEvent2.
 */
package app.analytics2;

import analyticsevents.AnalyticsEvent2;

public interface CommentEventListener {
    void onAdClicked(AnalyticsEvent2 event);

    void onAdClosed(AnalyticsEvent2 event);

    void onAdLoaded(AnalyticsEvent2 event);
}
