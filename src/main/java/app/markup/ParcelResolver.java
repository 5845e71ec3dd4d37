/*
 * Adapts a parcelable markup node and its config to a three-argument composable body, rendering
 * either a blockquote flow row or an animated gallery item.
 */
package app.markup;

import android.os.Parcelable;
import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import app.ui.core.FlowRowScope;
import kotlin.jvm.functions.Function3;
import layout.LayoutScope;
import markup.Markup;
import markup.MarkupGalleryImage;

public final class ParcelResolver implements Function3 {

    public final int kind;

    /**
     * Declared as Parcelable so one field fits both node types; invoke casts it to
     * MarkupBlockquote for kind 0 and to MarkupGalleryImage otherwise.
     */
    public final Parcelable parcel;
    public final MarkupConfig presenter;

    public ParcelResolver(Parcelable parcel, MarkupConfig presenter, int kind) {
        this.kind = kind;
        this.parcel = parcel;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The scope type also follows kind, FlowRowScope for 0 and LayoutScope for the rest, so
        // the resolver must be built with the kind that matches the scope it will receive.
        switch (kind) {
            case 0 -> {
                return MarkupPanel.renderFlowRow((Markup.MarkupBlockquote) this.parcel,
                        (MarkupConfig) this.presenter,
                        (FlowRowScope) scope, (Composer) composer, ((Integer) changed));
            }
            default -> {
                return MarkupGalleryViewKt.buildAnimatedItem((MarkupGalleryImage) this.parcel,
                        (MarkupConfig) this.presenter,
                        (LayoutScope) scope,
                        (Composer) composer, (Integer) changed
                );
            }
        }
    }
}
