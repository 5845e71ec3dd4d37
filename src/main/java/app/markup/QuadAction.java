/*
 * Holds three captured values and a flag behind a four-argument composable body, and renders
 * either a gallery pager page or a profile tooltip wrapper. The constructor chosen sets kind, and
 * each kind reads primary, secondary and tertiary as different types, so the fields are declared
 * as Object.
 */
package app.markup;

import androidx.compose.runtime.Composer;
import gallery.Gallery;
import app.markup.config.MarkupConfig;
import app.profile.impl.ProfileState;
import app.profile.tag.ProfileViewKt;
import app.tooltip.TooltipState;
import app.ui.core.TooltipLayout;
import app.ui.interaction.ScrollableState;
import functions.ComposableLambdaHolder;
import kotlin.jvm.functions.Function1;
import markup.Markup;
import ui.pager.EndlessFeedAnalytics;

public final class QuadAction implements ComposableLambdaHolder {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    /**
     * Forwarded unchanged; the gallery path passes it right after primary, the profile path right
     * after secondary.
     */
    public final boolean flag;
    public final Object tertiary;

    /**
     * Scrollable state first sets kind 1, the tooltip path, with tertiary holding a Function1.
     */
    public QuadAction(ScrollableState primary, ProfileState secondary, Function1 tertiary, boolean flag) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.tertiary = tertiary;
    }

    /**
     * Gallery markup first sets kind 0, the pager path, with secondary holding the Gallery and
     * tertiary the MarkupConfig.
     */
    public QuadAction(Markup.MarkupGallery primary, boolean flag, Gallery secondary, MarkupConfig tertiary) {
        this.kind = 0;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public Object invoke(Object scope, Object value, Object composer, Object changed) {
        // Scope and value are cast per kind: EndlessFeedAnalytics and Integer for kind 0,
        // TooltipLayout and TooltipState for the default.
        switch(kind){
            case 0 -> {
                return MarkupGalleryViewKt.buildPagerPage(
                        (Markup.MarkupGallery) this.primary,
                        this.flag,
                        (Gallery) this.secondary,
                        (MarkupConfig) this.tertiary,
                        (EndlessFeedAnalytics) scope, (Integer) value, (Composer) composer, (Integer) changed);
            }
            // Kind 1 lands here; only the two constructors set kind, so no other value reaches
            // this branch.
            default -> {
                return ProfileViewKt.tooltipWrapper((ScrollableState) this.primary,
                        (ProfileState) this.secondary,
                        this.flag, (Function1) this.tertiary,
                        (TooltipLayout) scope, (TooltipState) value, (Composer) composer, (Integer) changed);
            }
        }
    }
}
