/*
 * Captures every argument of one of three text composables so the call can run later as a
 * Function2 of composer and changed int. Each constructor fixes $case and stores its arguments in
 * shared, loosely typed fields. invoke casts them back in the order that case expects and calls
 * PageHeader, clickableText or text, adding the composer and changed value it receives.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.components3.ClickableTextKt;
import app.ui.components3.TextKt;
import i3.g_2;
import i3.r0_2;
import app.rating2.o_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFunction implements Function2 {
    /**
     * Set only by which constructor ran: 0 for the PageHeader one, 1 for the one taking a g_2, and
     * 2 for the one taking its String after softWrap.
     */
    public final int $case;
    /**
     * data and callback hold different types in each case, and only the matching branch of invoke
     * casts them correctly; a field set by one constructor and read as another case fails with
     * ClassCastException.
     */
    public final Object callback;
    public final int changedFlags;
    public final int defaultFlags;
    public final Object data;
    public final Modifier modifier;
    public final int maxLines;
    public final int minLines;
    public final boolean softWrap;
    public final CharSequence text;

    /**
     * Case 1 stores a g_2 as text, an r0_2 as data and a Function1 as callback, all forwarded to
     * ClickableTextKt.clickableText.
     */
    public TextFunction(Modifier modifier, g_2 text, r0_2 data, int maxLines, int minLines, boolean softWrap, Function1 callback, int changedFlags, int defaultFlags) {
        this.$case = 1;
        this.modifier = modifier;
        this.text = text;
        this.data = data;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 2 takes its String after softWrap, and invoke passes it in that same spot, just before
     * callback, to match TextKt.text.
     */
    public TextFunction(Modifier modifier, r0_2 data, int maxLines, int minLines, boolean softWrap, String text, Function1 callback, int changedFlags, int defaultFlags) {
        this.$case = 2;
        this.modifier = modifier;
        this.data = data;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.text = text;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 0 stores a Function0 in data and an o_2 in callback, and invoke sends them to
     * PageHeader after the text settings.
     */
    public TextFunction(Modifier modifier, String text, int maxLines, int minLines, boolean softWrap, Function0 data, o_2 callback, int changedFlags, int defaultFlags) {
        this.$case = 0;
        this.modifier = modifier;
        this.text = text;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.data = data;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * obj is the Composer and obj2 the boxed changed int; both go after the stored flags, and a
     * null obj2 throws when unboxed.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$case) {
            case 0:
                return PageHeaderKt.PageHeader(this.modifier, (String) this.text, this.maxLines, this.minLines, this.softWrap, (Function0) this.data, (o_2) this.callback, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ClickableTextKt.clickableText(this.modifier, (g_2) this.text, (r0_2) this.data, this.maxLines, this.minLines, this.softWrap, (Function1) this.callback, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TextKt.text(this.modifier, (r0_2) this.data, this.maxLines, this.minLines, this.softWrap, (String) this.text, (Function1) this.callback, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
