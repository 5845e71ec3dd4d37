/*
 * Holds everything a text field's key handling needs: the field settings, the current value, a
 * shared TextMeasurer and IntHolder, and the callback that receives new values. ContentBlock
 * builds one on each composition and routes key events to a reference to its process method.
 * dispatchEdits runs a batch of edits through the config's EditProcessor and passes the resulting
 * TextFieldValue to the callback.
 */
package app.layout2;

import collections.CollectionJoinKt;
import editing.EditProcessor;
import foundation.FontResolver;
import foundation.TextMeasurer;
import kotlin.jvm.functions.Function1;
import textinput.InitialEdit;
import textinput.TextFieldValue;
import textinput.VisualTransformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SnapshotProcessor {
    public final RichText richText;
    public final Function1 callback;
    public final TextMeasurer measurer;
    public final int maxLines;
    public final InputSession inputSession;
    public final TextFieldConfig config;
    public final FontResolver fontResolver;
    public final TextFieldValue fieldValue;
    public final boolean readOnly;
    public final IntHolder state;
    public final boolean singleLine;
    public final VisualTransformation visualTransform;

    public SnapshotProcessor(TextFieldConfig config, FontResolver fontResolver, TextFieldValue fieldValue, boolean singleLine, boolean readOnly, TextMeasurer measurer, VisualTransformation visualTransform, InputSession inputSession, IntHolder state, Function1 callback, int maxLines) {
        // richText comes from a shared default and not from any constructor argument.
        this.richText = OnboardingReporter.defaultRichText;
        this.config = config;
        this.fontResolver = fontResolver;
        this.fieldValue = fieldValue;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.measurer = measurer;
        this.visualTransform = visualTransform;
        this.inputSession = inputSession;
        this.state = state;
        this.callback = callback;
        this.maxLines = maxLines;
    }

    // Applies the edits after an initial edit and hands the resulting value to the callback.
    public final void dispatchEdits(List edits) {
        final EditProcessor processor = this.config.secondary;
        // Copies the caller's list, so inserting the leading InitialEdit does not alter it; the
        // edits then follow in their given order.
        final ArrayList list = CollectionJoinKt.copyToArrayList((Collection) edits);
        list.add(0, new InitialEdit());
        final TextFieldValue text = processor.applyEdits(list);
        // Nothing is stored here because fieldValue is final, so the field only changes if the
        // callback feeds the new value back into a later composition.
        this.callback.invoke(text);
    }
}
