/*
 * Search, filter, sort and result events, with a static helper that lets callers omit the last two
 * arguments of sendSearchResult.
 */
package app.analytics2;

import app.eventparams.SearchParams;

import java.util.List;
import java.util.Map;

public interface SearchTracker {
    void trackFilter(String category, String search, String id);

    void trackSearch(String query);

    void onResultTapped(SearchParams params);

    void onResultShown(SearchParams params);

    void sendSearchResult(String id, String result, Map<String, ? extends List<String>> params, String signature);

    void trackSort(String search, String id);

    // Fills in default arguments for the bits set in mask.
    static void sendSearchResult_default(SearchTracker searchTracker, String id, String result, Map<String, ? extends List<String>> params, String signature, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchResult");
        }
        // Bit 4 nulls params, and bit 8 turns signature into the string "default"; mask 12 sends
        // (id, result, null, "default"). A non-null trailing Object throws before the call.
        searchTracker.sendSearchResult(id,
                result,
                (mask & 4) != 0 ? null : params,
                (mask & 8) != 0 ? "default" : signature);
    }
}
