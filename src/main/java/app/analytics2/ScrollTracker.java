/*
 * Declares scroll, duration, comment, like, material-click, read-more and time-in-view events.
 * Three static helpers take every argument plus an int mask and substitute defaults for the set
 * bits. Each then forwards to the instance method on the given tracker. Each helper throws before
 * sending anything if its trailing Object is non-null. sendAnswerScroll has no helper, so its
 * progress must always be given.
 */
package app.analytics2;

import app.analytics.model.MaterialAction;
import app.analytics.model.AnalyticsMaterialDetails;
import analytics.ClickLocation;

import app.analytics4.InteractionEvent;

public interface ScrollTracker {
    /**
     * progress is a primitive float, so the default the helpers fill in is the number -1.0f rather
     * than null.
     */
    void sendCommentsScroll(String category, String title, float progress);

    void sendAnswerScroll(String category, String title, float progress);

    /**
     * position is a boxed Integer here and in the other position-taking calls, so the signatures
     * accept null.
     */
    void sendComment(Integer position, String category, String title);

    void sendDuration(Integer position, int duration, int progress, String category, String title);

    void sendLike(Integer position, String category, String title);

    void sendMaterialClick(ClickLocation type, AnalyticsMaterialDetails details, MaterialAction breadcrumb, InteractionEvent interaction, Integer position, String category, String title);

    void sendReadMore(String category, String title, float progress, ContentSourceAnalyticsParams params);

    void sendScroll(String category, String subCategory, float percentage);

    void sendTimeInView(String snapshotTime, String id, float viewTime);

    // Fills in default arguments for the bits set in mask.
    static void sendReadMore_default(ScrollTracker scrollTracker, String category, String title, float progress, ContentSourceAnalyticsParams params, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readMoreScroll");
        }
        // Bit 4 sets progress to -1.0f and bit 8 sets params to null, while category and title
        // always pass. Example: mask 12 sends (category, title, -1.0f, null), and mask 4 keeps the
        // caller's params.
        scrollTracker.sendReadMore(category,
                title,
                (mask & 4) != 0 ? -1.0f : progress,
                (mask & 8) != 0 ? null : params);
    }

    // Fills in default arguments for the bits set in mask.
    static void sendCommentsScroll_default(ScrollTracker scrollTracker, String category, String title, float progress, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: commentsScroll");
        }
        // Only bit 4 is read, and it turns progress into -1.0f; with mask 0 the caller's progress
        // goes through unchanged.
        scrollTracker.sendCommentsScroll(category,
                title,
                (mask & 4) != 0 ? -1.0f : progress);
    }

    // Fills in default arguments for the bits set in mask.
    static void sendMaterialClick_default(ScrollTracker scrollTracker,
                                          ClickLocation type,
                                          AnalyticsMaterialDetails details,
                                          MaterialAction breadcrumb,
                                          InteractionEvent interaction,
                                          Integer position,
                                          String category,
                                          String title,
                                          int mask,
                                          Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: materialClick");
        }
        // Only bit 16 is read, and it nulls position, the fifth argument; the other six are
        // forwarded as given. For example, mask 16 sends (type, details, breadcrumb, interaction,
        // null, category, title).
        scrollTracker.sendMaterialClick(type,
                details,
                breadcrumb,
                interaction,
                (mask & 16) != 0 ? null : position,
                category,
                title);
    }
}
