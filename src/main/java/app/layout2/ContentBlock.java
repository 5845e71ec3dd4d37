/*
 * Builds the key-event Modifier for a text field during composition. It remembers a TextMeasurer
 * and an IntHolder across recompositions and puts them, with the field settings, into a fresh
 * SnapshotProcessor. It then remembers a function reference to that processor's process method and
 * uses it as the onKeyEvent handler.
 */
package app.layout2;

import androidx.room.i_2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;
import app.core.DefaultKeys;
import core.EmptyKey;
import foundation.FontResolver;
import foundation.TextMeasurer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import keyevent.KeyEventKt;
import textinput.TextFieldValue;
import textinput.VisualTransformation;

public final class ContentBlock implements Function3 {
    public final InputSession inputSession;
    public final boolean readOnly;
    public final TextFieldConfig config;
    public final boolean singleLine;
    public final FontResolver fontResolver;
    public final Function1 callback;
    public final TextFieldValue fieldValue;
    public final int maxLines;
    public final VisualTransformation visualTransform;

    public ContentBlock(TextFieldConfig config, FontResolver fontResolver, TextFieldValue fieldValue, boolean singleLine, boolean readOnly, VisualTransformation visualTransform, InputSession inputSession, Function1 callback, int maxLines) {
        this.config = config;
        this.fontResolver = fontResolver;
        this.fieldValue = fieldValue;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.visualTransform = visualTransform;
        this.inputSession = inputSession;
        this.callback = callback;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object p1, Object composer, Object p3) {
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        // The three rememberedValue reads below fill slots inside this group in a fixed order, so
        // adding, removing or reordering them shifts which stored value each one receives.
        composerImpl.startReplaceableGroup(851809892);
        Object value = composerImpl.rememberedValue();
        final EmptyKey emptyKey = DefaultKeys.defaultKey;
        // defaultKey marks a slot that is still empty on first composition, so the measurer is
        // created once and reused on later passes.
        if (value == emptyKey) {
            value = new TextMeasurer();
            composerImpl.updateRememberedValue(value);
        }
        final TextMeasurer measurer = (TextMeasurer) value;
        Object holder = composerImpl.rememberedValue();
        if (holder == emptyKey) {
            holder = new IntHolder();
            composerImpl.updateRememberedValue(holder);
        }
        final IntHolder intHolder = (IntHolder) holder;
        // A new processor is built on every invocation, so it always carries the current field
        // value and settings together with the remembered measurer and holder.
        final SnapshotProcessor processor = new SnapshotProcessor(this.config, this.fontResolver, this.fieldValue, this.singleLine, this.readOnly, measurer, this.visualTransform, this.inputSession, intHolder, this.callback, this.maxLines);
        final boolean changedInstance = composerImpl.changedInstance(processor);
        Object reference = composerImpl.rememberedValue();
        // The handler reference is rebuilt when the processor instance differs from the one
        // recorded on the previous pass, or on first composition, so key events reach the
        // processor built from the latest values.
        if (changedInstance || reference == emptyKey) {
            final i_2 functionReference = new i_2(1, processor, SnapshotProcessor.class, "process",
                    "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 5);
            composerImpl.updateRememberedValue(functionReference);
            reference = functionReference;
        }
        final Function1 onKeyEvent = (Function1) reference;
        final Modifier modifier = KeyEventKt.onKeyEvent(Modifier.Companion, onKeyEvent);
        // Closes the replaceable group opened at the start before the modifier is returned.
        composerImpl.endGroup(false);
        return modifier;
    }
}
