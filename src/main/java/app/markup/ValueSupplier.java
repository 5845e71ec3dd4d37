/*
 * Stores two objects and, when invoked with no arguments, passes them to one of five markup
 * helpers chosen by kind.
 */
package app.markup;

import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function0;
import markup.Markup;
import markup.MarkupGalleryImage;
import ru.x5.feature_materials.markup.ui.FoodruEmbedStore;
import ru.x5.feature_materials.markup.ui.MarkupFoodruEmbedViewKt;
import ui.externallink.ExternalLinkHandler;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * General form; the caller sets kind and must put each object in the slot that the matching
     * branch casts.
     */
    public ValueSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 1 form: the blockquote is stored in second and the config in first, the reverse of the
     * argument order, to match the casts in case 1.
     */
    public ValueSupplier(Markup.MarkupBlockquote second, MarkupConfig first){
        this.kind = 1;
        this.second = second;
        this.first = first;
    }

    @Override
    public Object invoke() {

        switch(kind){
            case 0 -> {
                return GalleryBlock.renderCaption((MarkupConfig) first, (MarkupGalleryImage) second);
            }
            case 1 -> {
                return MarkupPanel.createModifier((Markup.MarkupBlockquote) second, (MarkupConfig) this.first);
            }
            case 2 -> {
                // Unlike kind 1, kind 2 reads the blockquote from first and a Breadcrumb from
                // second.
                return MarkupPanel.applyCount((Markup.MarkupBlockquote) first, (Breadcrumb) second);
            }
            case 3 -> {
                return BlockquoteAuthorKt.copyBlockquote((ExternalLinkHandler) first, (Markup.MarkupEmbed) second);
            }

            // Any kind outside 0 to 3 dispatches the embed load, with the store in first and the
            // embed in second.
            default -> {
                return MarkupFoodruEmbedViewKt.dispatchLoad((FoodruEmbedStore) first, (Markup.MarkupFoodruEmbed) second);
            }
        }
    }
}
