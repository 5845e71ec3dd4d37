/*
 * Captures a header node, modifier, config and two integers for a later Compose call to one of two
 * link text block layouts.
 */
package app.markup;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function2;
import markup.Markup;

public final class PairAction implements Function2 {
    /**
     * 0 calls TextBlock; any other value calls TextBlockLayout.
     */
    public final int kind;
    public final Markup.MarkupHeader handler;
    public final Modifier session;
    public final MarkupConfig presenter;
    public final int indexA;
    public final int indexB;

    /**
     * The caller passes kind last and nothing checks it, so every value other than 0 lands on
     * TextBlockLayout.
     */
    public PairAction(Markup.MarkupHeader handler, Modifier session, MarkupConfig presenter,
                      int index1,
                      int index2, int kind
    ) {
        this.kind = kind;
        this.handler = handler;
        this.session = session;
        this.presenter = presenter;
        this.indexA = index1;
        this.indexB = index2;
    }


    @Override
    public Object invoke(Object composer, Object changed) {
        // Both calls take the same stored values in the same order, plus the composer and the
        // changed flags cast to Integer.
        switch(kind){
            case 0 -> {
                return LinkTextBlockKt.TextBlock(
                        this.handler,
                        this.session, this.presenter, this.indexA,
                        this.indexB,
                        (Composer) composer, (Integer) changed);
            }
            default -> {
                return LinkTextBlockKt.TextBlockLayout(
                        this.handler,
                        this.session, this.presenter, this.indexA,
                        this.indexB,
                        (Composer) composer, (Integer) changed);
            }
        }
    }
}
