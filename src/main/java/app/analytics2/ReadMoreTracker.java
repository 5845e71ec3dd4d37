/*
 * Two click calls, one for material and one for the read-more action; a static helper sets params
 * to null when mask bit 4 is set.
 */
package app.analytics2;

public interface ReadMoreTracker {
    void sendClickMaterial(int position, String category, String title, ContentSourceAnalyticsParams params);

    void sendClickReadMore(String category, String title, ContentSourceAnalyticsParams params);

    // Fills in default arguments for the bits set in mask.
    static void sendClickReadMore_default(ReadMoreTracker readMoreTracker, String category, String title, ContentSourceAnalyticsParams params, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickReadMoreMaterial");
        }
        // category and title always pass through, since only bit 4 is read. Mask 4 sends
        // (category, title, null), and a non-null trailing Object throws first.
        readMoreTracker.sendClickReadMore(category, title, (mask & 4) != 0 ? null : params);
    }
}
