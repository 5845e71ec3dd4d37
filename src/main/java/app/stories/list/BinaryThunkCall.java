/*
 * Adapts a two-argument function call into one of two composable entry points, chosen by kind,
 * forwarding the captured holder, modifier and two counts unchanged to whichever entry runs.
 */
package app.stories.list;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class BinaryThunkCall implements Function2 {
    /**
     * All values are captured at construction and stay final, so every invocation passes the same
     * holder, modifier and counts.
     */
    public final StoriesListViewHolder owner; public final Modifier modifier; public final int totalCount, rangeLoadedLow, kind;
    public BinaryThunkCall(StoriesListViewHolder owner, Modifier modifier, int totalCount, int rangeLoadedLow, int kind) {
        this.owner = owner; this.modifier = modifier; this.totalCount = totalCount; this.rangeLoadedLow = rangeLoadedLow; this.kind = kind;
    }
    /**
     * The first argument is cast to Composer and the second unboxed to the int change flags; kind
     * 0 runs storiesListContentEntry, and any other kind runs storiesListReloadContentEntry, with
     * identical arguments.
     */
    @Override public final Object invoke(Object c, Object d) { switch (kind) { case 0: { Composer composer = (Composer) c; int changed = (Integer) d; return StoriesListComposables.storiesListContentEntry(owner, modifier, totalCount, rangeLoadedLow, composer, changed); } default: { Composer composer = (Composer) c; int changed = (Integer) d; return StoriesListComposables.storiesListReloadContentEntry(owner, modifier, totalCount, rangeLoadedLow, composer, changed); } } }
}
