/*
 * Packs the arguments of several card, button and chip composables into one function object: a
 * Modifier, seven untyped slots and two trailing ints. invoke takes a Composer and a boxed int,
 * casts the seven slots to the types that the branch for kind expects, and calls that composable.
 * Every branch passes start, count, the composer and the int last. The type of each slot changes
 * per kind, so neither constructor can check it; a wrong type appears only as a ClassCastException
 * when invoke runs.
 */
package app.article.ui;

import app.clip.Clip;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

import shapes.ButtonShape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.button.Button2;
import ui.button.ButtonComponents;
import ui.button.ButtonKt;
import ui.button.IconSpec;
import ui.button.LongPair;
import ui.button.StyledText;
import ui.button.ButtonState;
import ui.button.ButtonSize;
import ui.button.ButtonColors;
import ui.button.TextLayoutOptions;
import ui.button.ButtonEnabledState;
import ui.button.ButtonSpec;
import ui.button.ButtonLabel;
import ui.button.ButtonIcon;
import ui.button.ButtonLayout;
import ui.button.ButtonColorSet;
import ui.button.ButtonTextSpec;
import ui.button.ButtonIconSpec;
import ui.button3.LabelText;
import ui.button3.LabeledButtonKt;
import ui.button3.IconPlacement;
import ui.button3.Side;
import ui.button3.ChipSize;
import ui.button2.ChipButtonKt;
import app.ui.button2.ChipLabel;
import app.ui.button2.ChipTrailingIcon;
import app.ui.button2.VisibilityState;
import app.ui.button2.ChipLayoutSize;
import app.ui.button2.ChipColors;

public final class BiFunctionLarge implements Function2 {
    public final int kind;
    /**
     * Every composable except the kind 0 ArticleCard takes this as its first argument; ArticleCard
     * takes it between the sixth and seventh slots.
     */
    public final Modifier context;
    /**
     * Each of the seven slots holds a value whose type depends on kind. The casts in invoke are
     * the only place where those types are fixed.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Forwarded unchanged after the seven slots in every branch, followed by count.
     */
    public final int start;
    public final int count;

