/*
 * Stores up to five untyped arguments plus an integer of flags. When Compose invokes it, it casts
 * them to the types one of nine composables expects and makes that call. The kind selects the
 * target and so decides how each slot is read: the same slot holds a string for one kind and a
 * state object for another. Three typed constructors fix the kind and route their arguments into
 * named slots; the general constructor leaves both kind and slot contents to the caller.
 */
package app.markup;

import app.author.UserProfile;
import androidx.compose.ui.Modifier;
import app.comment.ui.CommentComposablesKt;
import app.comments2.CommentsState;
import app.comments3.CommentsViewKt;
import app.compose.ui.VideoHeader;
import app.content.NavigationHandlerKt;
import androidx.compose.runtime.Composer;
import app.core.MutableValue;
import app.coroutines7.Unit;
import app.materials4.MaterialType;
import app.screens.Screen;
import app.ui.ScrollStateHolder;
import app.ui.core.FieldCallback;
import app.ui.core.ModifierPadding;
import app.ui.core.PaddingOptions;
import app.ui.core.Paddings;
import app.video.Orientation;
import comment.Comment;
import fields.FieldComposables;
import fields.FieldConfig;
import fields.FieldState;
import fields.FieldValue;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import graphics.Color2;
import intent.IntentState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import main.ui.AuthorProfileKt;
import ru.x5.food.mvi.ActivityStore;
import ru.x5.image_upload.UploadState;
import ui.photo.PhotoUploadKt;

public final class ParamInvoker implements Function2 {
    /**
     * 0 through 8 each have a branch; any other value falls to the field-content default.
     */
    public final int kind;

    /**
     * Slot types are checked only by the casts in invoke, so a mismatch fails there with
     * ClassCastException, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Most targets receive it unchanged next to changed; kinds 2 and 7 and the default instead
     * derive their changed flags from it.
     */
    public final int flags;

    /**
     * The only constructor that can produce kinds 1, 2, 3, 6, 7, 8 or the default; the caller
     * passes kind last and fills the slots in the order invoke reads them.
     */
    public ParamInvoker(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Kind 0: parameters are named after their slots, so the Screen goes to fifth although it is
     * the second argument, where the vertical video entry reads it.
     */
    public ParamInvoker(String first, Screen fifth, String second, String third, String fourth, int flags) {
        this.kind = 0;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Kind 4: the callback, comment, color and two strings are stored by slot name in the
     * arrangement CommentMaterialRowContent reads.
     */
    public ParamInvoker(Function1 third, Comment fourth, String first, Color2 fifth, String second, int flags) {
        this.kind = 4;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Kind 5: the modifier goes to third and the orientation to fourth, as the video header call
     * expects.
     */
    public ParamInvoker(Modifier third, String first, Orientation fourth, MaterialType fifth, String second, int flags) {
        this.kind = 5;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0 -> {
                return EmbedEvmeVioViewKt.renderVerticalVideoEntry(
                        (String) first,
                        (Screen) fifth,
                        (String) second,
                        (String) third,
                        (String) fourth,
                        this.flags,
                        (Composer) composer, (Integer) changed);
            }
            case 1 -> {
                return CommentsViewKt.commentsContent(
                        (CommentsState) first,
                        (Function0) second,
                        (Function0) third,
                        (ScrollStateHolder) fourth,
                        (Function0) fifth,
                        this.flags,
                        (Composer) composer, (Integer) changed);
            }
            case 2 -> {
                // The incoming changed argument is ignored; the flags come from the stored value
                // with the low bit set, which Compose uses to force recomposition, and Unit is
                // returned here because Padding's result is not.
                ModifierPadding.Padding(
                        (Modifier) this.first,
                        (Paddings) this.second,
                        (PaddingOptions) this.third,
                        (FieldCallback) this.fourth,
                        (ComposableLambdaImpl) this.fifth,
                        (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3 -> {
                // Slots hold the store, a mutable value, the lifecycle object, an intent state and
                // another mutable value, in that order.
                return NavigationHandlerKt.NavigationHandler(
                        (ActivityStore) first,
                        (MutableValue) second,
                        (androidx.lifecycle.s_2) third,
                        (IntentState) fourth,
                        (MutableValue) fifth,
                        this.flags,
                        (Composer) composer, (Integer) changed);
            }
            case 4 -> {
                return CommentComposablesKt.CommentMaterialRowContent(
                        (Function1) this.third,
                        (Comment) this.fourth,
                        (String) this.first,
                        (Color2) this.fifth,
                        (String) this.second,
                        this.flags,
                        (Composer) composer, (Integer) changed
                );
            }
            case 5 -> {
                return VideoHeader.videoHeader(
                        (Modifier) this.third,
                        (String) this.first,
                        (Orientation) this.fourth,
                        (MaterialType) this.fifth,
                        (String) this.second,
                        this.flags,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 6 -> {
                return AuthorProfileKt.UserProfileSectionWithDefaults(
                        (Modifier) this.first,
                        (Function0) this.second,
                        (Function0) this.third,
                        (Function1) this.fourth,
                        (UserProfile) this.fifth,
                        this.flags,
                        (Composer) composer, (Integer) changed);
            }
            case 7 -> {
                ((ComposableLambdaImpl) first).invoke(
                        (Float) second,
                        (Color2) third,
                        fourth,
                        fifth,
                        (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1);
                return Unit.INSTANCE;
            }

            case 8 -> {
                // Kind 8 reads an upload state from first and four no-argument callbacks from
                // second to fifth.
                return PhotoUploadKt.PhotoUploadContentEntry(
                        (UploadState) this.first,
                        (Function0) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        (Function0) this.fifth,
                        this.flags,
                        (Composer) composer, (Integer) changed);
            }
            default -> {
                // Reached by any kind outside 0 to 8; third and fourth pass through uncast, and,
                // as in kind 2, Unit is returned here with flags derived from the stored value.
                FieldComposables.FieldContent(
                        (FieldValue) this.first,
                        (FieldState) this.second,
                        this.third, this.fourth,
                        (FieldConfig) this.fifth, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
