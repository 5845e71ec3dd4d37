/*
 * Captures a callout, modifier, config and two integers and, on invoke, forwards them with the
 * composer and changed flags to one of three callout content composables. Here kind selects among
 * three renderers, not two.
 */
package app.markup;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function2;
import markup.Markup;

public final class ItemSwitchAction implements Function2 {
    /**
     * 0 gives styled content, 1 gives line content, and any other value, such as 2, gives block
     * content.
     */
    public final int kind;
    public final Markup.MarkupCallout item;
    public final Modifier session;
    public final MarkupConfig presenter;
    public final int indexA;
    public final int indexB;

    /**
     * kind comes last; index1 and index2 become indexA and indexB and are forwarded in that order
     * to whichever content renderer runs.
     */
    public ItemSwitchAction(Markup.MarkupCallout item,
                            Modifier session,
                            MarkupConfig presenter,
                            int index1, int index2, int kind){
        this.kind = kind;
        this.item = item;
        this.session = session;
        this.presenter = presenter;
        this.indexA = index1;
        this.indexB = index2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // All three branches pass identical arguments, so a new kind needs only a new case naming
        // its target.
        switch (kind) {
            case 0 -> {
                return MarkupBlocksKt.styledContent(
                        (Markup.MarkupCallout) this.
                                item,
                        this.session, this.presenter,
                        this.indexA,
                        this.indexB,
                        (Composer) composer, (Integer) changed);
            }
            case 1 ->{
                return MarkupBlocksKt.lineContent(
                        (Markup.MarkupCallout) this.
                                item,
                        this.session, this.presenter,
                        this.indexA,
                        this.indexB,
                        (Composer) composer, (Integer) changed
                );
            }
            default -> {
                return MarkupBlocksKt.blockContent(
                        (Markup.MarkupCallout) this.
                                item,
                        this.session, this.presenter,
                        this.indexA,
                        this.indexB,
                        (Composer) composer, (Integer) changed
                );
            }
        }
    }
}
