/*
 * Defers one of two calls on an image block and its config, either event tracking or tap handling,
 * until it is invoked with no arguments.
 */
package app.markup;

import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function0;
import markup.Markup;

public final class PresenterLoader implements Function0 {

    /**
     * 0 tracks the event; any other value handles the tap. Nothing is cached, so each invoke makes
     * the call again.
     */
    public final int kind;
    public final MarkupConfig presenter;
    public final Markup.MarkupImage model;

    public PresenterLoader(MarkupConfig presenter, Markup.MarkupImage model, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                return MarkupBlocks.trackEvent(presenter, model);
            }
            default -> {
                return MarkupBlocks.onTap(presenter, model);
            }
        }
    }
}
