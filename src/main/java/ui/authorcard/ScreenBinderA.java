/*
 * Captures every argument of one composable call so the call can be replayed later as a
 * two-argument lambda taking a Composer and an int. Each constructor fixes kind and spreads its
 * arguments over shared untyped slots. invoke casts the slots back in the order its branch expects
 * and calls the function. Slot meanings therefore depend on kind, and the slots a constructor
 * writes must match the slots its branch reads, or invoke fails with ClassCastException. Kinds 1
 * to 3 ignore invoke's int and rebuild the flag from firstInt; the others forward it.
 */
package ui.authorcard;

import androidx.compose.runtime.Composer;

import app.food2.AppBarKt;
import app.author.UserProfile;
import app.ui.interaction.k_2;
import app.ui.interaction.x_2;
import button.AppButtonKt;
import app.ui.button2.ButtonIcon;
import app.ui.button2.ButtonLabel;
import app.ui.button2.ButtonSize;
import app.ui.button2.ColorPair;
import app.ui.button2.ToggleSide;
import app.ui.f1_2;
import app.ui.j1_2;
import app.ui.n1_2;
import app.pixels.t0_2;
import e2.w0_2;
import e2.w_2;
import app.ui.core.m;
import app.ui.core.y1_2;
import infocard.InfoCardKt;
import app.ui.lazy.a0_2;
import app.core.j_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.screens.Screen;
import shapes.ButtonShape;
import app.tooltip.TooltipState;
import app.video.VideoPlayerViewKt;
import video.VideoState;
import app.combinators.h_2;
import androidx.compose.ui.Modifier;
import yo.j0_2;

