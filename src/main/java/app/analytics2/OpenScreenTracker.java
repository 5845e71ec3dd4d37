/*
 * Adds to EventSender a screen-opening call that takes a Screen and nine String or boxed
 * arguments, any of which may be null. The static helper lets a caller supply only some of them.
 * It nulls each argument whose mask bit is set and forwards the rest to openScreen on the given
 * tracker.
 */
package app.analytics2;

import app.screens.Screen;

public interface OpenScreenTracker extends EventSender {
    void openScreen(Screen screen,
                    String category,
                    Double url,
                    Integer param,
                    Integer latitude,
                    String longitude,
                    Boolean analytics2,
                    Boolean title,
                    String subScreen,
                    Boolean customReferrer);

    // Fills in default arguments for the bits set in mask.
    static void openScreen_default(OpenScreenTracker openScreenTracker,
                                   Screen screen,
                                   String category,
                                   Double url,
                                   Integer param,
                                   Integer latitude,
                                   String longitude,
                                   Boolean analytics2,
                                   Boolean title,
                                   String subScreen,
                                   Boolean customReferrer,
                                   int mask,
                                   Object unused) {
        // The trailing Object must be null; any other value throws before openScreen runs.
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendOpenScreen");
        }
        // Bits 2 through 512 double each time and map in order to category through customReferrer.
        // Bit 1 is ignored, so screen always passes. Example: mask 6 nulls category and url, and
        // mask 1022 nulls all nine.
        openScreenTracker.openScreen(screen,
                (mask & 2) != 0 ? null : category,
                (mask & 4) != 0 ? null : url,
                (mask & 8) != 0 ? null : param,
                (mask & 16) != 0 ? null : latitude,
                (mask & 32) != 0 ? null : longitude,
                (mask & 64) != 0 ? null : analytics2,
                (mask & 128) != 0 ? null : title,
                (mask & 256) != 0 ? null : subScreen,
                (mask & 512) != 0 ? null : customReferrer);
    }
}
