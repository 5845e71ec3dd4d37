/*
 * Declares the banner and card tracking calls an implementation must provide, plus four static
 * helpers that supply default argument values. A caller passes every argument along with an int
 * mask. Each helper replaces the arguments whose bits are set, then forwards to the matching
 * instance method on the given tracker. In every helper the first two arguments always pass
 * through, bit 4 sets the third to null and bit 8 sets the fourth to an empty string. The trailing
 * Object must be null, or the helper throws before calling anything.
 */
package app.analytics2;

import app.screens.Screen;

public interface BannerTracker {
    void trackBannerClick(String id, String type, String position, String source);

    /**
     * The card calls take the CardType and ClickAction2 enums from this package, so a new card
     * kind or click action is added there, not here.
     */
    void trackCardAction(String action, String id, CardType type, ClickAction2 clickAction);

    void trackCardState(boolean animationFinished, CardType type, Screen screen);

    void trackClickBanner(String id, String target);

    void trackImpression(String screen, String category, String banner, String id);

    void trackMaterialView(String screen, String category, String banner);

    void trackRender(String screen, String category, String banner, String id);

    void trackTechImpression(String screen, String category, String banner, String id);

    // Fills in default arguments for the bits set in mask.
    static void trackBannerClick_default(BannerTracker bannerTracker, String id, String type, String position, String source, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bannersClick");
        }
        // Example: mask 12 forwards trackBannerClick(id, type, null, ""), and mask 0 forwards all
        // four values as given; bits 1 and 2 have no effect.
        bannerTracker.trackBannerClick(id,
                type,
                (mask & 4) != 0 ? null : position,
                (mask & 8) != 0 ? "" : source);
    }

    // Fills in default arguments for the bits set in mask.
    static void trackImpression_default(BannerTracker bannerTracker, String screen, String category, String banner, String id, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bannersImpression");
        }
        // As in the banner click helper, mask 8 makes id an empty string rather than null, so
        // implementations see "" for an omitted id.
        bannerTracker.trackImpression(screen,
                category,
                (mask & 4) != 0 ? null : banner,
                (mask & 8) != 0 ? "" : id);
    }

    // Fills in default arguments for the bits set in mask.
    static void trackRender_default(BannerTracker bannerTracker, String screen, String category, String banner, String id, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bannersRender");
        }
        bannerTracker.trackRender(screen,
                category,
                (mask & 4) != 0 ? null : banner,
                (mask & 8) != 0 ? "" : id);
    }

    // Fills in default arguments for the bits set in mask.
    static void trackTechImpression_default(BannerTracker bannerTracker, String screen, String category, String banner, String id, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bannersTechImpression");
        }
        bannerTracker.trackTechImpression(screen,
                category,
                (mask & 4) != 0 ? null : banner,
                (mask & 8) != 0 ? "" : id);
    }
}
