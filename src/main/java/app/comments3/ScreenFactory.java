/*
 * Stores the argument list for one of two composable calls, the comments view (kind 0) or the app
 * scaffold entry (kind 1), and replays it when invoked with a Composer and an Integer. The
 * constructors are told apart by their parameter types. Both fill the same Object fields with
 * different types, so the meaning of owner, state, loader and the rest depends on kind. invoke
 * casts those fields back, adds flag, flagTwo, context, scope and the three ints unchanged, and
 * appends the Composer and the unboxed int.
 */
package app.comments3;

import android.content.Context;
import app.comments2.CommentsState;
import androidx.compose.ui.Modifier;
import app.content.AppContentKt;
import app.di13.ActivityState;
import app.snackbar.GlobalSnackbarDelegate;
import app.ui.ScrollStateHolder;
import androidx.lifecycle.r_2;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import preferences.storage.PrefsStore;
import ru.x5.food.mvi.ActivityStore;
import ui.UiComponent;

public final class ScreenFactory implements Function2 {
    /**
     * Either 0 or 1, fixed by the constructor, so the default branch of invoke is reached only by
     * kind 1.
     */
    public final int kind;
    /**
     * A CommentsState for kind 0, an Android Context for kind 1.
     */
    public final Object owner;
    public final boolean flag;
    public final Object state;
    /**
     * context and scope have concrete types because both constructors store a Modifier and a
     * Function0 in them. invoke passes them on without a cast.
     */
    public final Modifier context;
    public final Function0 scope;
    public final Object loader;
    public final Object config;
    public final Object resolver;
    public final Object provider;
    public final Object mapper;
    public final Object sink;
    public final boolean flagTwo;
    public final Object store;
    /**
     * Passed through unchanged as the three ints just before the Composer in both calls.
     */
    public final int widthHint;
    public final int heightHint;
    public final int depth;

    /**
     * Kind 0: apart from owner, context and the two booleans, every field holds a Function0 or a
     * Function1.
     */
    public ScreenFactory(CommentsState owner, boolean flag, Function1 state, Modifier context, Function0 scope, Function0 loader, Function0 config, Function0 resolver, Function1 provider, Function0 mapper, Function0 sink, boolean flagTwo, Function1 store, int widthHint, int heightHint, int depth) {
        this.kind = 0;
        this.owner = owner;
        this.flag = flag;
        this.state = state;
        this.context = context;
        this.scope = scope;
        this.loader = loader;
        this.config = config;
        this.resolver = resolver;
        this.provider = provider;
        this.mapper = mapper;
        this.sink = sink;
        this.flagTwo = flagTwo;
        this.store = store;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
        this.depth = depth;
    }

    /**
     * Kind 1: context comes first here and owner second. The Object fields hold scaffold
     * dependencies such as the prefs store, the snackbar delegate, the activity store and a
     * coroutine Job.
     */
    public ScreenFactory(Modifier context, Context owner, r_2 state, UiComponent provider, PrefsStore store, ScrollStateHolder loader, GlobalSnackbarDelegate config, ActivityState resolver, ActivityStore mapper, boolean flag, boolean flagTwo, Job sink, Function0 scope, int widthHint, int heightHint, int depth) {
        this.kind = 1;
        this.context = context;
        this.owner = owner;
        this.state = state;
        this.provider = provider;
        this.store = store;
        this.loader = loader;
        this.config = config;
        this.resolver = resolver;
        this.mapper = mapper;
        this.flag = flag;
        this.flagTwo = flagTwo;
        this.sink = sink;
        this.scope = scope;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
        this.depth = depth;
    }

    /**
     * The changed argument is unboxed, so null or a non-Integer throws before any composable runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                CommentsState owner = (CommentsState) this.owner;
                Function1 state = (Function1) this.state;
                Function0 loader = (Function0) this.loader;
                Function0 config = (Function0) this.config;
                Function0 resolver = (Function0) this.resolver;
                Function1 provider = (Function1) this.provider;
                Function0 mapper = (Function0) this.mapper;
                Function1 store = (Function1) this.store;
                Function0 sink = (Function0) this.sink;
                androidx.compose.runtime.Composer typed = (androidx.compose.runtime.Composer) composer;
                int changedValue = ((Integer) changed).intValue();
                // Arguments follow the kind 0 constructor's parameter order, so context and scope
                // sit fourth and fifth, after state.
                return CommentsViewKt.commentsView(owner, flag, state, context, scope, loader, config, resolver, provider, mapper, sink, flagTwo, store, widthHint, heightHint, depth, typed, changedValue);
            default:
                Context owner2 = (Context) this.owner;
                r_2 state2 = (r_2) this.state;
                UiComponent provider2 = (UiComponent) this.provider;
                PrefsStore store2 = (PrefsStore) this.store;
                ScrollStateHolder loader2 = (ScrollStateHolder) this.loader;
                GlobalSnackbarDelegate config2 = (GlobalSnackbarDelegate) this.config;
                ActivityState resolver2 = (ActivityState) this.resolver;
                ActivityStore mapper2 = (ActivityStore) this.mapper;
                Job sink2 = (Job) this.sink;
                androidx.compose.runtime.Composer typed2 = (androidx.compose.runtime.Composer) composer;
                int changedValue2 = ((Integer) changed).intValue();
                // Passes context first and scope after the Job, matching the kind 1 constructor
                // rather than the order the fields are declared in.
                return AppContentKt.AppScaffoldEntry(context, owner2, state2, provider2, store2, loader2, config2, resolver2, mapper2, flag, flagTwo, sink2, scope, widthHint, heightHint, depth, typed2, changedValue2);
        }
    }
}
