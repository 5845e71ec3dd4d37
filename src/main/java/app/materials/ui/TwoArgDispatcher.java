/*
 * Holds two ints and an untyped payload, and forwards them to one of five composables chosen by
 * kind when Compose calls invoke with a Composer and an Integer of changed flags. Each branch
 * casts payload to what its target needs: a String, a Function2, a TableOfContentsState or a
 * ProfileUiEvent. KeepScreenOn gets it uncast.
 */
package app.materials.ui;

import app.analytics2.ProfileUiEvent;
import app.article3.TableOfContentsBottomSheetKt;
import app.article3.TableOfContentsState;
import app.core3.UtilsKt;
import app.profile3.ProfileImageSections;
import app.rating.ui.RatingComponentsKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class TwoArgDispatcher implements Function2 {
    public final int kind;
    public final int firstArg;
    public final Object payload;
    public final int secondArg;

    /**
     * Both constructors fill the same fields. They differ only in whether the int or the payload
     * comes first, so either argument order can build the same dispatcher.
     */
    public TwoArgDispatcher(int firstArg, Object payload, int secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.payload = payload;
        this.secondArg = secondArg;
    }

    public TwoArgDispatcher(Object payload, int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // A payload of the wrong type for its kind throws ClassCastException at the cast, and a
        // null arg1 throws NullPointerException when it is unboxed.
        switch (kind) {
            case 0:  return MaterialCardKt.MaterialLabel((String) payload, firstArg, secondArg, (Composer) arg0, (int) (Integer) arg1);
            // Here and for kind 3, firstArg comes before payload in the call; the other branches
            // pass payload first.
            case 1:  return RatingComponentsKt.RatingTitleSection(firstArg, (Function2) payload, secondArg, (Composer) arg0, (int) (Integer) arg1);
            case 2:  return UtilsKt.KeepScreenOn(payload, firstArg, secondArg, (Composer) arg0, (int) (Integer) arg1);
            case 3:  return TableOfContentsBottomSheetKt.showTocTab(firstArg, (TableOfContentsState) payload, secondArg, (Composer) arg0, (int) (Integer) arg1);
            default: return ProfileImageSections.imageSection((ProfileUiEvent) payload, firstArg, secondArg, (Composer) arg0, (int) (Integer) arg1);
        }
    }
}
