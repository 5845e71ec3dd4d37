/*
 * Packages a markup paragraph and its config so Compose can later render either its description
 * items or its ellipsis entry, choosing by the kind set in the constructor.
 */
package app.markup;

import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function2;
import markup.Markup;

public final class HolderAction implements Function2 {

    public final int kind;
    public final Markup.MarkupParagraph holder;
    public final MarkupConfig presenter;


    /**
     * Paragraph first gives kind 0, the description items; the reverse order gives kind 1, the
     * ellipsis entry.
     */
    public HolderAction(Markup.MarkupParagraph holder, MarkupConfig presenter) {
        this.kind = 0;
        this.holder = holder;
        this.presenter = presenter;
    }

    public HolderAction(MarkupConfig presenter, Markup.MarkupParagraph holder) {
        this.kind = 1;
        this.presenter = presenter;
        this.holder = holder;
    }


    @Override
    public Object invoke(Object composer, Object changed) {

        // Only 0 and 1 can be set, and anything other than 0 goes to the ellipsis path.
        switch(kind){
            case 0 -> {
                return MaterialDescriptionKt.descriptionItemsEntry((MarkupConfig) this.presenter,
                        (Markup.MarkupParagraph) this.holder,
                        (Composer) composer, ((Integer) changed));
            }
            default -> {
                return MaterialDescriptionKt.ellipsisEntry(
                        this.presenter, (Markup.MarkupParagraph) this.holder,
                        (Composer) composer, (Integer) changed
                );
            }
        }
    }

}
