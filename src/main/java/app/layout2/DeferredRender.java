/*
 * Replays one of two text-field composables when Compose restarts a recompose scope. Each
 * constructor captures every argument of the original call and sets a kind. Kind 0 comes from the
 * constructor taking OpenAppAnalytics and calls ProductItem.renderProduct. Kind 1 comes from the
 * constructor taking TextFieldContent and calls OnboardingReporter.renderOnboarding. The two
 * target calls take their arguments in different orders, so each branch lists the stored fields in
 * its own order. invoke ignores its second argument and passes the stored flag values instead.
 */
package app.layout2;

import app.coroutines7.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import gestures.GestureConfig;
import graphics.SolidColor;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import text.TextLayoutParams;
import textinput.TextFieldContent;
import textinput.TextFieldDecorator;
import textinput.TextFieldValue;

public final class DeferredRender implements Function2 {
    public final ComposableLambdaImpl body;
    /**
     * Changed bits recorded at the original call; invoke sets bit 0x1 on them before passing them
     * through updateChangedFlags, while defaultFlags is passed through that call unchanged.
     */
    public final int changedFlags;
    public final SolidColor color;
    public final TextFieldDecorator decorator;
    public final GestureConfig config;
    public final int defaultFlags;
    public final int element;
    public final TextLayoutParams layoutParams;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final Function1 onTextLayout;
    public final TextPadding padding;
    public final boolean singleLine;
    public final TextFieldValue fieldValue;
    public final int minLines;
    /**
     * Typed Object because kind 0 stores an OpenAppAnalytics and kind 1 a TextFieldContent; each
     * cast in invoke holds only because the same constructor set both the kind and this field.
     */
    public final Object content;
    public final boolean softWrap;
    public final int maxLines;
    public final Modifier modifier;

    public DeferredRender(TextFieldValue fieldValue, Function1 onValueChange, Modifier modifier, boolean enabled, boolean softWrap, TextLayoutParams layoutParams, OpenAppAnalytics content, TextPadding padding, boolean singleLine, int maxLines, int minLines, TextFieldDecorator decorator, Function1 onTextLayout, GestureConfig config, SolidColor color, ComposableLambdaImpl body, int changedFlags, int defaultFlags) {
        this.element = 0;
        this.fieldValue = fieldValue;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.softWrap = softWrap;
        this.layoutParams = layoutParams;
        this.content = content;
        this.padding = padding;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.decorator = decorator;
        this.onTextLayout = onTextLayout;
        this.config = config;
        this.color = color;
        this.body = body;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public DeferredRender(TextFieldValue fieldValue, Function1 onValueChange, Modifier modifier, TextLayoutParams layoutParams, TextFieldDecorator decorator, Function1 onTextLayout, GestureConfig config, SolidColor color, boolean enabled, int maxLines, int minLines, TextFieldContent content, TextPadding padding, boolean softWrap, boolean singleLine, ComposableLambdaImpl body, int changedFlags, int defaultFlags) {
        this.element = 1;
        this.fieldValue = fieldValue;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.layoutParams = layoutParams;
        this.decorator = decorator;
        this.onTextLayout = onTextLayout;
        this.config = config;
        this.color = color;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.content = content;
        this.padding = padding;
        this.softWrap = softWrap;
        this.singleLine = singleLine;
        this.body = body;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 1 reaches the default branch, and any value other than 0 would go there too.
        switch (this.element) {
            default: {
                final TextFieldContent textFieldContent = (TextFieldContent) this.content;
                final Composer composer2 = (Composer) composer;
                // Arguments are listed in renderOnboarding's own order, which differs from the
                // constructor's parameter order, so reordering either one needs care.
                OnboardingReporter.renderOnboarding(this.fieldValue, this.onValueChange, this.modifier, this.layoutParams, this.decorator, this.onTextLayout, this.config, this.color, this.enabled, this.maxLines, this.minLines, textFieldContent, this.padding, this.softWrap, this.singleLine, this.body, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
                return Unit.INSTANCE;
            }
            case 0: {
                // Only the first constructor accepts an OpenAppAnalytics, and it is the only
                // constructor that sets kind 0.
                final OpenAppAnalytics openAppAnalytics = (OpenAppAnalytics) this.content;
                final Composer composer2 = (Composer) composer;
                ProductItem.renderProduct(this.fieldValue, this.onValueChange, this.modifier, this.enabled, this.softWrap, this.layoutParams, openAppAnalytics, this.padding, this.singleLine, this.maxLines, this.minLines, this.decorator, this.onTextLayout, this.config, this.color, this.body, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