// One class for several composable lambdas with two arguments; kind picks the composable.
public final class ScreenBinderA
implements Function2 {
    /**
     * Picks the branch in invoke. Each constructor fixes it, and the lazy-list constructor takes
     * it from its last argument.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Every constructor writes its Modifier here, so this slot keeps one type across kinds.
     */
    public final Modifier sixth;
    /**
     * Every constructor writes its one boolean here, and each branch passes it on unchanged.
     */
    public final boolean flag;
    public final Object seventh;
    public final Object eighth;
    /**
     * firstInt and secondInt take the last two ints of every constructor. Most branches pass both
     * as they are, while kinds 1 to 3 change firstInt first.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * kind 0: the four callbacks go to fourth, fifth, seventh and eighth, and reach
     * AuthorCardEntry in that same order.
     */
    public ScreenBinderA(Modifier modifier, UserProfile userProfile, Integer n2, boolean bl, TooltipState handleState, kotlin.jvm.functions.Function0 clickCallback, kotlin.jvm.functions.Function0 clickCallback2, kotlin.jvm.functions.Function0 clickCallback3, kotlin.jvm.functions.Function0 clickCallback4, int n3, int n4) {
        this.kind = 0;
        this.sixth = modifier;
        this.first = userProfile;
        this.second = n2;
        this.flag = bl;
        this.third = handleState;
        this.fourth = clickCallback;
        this.fifth = clickCallback2;
        this.seventh = clickCallback3;
        this.eighth = clickCallback4;
        this.firstInt = n3;
        this.secondInt = n4;
    }

    /**
     * kind 7: the six strings land in first, second, third, fifth, seventh and eighth, the order
     * InfoCard reads them in, while the callback takes fourth.
     */
    public ScreenBinderA(Modifier modifier, String string, String string2, String string3, String string4, String string5, String string6, boolean bl, kotlin.jvm.functions.Function0 clickCallback, int n2, int n3) {
        this.kind = 7;
        this.sixth = modifier;
        this.first = string;
        this.second = string2;
        this.third = string3;
        this.fifth = string4;
        this.seventh = string5;
        this.eighth = string6;
        this.flag = bl;
        this.fourth = clickCallback;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 5: arguments land in slot order, first through eighth, which matches the
     * VideoPlayerDefault parameter order.
     */
    public ScreenBinderA(String string, Screen screen, String string2, VideoState videoState, String string3, Modifier modifier, boolean bl, Function1 function, Function1 function2, int n2, int n3) {
        this.kind = 5;
        this.first = string;
        this.second = screen;
        this.third = string2;
        this.fourth = videoState;
        this.fifth = string3;
        this.sixth = modifier;
        this.flag = bl;
        this.seventh = function;
        this.eighth = function2;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 4: icon goes to second and layout to third, so slot numbers do not follow argument
     * order; invoke restores AppBarWrapper's order.
     */
    public ScreenBinderA(Modifier modifier, String string, boolean bl, kotlin.jvm.functions.Function0 clickCallback, androidx.compose.ui.graphics.painter.Painter icon, w_2 layout, ButtonShape buttonShape, y1_2 padding, kotlin.jvm.functions.Function3 content, int n2, int n3) {
        this.kind = 4;
        this.sixth = modifier;
        this.first = string;
        this.flag = bl;
        this.fourth = clickCallback;
        this.second = icon;
        this.third = layout;
        this.fifth = buttonShape;
        this.seventh = padding;
        this.eighth = content;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * Takes kind as its last argument, and only 2 and 3 have a matching branch: kind 2 casts third
     * to m and fourth to x1.d_2, while kind 3 casts them to h0.k_2 and h_2. Arrangement and
     * alignment are typed Object so one constructor can feed both. Any other kind sends these
     * slots to a branch that casts them to unrelated types.
     */
    public ScreenBinderA(Modifier modifier, a0_2 state, y1_2 padding, Object arrangement, Object alignment, t0_2 behavior, boolean bl, k_2 effect, Function1 content, int n2, int n3, int n4) {
        this.kind = n4;
        this.sixth = modifier;
        this.first = state;
        this.second = padding;
        this.third = arrangement;
        this.fourth = alignment;
        this.fifth = behavior;
        this.flag = bl;
        this.seventh = effect;
        this.eighth = content;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 6: selection state, size, color pair and shape use third, fifth, seventh and eighth,
     * and the callback again takes fourth.
     */
    public ScreenBinderA(Modifier modifier, ButtonLabel buttonLabel, ButtonIcon buttonIcon, ToggleSide selectionHandleState, ButtonSize buttonSize, ColorPair colorPair, boolean bl, kotlin.jvm.functions.Function0 clickCallback, ButtonShape buttonShape, int n2, int n3) {
        this.kind = 6;
        this.sixth = modifier;
        this.first = buttonLabel;
        this.second = buttonIcon;
        this.third = selectionHandleState;
        this.fifth = buttonSize;
        this.seventh = colorPair;
        this.flag = bl;
        this.fourth = clickCallback;
        this.eighth = buttonShape;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 1: the callback goes to fourth and shape to first, and invoke passes them to f1_2.c in
     * constructor order.
     */
    public ScreenBinderA(kotlin.jvm.functions.Function0 clickCallback, Modifier modifier, boolean bl, n1_2 shape, w0_2 colors, x_2 border, j1_2 elevation, y1_2 padding, kotlin.jvm.functions.Function3 content, int n2, int n3) {
        this.kind = 1;
        this.fourth = clickCallback;
        this.sixth = modifier;
        this.flag = bl;
        this.first = shape;
        this.second = colors;
        this.third = border;
        this.fifth = elevation;
        this.seventh = padding;
        this.eighth = content;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // 0 falls through its empty case to AuthorCardEntry at the end. The default serves kind 7
        // and any other value outside 0 to 6.
        switch (this.kind) {
            default: {
                // Unboxing the second argument throws NullPointerException when it is null, and
                // the same holds in each branch that reads it.
                return InfoCardKt.InfoCard(this.sixth, (String)this.first, (String)this.second, (String)this.third, (String)this.fifth, (String)this.seventh, (String)this.eighth, this.flag, (kotlin.jvm.functions.Function0)this.fourth, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 6: {
                return AppButtonKt.AppButton(this.sixth, (ButtonLabel)this.first, (ButtonIcon)this.second, (ToggleSide)this.third, (ButtonSize)this.fifth, (ColorPair)this.seventh, this.flag, (kotlin.jvm.functions.Function0)this.fourth, (ButtonShape)this.eighth, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 5: {
                return VideoPlayerViewKt.VideoPlayerDefault((String)this.first, (Screen)this.second, (String)this.third, (VideoState)this.fourth, (String)this.fifth, this.sixth, this.flag, (Function1)this.seventh, (Function1)this.eighth, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 4: {
                return AppBarKt.AppBarWrapper(this.sixth, (String)this.first, this.flag, (kotlin.jvm.functions.Function0)this.fourth, (androidx.compose.ui.graphics.painter.Painter)this.second, (w_2)this.third, (ButtonShape)this.fifth, (y1_2)this.seventh, (kotlin.jvm.functions.Function3)this.eighth, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 3: {
                // firstInt | 1 sets the lowest bit before the compose runtime adjusts the flags,
                // so 4 becomes 5 and 5 stays 5. invoke's int argument is not read, and Unit is
                // returned in place of a result.
                j0_2.b(this.sixth, (a0_2)this.first, (y1_2)this.second, (h0.k_2)this.third, (h_2)this.fourth, (t0_2)this.fifth, this.flag, (k_2)this.seventh, (Function1)this.eighth, (Composer)object, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 2: {
                j0_2.a(this.sixth, (a0_2)this.first, (y1_2)this.second, (m)this.third, (x1.d_2)this.fourth, (t0_2)this.fifth, this.flag, (k_2)this.seventh, (Function1)this.eighth, (Composer)object, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 1: {
                f1_2.c((kotlin.jvm.functions.Function0)this.fourth, this.sixth, this.flag, (n1_2)this.first, (w0_2)this.second, (x_2)this.third, (j1_2)this.fifth, (y1_2)this.seventh, (kotlin.jvm.functions.Function3)this.eighth, (Composer)object, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        return AuthorCardUiKt.AuthorCardEntry(this.sixth, (UserProfile)this.first, (Integer)this.second, this.flag, (TooltipState)this.third, (kotlin.jvm.functions.Function0)this.fourth, (kotlin.jvm.functions.Function0)this.fifth, (kotlin.jvm.functions.Function0)this.seventh, (kotlin.jvm.functions.Function0)this.eighth, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
    }
}
