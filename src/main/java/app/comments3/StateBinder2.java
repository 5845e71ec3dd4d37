/*
 * Stores the arguments of a comment item, a swipe container or a bottom-sheet snackbar view and
 * replays them when invoked with a Composer and an Integer. The first two constructors take the
 * same parameter types in a different order, and that order alone decides whether kind is 0 or 1.
 * Both comment kinds forward an identical argument list, so they differ only in the composable
 * called.
 */
package app.comments3;

import androidx.compose.ui.Modifier;
import app.screens.Screen;
import app.snackbar.BottomSheetSnackbarViewKt;
import app.snackbar.SnackbarModifier;
import app.ui.SnackbarColors;
import comment.Comment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

/**
 * One Function2 serves three different call sites. The constructor sets kind, and kind
 * decides which composable invoke forwards to. The fields are typed Object so that each
 * constructor can store its own argument types in them.
 */
public final class StateBinder2 implements Function2 {
    public final int kind;
    public final Object context;
    public final Object owner;
    /**
     * Typed Function0 because all three constructors store a Function0 here, so invoke passes it
     * without a cast.
     */
    public final Function0 action;
    public final Object callback;
    /**
     * The two booleans and the two ints keep primitive types in every kind and are passed in the
     * same relative order to all three targets.
     */
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object handler;
    public final Object builder;
    public final int width;
    public final int height;

    /**
     * Kind 1, the swipe container: the Function0 follows the Comment directly, whereas the kind 0
     * overload puts the Function1 there and the Function0 after flagOne.
     */
    public StateBinder2(Modifier context, Comment owner, Function0 action, Function1 callback, boolean flagOne, boolean flagTwo, Screen handler, Function3 builder, int width, int height) {
        this.kind = 1;
        this.context = context;
        this.owner = owner;
        this.callback = callback;
        this.handler = handler;
        this.builder = builder;
        this.action = action;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.width = width;
        this.height = height;
    }

    /**
     * Kind 0, the comment item defaults. It differs from the kind 1 overload only in parameter
     * order, so a call site picks the kind by the order in which it passes the lambdas and
     * booleans.
     */
    public StateBinder2(Modifier context, Comment owner, Function1 callback, boolean flagOne, Function0 action, boolean flagTwo, Screen handler, Function3 builder, int width, int height) {
        this.kind = 0;
        this.context = context;
        this.owner = owner;
        this.callback = callback;
        this.flagOne = flagOne;
        this.action = action;
        this.flagTwo = flagTwo;
        this.handler = handler;
        this.builder = builder;
        this.width = width;
        this.height = height;
    }

    /**
     * Sets kind 2, which forwards to BottomSheetSnackbarView. Here owner and callback hold
     * Strings, handler holds a Function0 and builder holds SnackbarColors.
     */
    public StateBinder2(SnackbarModifier context, String owner, String callback, Function0 action, Function0 handler, SnackbarColors builder, boolean flagOne, boolean flagTwo, int width, int height) {
        this.kind = 2;
        this.context = context;
        this.owner = owner;
        this.callback = callback;
        this.action = action;
        this.handler = handler;
        this.builder = builder;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.width = width;
        this.height = height;
    }

    /**
     * The changed argument is unboxed, so null or a non-Integer throws before the target runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Modifier context = (Modifier) this.context;
                Comment owner = (Comment) this.owner;
                Function1 callback = (Function1) this.callback;
                Screen handler = (Screen) this.handler;
                Function3 builder = (Function3) this.builder;
                androidx.compose.runtime.Composer typed = (androidx.compose.runtime.Composer) composer;
                int changedValue = ((Integer) changed).intValue();
                // Passes action third, right after the Comment, even though this constructor takes
                // it after flagOne.
                return CommentItemKt.CommentItemDefaults(context, owner, action, callback, flagOne, flagTwo, handler, builder, width, height, typed, changedValue);
            case 1:
                Modifier context2 = (Modifier) this.context;
                Comment owner2 = (Comment) this.owner;
                Function1 callback2 = (Function1) this.callback;
                Screen handler2 = (Screen) this.handler;
                Function3 builder2 = (Function3) this.builder;
                androidx.compose.runtime.Composer typed2 = (androidx.compose.runtime.Composer) composer;
                int changedValue2 = ((Integer) changed).intValue();
                // Same arguments as kind 0; only the called composable differs.
                return CommentItemKt.SwipeContainer(context2, owner2, action, callback2, flagOne, flagTwo, handler2, builder2, width, height, typed2, changedValue2);
            // Reached by kind 2. The constructors set only 0, 1 or 2, so no other value arrives.
            default:
                SnackbarModifier context3 = (SnackbarModifier) this.context;
                String owner3 = (String) this.owner;
                String callback3 = (String) this.callback;
                Function0 handler3 = (Function0) this.handler;
                SnackbarColors builder3 = (SnackbarColors) this.builder;
                androidx.compose.runtime.Composer typed3 = (androidx.compose.runtime.Composer) composer;
                int changedValue3 = ((Integer) changed).intValue();
                return BottomSheetSnackbarViewKt.BottomSheetSnackbarView(context3, owner3, callback3, action, handler3, builder3, flagOne, flagTwo, width, height, typed3, changedValue3);
        }
    }
}
