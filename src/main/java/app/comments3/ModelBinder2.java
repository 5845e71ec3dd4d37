/*
 * Holds the argument list of a composable call in final fields and replays it when invoked with a
 * Composer and an Integer. The constructors differ by parameter types, which is how an overload
 * picks kind 0, 1 or 2. In all three the two booleans and two ints keep their primitive types.
 * Every replayed call appends the Composer and the unboxed int after the stored arguments.
 */
package app.comments3;

import app.analytics2.ItemListener;
import app.analytics2.OpenScreenTracker;
import androidx.compose.ui.Modifier;
import app.materials4.MaterialTypeFilterRadioButton;
import app.navigation2.LinkProcessor;
import app.news.navigation.NewsNavigationKt;
import app.search.ui2.SearchFilterChips;
import app.screens.Screen;
import auth.ui.AuthStartingManager;
import comment.Comment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import ru.x5.feature_news.mvi.NewsStore;

/**
 * A single Function2 backs three call sites: comment body, news view and search filter chips.
 * Each constructor fixes kind, and invoke casts the Object fields back according to it.
 */
public final class ModelBinder2 implements Function2 {
    /**
     * Written only by the constructors, as 0, 1 or 2, and never changed, so one instance replays
     * the same call on every invoke.
     */
    public final int kind;
    /**
     * Holds a Comment, a NewsStore or a Modifier depending on kind. The Object fields below are
     * reused the same way, so their meaning is only defined together with kind.
     */
    public final Object target;
    public final int count;
    public final Object source;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object mapper;
    public final Object handler;
    public final Object callback;
    public final int limit;

    /**
     * Sets kind 1. count and limit reach the news view in the positions they hold here, count
     * second and limit last before the Composer.
     */
    public ModelBinder2(NewsStore target, int count, ItemListener source, boolean flagOne, boolean flagTwo, AuthStartingManager mapper, OpenScreenTracker handler, LinkProcessor callback, int limit) {
        this.kind = 1;
        this.target = target;
        this.count = count;
        this.source = source;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.mapper = mapper;
        this.handler = handler;
        this.callback = callback;
        this.limit = limit;
    }

    /**
     * Sets kind 2. The parameter order differs from the field order, so arguments land in fields
     * by name, not by position.
     */
    public ModelBinder2(Modifier target, boolean flagOne, MaterialTypeFilterRadioButton handler, boolean flagTwo, Function0 source, Function0 callback, Function1 mapper, int count, int limit) {
        this.kind = 2;
        this.target = target;
        this.flagOne = flagOne;
        this.handler = handler;
        this.flagTwo = flagTwo;
        this.source = source;
        this.callback = callback;
        this.mapper = mapper;
        this.count = count;
        this.limit = limit;
    }

    /**
     * Sets kind 0 for the comment body. Its ints count and limit end up last in the replayed call,
     * just before the Composer.
     */
    public ModelBinder2(Comment target, Function0 source, Function1 mapper, boolean flagOne, boolean flagTwo, Screen handler, Function3 callback, int count, int limit) {
        this.kind = 0;
        this.target = target;
        this.source = source;
        this.mapper = mapper;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.handler = handler;
        this.callback = callback;
        this.count = count;
        this.limit = limit;
    }

    /**
     * The second argument is unboxed with intValue, so a null or non-Integer changed value throws
     * before any composable runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Comment target = (Comment) this.target;
                Function0 source = (Function0) this.source;
                Function1 mapper = (Function1) this.mapper;
                Screen handler = (Screen) this.handler;
                Function3 callback = (Function3) this.callback;
                androidx.compose.runtime.Composer typed = (androidx.compose.runtime.Composer) composer;
                int changedValue = ((Integer) changed).intValue();
                return CommentItemKt.CommentBody(target, source, mapper, flagOne, flagTwo, handler, callback, count, limit, typed, changedValue);
            case 1:
                NewsStore target2 = (NewsStore) this.target;
                ItemListener source2 = (ItemListener) this.source;
                AuthStartingManager mapper2 = (AuthStartingManager) this.mapper;
                OpenScreenTracker handler2 = (OpenScreenTracker) this.handler;
                LinkProcessor callback2 = (LinkProcessor) this.callback;
                androidx.compose.runtime.Composer typed2 = (androidx.compose.runtime.Composer) composer;
                int changedValue2 = ((Integer) changed).intValue();
                return NewsNavigationKt.addNewsViewWithDefaults(target2, count, source2, flagOne, flagTwo, mapper2, handler2, callback2, limit, typed2, changedValue2);
            // Reached by kind 2. Since kind is final and set only to 0, 1 or 2, no other value can
            // arrive here.
            default:
                Modifier target3 = (Modifier) this.target;
                MaterialTypeFilterRadioButton handler3 = (MaterialTypeFilterRadioButton) this.handler;
                Function0 source3 = (Function0) this.source;
                Function0 callback3 = (Function0) this.callback;
                Function1 mapper3 = (Function1) this.mapper;
                androidx.compose.runtime.Composer typed3 = (androidx.compose.runtime.Composer) composer;
                int changedValue3 = ((Integer) changed).intValue();
                return SearchFilterChips.renderSearchFilterChipsIn(target3, flagOne, handler3, flagTwo, source3, callback3, mapper3, count, limit, typed3, changedValue3);
        }
    }
}
