package markup;

import app.core.p_2;

import app.markup.config.MarkupConfig;

import app.markup.MarkupLinkKt;

import app.combinators.q_2;

/**
 * Dispatches over one shared field set: index 0 calls renderStatic and any other value calls
 * linkText, both with the same four stored arguments.
 */
public final class ContentLambda implements mp.f_2 {
    // Selects which composable this lambda invokes.
    public final int index;
    public final Markup.MarkupClickOutButton button;
    public final q_2 modifier;
    public final MarkupConfig config;
    public final int changed;

    public ContentLambda(Markup.MarkupClickOutButton button, q_2 modifier, MarkupConfig config, int changed, int index) {
        this.index = index;
        this.button = button;
        this.modifier = modifier;
        this.config = config;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj_) {
        switch (index) {
            case 0:
                {
                    p_2 $composer = (p_2) obj;
                    // obj_ is unboxed here, so a null or non-Integer second argument throws before
                    // either target runs.
                    int $changed = (Integer) obj_;
                    return Markup.MarkupClickOutButton.renderStatic(button, modifier, config, changed, $composer, $changed);
                }
            default:
                {
                    p_2 $composer2 = (p_2) obj;
                    int $changed2 = (Integer) obj_;
                    return MarkupLinkKt.linkText(button, modifier, config, changed, $composer2, $changed2);
                }
        }
    }

}
