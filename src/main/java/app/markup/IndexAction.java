/*
 * Captures a markup paragraph, modifier, config and two integers, then calls one of two material
 * description composables with them plus the composer and changed flags. The kind passed by the
 * caller selects the target.
 */
package app.markup;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function2;
import markup.Markup;

public final class IndexAction implements Function2 {
    /**
     * 0 selects the variant with flags; any other value selects the plain description.
     */
    public final int kind;

    public final Markup.MarkupParagraph holder;
    public final Modifier session;
    public final MarkupConfig presenter;
    public final int indexA;
    public final int indexB;

    /**
     * index1 and index2 are stored as indexA and indexB and forwarded in that order, so swapping
     * them at the call site swaps them in the target; kind comes last.
     */
    public IndexAction(Markup.MarkupParagraph holder,
                       Modifier session,
                       MarkupConfig presenter,
                       int index1,
                       int index2,
                       int kind) {
        this.kind = kind;
        this.holder = holder;
        this.session = session;
        this.presenter = presenter;
        this.indexA = index1;
        this.indexB = index2;
    }


    @Override
    public Object invoke(Object composer, Object changed) {

        switch(kind){
            case 0 -> {
                return MaterialDescriptionKt.materialDescriptionWithFlags(
                        this.holder,
                        this.session,
                        this.presenter,
                        this.indexA, this.indexB, (Composer) composer, (Integer) changed
                );
            }
            default -> {
                return MaterialDescriptionKt.materialDescription(
                        this.holder,
                        this.session,
                        this.presenter,
                        this.indexA, this.indexB, (Composer) composer, (Integer) changed);
            }
        }
    }
}
