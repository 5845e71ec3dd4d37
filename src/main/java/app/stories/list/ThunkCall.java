/*
 * Wraps a no-argument call that, depending on kind, reloads stories or marks the captured holder
 * as succeeded or failed.
 */
package app.stories.list;

import kotlin.jvm.functions.Function0;

public final class ThunkCall implements Function0 {
    public final StoriesListViewHolder owner;
    public final int kind;
    public ThunkCall(StoriesListViewHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override public final Object invoke() {
        // Kind 0 reloads and 1 marks success; every other value, negatives included, marks error.
        switch (kind) {
            case 0: return StoriesListComposables.reloadStoriesEntry(owner);
            case 1: return StoriesListViewHolder.markSuccess(owner);
            default: return StoriesListViewHolder.markError(owner);
        }
    }
}