    /**
     * Typed constructor for the article card. It fixes kind to 0, so its slots line up with the
     * casts in case 0: Clip, ProgressBarState, Double, Integer, two Strings and a Function1. The
     * Modifier is taken seventh here but stored in its own field.
     */
    public BiFunctionLarge(Clip first, ProgressBarState second, Double third, Integer fourth, String fifth, String sixth, Modifier context, Function1 seventh, int start, int count) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.context = context;
        this.seventh = seventh;
        this.start = start;
        this.count = count;
    }

    /**
     * General constructor, used for the button and chip kinds. It takes the Modifier first and
     * plain Objects after it, so the caller must order the seven values exactly as the branch for
     * the given kind casts them. Kind 0 can also be built here if the same order as the typed
     * constructor is kept.
     */
    public BiFunctionLarge(Modifier context, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int start, int count, int kind) {
        this.kind = kind;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.start = start;
        this.count = count;
    }

    @Override
    public final Object invoke(Object input, Object other) {
        // Kinds 0 to 4 each have their own branch; every other value, including a negative one,
        // goes to ChipButtonKt.Button.
        switch (kind) {
            case 0: {
                Clip listItem = (Clip) this.first;
                ProgressBarState state = (ProgressBarState) this.second;
                // score and lineLimit stay boxed. A null slot passes these casts and reaches
                // ArticleCard as null.
                Double score = (Double) this.third;
                Integer lineLimit = (Integer) this.fourth;
                String metaText = (String) this.fifth;
                String layoutMode = (String) this.sixth;
                Function1 onClick = (Function1) this.seventh;
                Composer composer = (Composer) input;
                // Unboxing other throws NullPointerException when it is null, and the same holds
                // in every branch.
                int intValue = (Integer) other;
                return ArticleCardKt.ArticleCard(listItem, state, score, lineLimit, metaText, layoutMode, context, onClick, start, count, composer, intValue);
            }
            case 1: {
                ButtonSpec buttonSpec = (ButtonSpec) this.first;
                ButtonLabel labelState = (ButtonLabel) this.second;
                // Both the second and the third slot are ButtonLabel in this branch, so swapping
                // them still passes the casts.
                ButtonLabel iconState = (ButtonLabel) this.third;
                ButtonIcon icon = (ButtonIcon) this.fourth;
                ButtonLayout dutyItem16 = (ButtonLayout) this.fifth;
                ButtonColorSet notificationChromecast = (ButtonColorSet) this.sixth;
                Function0 button1OnClick = (Function0) this.seventh;
                Composer composer = (Composer) input;
                int intValue = (Integer) other;
                return Button2.Button(context, buttonSpec, labelState, iconState, icon, dutyItem16, notificationChromecast, button1OnClick, start, count, composer, intValue);
            }
            case 2: {
                IconSpec icon = (IconSpec) this.first;
                StyledText label = (StyledText) this.second;
                StyledText subtitle = (StyledText) this.third;
                ButtonState onClick = (ButtonState) this.fourth;
                ButtonSize size = (ButtonSize) this.fifth;
                LongPair colors = (LongPair) this.sixth;
                Function0 onClick1 = (Function0) this.seventh;
                Composer composer = (Composer) input;
                int intValue = (Integer) other;
                return ButtonComponents.TransitionButton(context, icon, label, subtitle, onClick, size, colors, onClick1, start, count, composer, intValue);
            }
            case 3: {
                ButtonTextSpec buttonText = (ButtonTextSpec) this.first;
                TextLayoutOptions textLayout = (TextLayoutOptions) this.second;
                ButtonEnabledState buttonState = (ButtonEnabledState) this.third;
                ButtonIconSpec iconOnly = (ButtonIconSpec) this.fourth;
                ButtonColors colorScheme = (ButtonColors) this.fifth;
                // Unlike kinds 1, 2 and 4, the click handler sits in the sixth slot here and the
                // seventh slot holds a ButtonShape.
                Function0 onClick = (Function0) this.sixth;
                ButtonShape dropdownShape = (ButtonShape) this.seventh;
                Composer composer = (Composer) input;
                int intValue = (Integer) other;
                return ButtonKt.Button(context, buttonText, textLayout, buttonState, iconOnly, colorScheme, onClick, dropdownShape, start, count, composer, intValue);
            }
            case 4: {
                LabelText labelText = (LabelText) this.first;
                LabelText caption = (LabelText) this.second;
                IconPlacement iconPosition = (IconPlacement) this.third;
                Side iconSide = (Side) this.fourth;
                ChipSize size = (ChipSize) this.fifth;
                // This is the ui.button3 ButtonColors, not the ui.button one imported for kind 3;
                // the fully qualified name keeps the two apart.
                ui.button3.ButtonColors colors = (ui.button3.ButtonColors) this.sixth;
                Function0 onClick = (Function0) this.seventh;
                Composer composer = (Composer) input;
                int intValue = (Integer) other;
                return LabeledButtonKt.labeledButton(context, labelText, caption, iconPosition, iconSide, size, colors, onClick, start, count, composer, intValue);
            }
            default: {
                ChipLabel startIcon = (ChipLabel) this.first;
                ChipTrailingIcon label = (ChipTrailingIcon) this.second;
                VisibilityState isLoading = (VisibilityState) this.third;
                ChipLayoutSize loadingBehavior = (ChipLayoutSize) this.fourth;
                ChipColors labelAlpha = (ChipColors) this.fifth;
                // As in kind 3, the handler is in the sixth slot and a ButtonShape in the seventh,
                // while the first five slots hold chip types.
                Function0 onClick = (Function0) this.sixth;
                ButtonShape stateful = (ButtonShape) this.seventh;
                Composer composer = (Composer) input;
                int intValue = (Integer) other;
                return ChipButtonKt.Button(context, startIcon, label, isLoading, loadingBehavior, labelAlpha, onClick, stateful, start, count, composer, intValue);
            }
        }
    }
}
