/*
 * Captures two objects and, together with the single argument given at call time, passes them to
 * one of five functions; kind decides both the target and how the objects are cast.
 */
package app.markup;

import app.article.model.Material;
import androidx.compose.ui.Modifier;
import app.compose.runtime.NewsItem;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function1;
import markup.Markup;
import ru.x5.feature_materials.markup.ui.MarkupFoodruEmbedViewKt;
import ui.externallink.ExternalLinkHandler;
import ui.layout.Coordinates;

public final class SwitchInvoker implements Function1 {
    public final int kind;
    /**
     * Slot types differ per kind, and a wrong pairing fails with ClassCastException only when
     * invoke runs.
     */
    public final Object first;
    public final Object second;

    public SwitchInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object arg) {
        // arg is the late value: an ArticleItem for 0, a Modifier for 1, an Integer for 2 and the
        // default, and Coordinates for 3.
        switch(kind){
            case 0 -> {
                return LoadDataCoroutine.mapToState((profile.UserProfileResponse) first, (Markup.MarkupBlockquote.Author) second, (ArticleItem) arg);
            }
            case 1 -> {
                return MarkupPanel.modifierThenIf((Markup.MarkupBlockquote) first, (Breadcrumb) second, (Modifier) arg);
            }
            case 2 -> {
                return MarkupFoodruEmbedViewKt.sendMarkupAction((MarkupConfig) first, (Material) second, (Integer) arg);
            }
            case 3 -> {
                return LinkTextBlockKt.TrackCoordinates((MarkupConfig) first, (Markup.MarkupHeader) second, (Coordinates) arg);
            }
            default -> {
                return LinkTextBlockKt.OpenLink((NewsItem) first, (ExternalLinkHandler) second, (Integer) arg);
            }
        }
    }
}
