/*
 * Turns a two-argument call into one of many fixed actions, chosen by the id given at construction
 * and kept for the object's life. Most ids compose a piece of UI from a Composer and an Integer of
 * changed flags; others build objects from a Scope and a ParametersHolder, handle an (Integer,
 * String) pair, or save state. Id 6 writes each saveable entry's saved state into a map held by
 * its second argument. Ids 0 to 28 each have their own branch, and every other id falls to the
 * last one; arguments are cast, so passing the wrong types raises ClassCastException.
 */
package app.cartui;

import app.article3.ArticleSectionKt;

import app.cartplaceholder.CartUiComposables;

import app.comment.ui2.ComposableSingletons;

import androidx.compose.runtime.Composer;

import ui.fillemail.FillEmailModuleKt;

import app.shopping.ui.PreviewComposables;
import app.shopping.ui.ScreenPreviews;

import app.saveable.EmptySaveableMap;
import app.saveable.SaveableValue;
import app.saveable.TimerStatus;

import ui.fillemail.FillEmailServiceFactory;

import app.ucp.UcpProvider;

import app.ui.components2.LoadingComponents;
import app.ui.components2.SummaryComponents;

import java.util.Map;

import app.search.ui2.HomeItems;
import app.search.ui2.SearchResultsViewKt;
import app.search.ui2.SearchSuggesterRowKt;
import app.search.ui2.SuggesterCardsKt;

import collection.ScatterMap;

import di.parameter.ParametersHolder;
import di.scope.Scope;

public final class DispatchFunction implements functions.BinaryFunction {
    /**
     * Selects the branch in invoke; 0 is the value CartTopBarSingletons uses for its top bar
     * content.
     */
    public final int id;

    public DispatchFunction(int i) {
        this.id = i;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return CartTopBarSingletons.compose((Composer) obj, (Integer) obj2);
            case 1:
                return FillEmailModuleKt.provideCart((Scope) obj, (ParametersHolder) obj2);
            case 2:
                return LoadingComponents.previewSpinnerDefault((Composer) obj, (Integer) obj2);
            case 3:
                return LoadingComponents.previewSpinner((Composer) obj, (Integer) obj2);
            case 4:
                return SummaryComponents.previewEllipsisText((Composer) obj, (Integer) obj2);
            case 5:
                return SummaryComponents.previewWrappedText((Composer) obj, (Integer) obj2);
            case 6:
                {
                    TimerStatus scope = (TimerStatus) obj;
                    EmptySaveableMap values = (EmptySaveableMap) obj2;
                    // Entries are written into the map held by values itself, not into a copy, so
                    // the changes remain in values after the call.
                    Map snapshot = values.value;
                    ScatterMap scatterMap = values.map;
                    Object[] keys = scatterMap.keys;
                    Object[] savedValues = scatterMap.values;
                    long[] metadata = scatterMap.metadata;
                    // The walk stops at this group, so the final long in metadata is never read;
                    // an array shorter than two longs leaves the map untouched.
                    int last = metadata.length - 2;
                    // Walks every full slot of the scatter map and stores each entry's saved state,
                    // dropping keys whose saved state is empty.
                    if (last >= 0) {
                        int group = 0;
                        while (true) {
                            long slot = metadata[group];
                            // Skips a group of eight control bytes when every byte has its high
                            // bit set and its low bit clear; since a full slot is a byte below
                            // 128, none of those eight slots holds an entry.
                            if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                // Eight slots for every group before last and seven for the last:
                                // with last = 1, group 0 gives ~(-1) >>> 31 = 0 and count 8, while
                                // group 1 gives ~0 >>> 31 = 1 and count 7.
                                int count = 8 - (~(group - last) >>> 31);
                                for (int i = 0; i < count; i++) {
                                    // A control byte below 128 marks a full slot; only the low
                                    // byte is tested, and it is shifted away at the bottom of the
                                    // loop.
                                    if ((0xffL & slot) < 128L) {
                                        // Each group covers eight slots, so slot i of group 2 is
                                        // array index 16 + i.
                                        int index = (group << 3) + i;
                                        Object key = keys[index];
                                        Map saved = ((SaveableValue) savedValues[index]).save();
                                        // An entry with nothing to save is removed rather than
                                        // stored, so an earlier saved value for that key is
                                        // dropped.
                                        if (saved.isEmpty()) {
                                            snapshot.remove(key);
                                        } else {
                                            snapshot.put(key, saved);
                                        }
                                    }
                                    slot >>= 8;
                                }
                                // Only the last group yields a count below eight, so this ends the
                                // walk after it.
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == last) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Callers get null instead of an empty map when nothing was saved.
                    if (snapshot.isEmpty()) {
                        return null;
                    }
                    return snapshot;
                }
            case 7:
                {
                    TimerStatus timerStatus = (TimerStatus) obj;
                    // Returns the second argument unchanged; the first is only cast, which fails
                    // with ClassCastException if it is not a TimerStatus.
                    return obj2;
                }
            case 8:
                return ArticleSectionKt.sectionPreview((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons.subtitle((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons.spacer((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons.sendButton((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons.ratingHeader((Composer) obj, (Integer) obj2);
            case 13:
                return FillEmailServiceFactory.provideSettings((Scope) obj, (ParametersHolder) obj2);
            case 14:
                return HomeItems.searchItems((Composer) obj, (Integer) obj2);
            case 15:
                return HomeItems.noopIndexedLabel((Integer) obj, (String) obj2);
            case 16:
                return HomeItems.noopLabel((Integer) obj, (String) obj2);
            case 17:
                return SuggesterCardsKt.noopIntLabel((Integer) obj, (String) obj2);
            case 18:
                return SuggesterCardsKt.noopLabelAction((Integer) obj, (String) obj2);
            case 19:
                return SearchResultsViewKt.ignoreUnusedText((Integer) obj, (String) obj2);
            case 20:
                return SearchResultsViewKt.ignoreUnusedIndexText((Integer) obj, (String) obj2);
            case 21:
                {
                    String text = (String) obj;
                    // The arguments arrive as (String, Integer) here and are passed on in the
                    // reverse order.
                    return SearchSuggesterRowKt.ignoreSelection((Integer) obj2, text);
                }
            case 22:
                return CartUiComposables.cartPlaceholder((Composer) obj, (Integer) obj2);
            case 23:
                return UcpProvider.provideUcp((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return PreviewComposables.previewTitleScreen((Composer) obj, (Integer) obj2);
            case 25:
                return PreviewComposables.previewContent((Composer) obj, (Integer) obj2);
            case 26:
                return PreviewComposables.previewDefault((Composer) obj, (Integer) obj2);
            case 27:
                return ScreenPreviews.previewSecondary((Composer) obj, (Integer) obj2);
            case 28:
                return ScreenPreviews.previewBasic((Composer) obj, (Integer) obj2);
            // Any id outside 0 to 28, a negative one included, lands here.
            default:
                return ScreenPreviews.previewProductList((Composer) obj, (Integer) obj2);
        }
    }
}
