/*
 * Captures a markup click-out button, a modifier, a config and a change int, and on invoke renders
 * them either as a static button, for index 0, or as link text, for any other index. Both routes
 * take the same arguments in the same order, adding the runtime Composer and change int.
 */
package markup;

import androidx.compose.runtime.Composer;

import app.markup.config.MarkupConfig;

import app.markup.MarkupLinkKt;

import androidx.compose.ui.Modifier;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda invokes.
    public final int index;
    public final Markup.MarkupClickOutButton button;
    public final Modifier modifier;
    public final MarkupConfig config;
    public final int changed;

    /**
     * Nothing checks the range, so only 0 picks renderStatic and every other value picks linkText.
     */
    public ContentLambda(Markup.MarkupClickOutButton button, Modifier modifier, MarkupConfig config, int changed, int index) {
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
                    Composer $composer = (Composer) obj;
                    int $changed = (Integer) obj_;
                    return Markup.MarkupClickOutButton.renderStatic(button, modifier, config, changed, $composer, $changed);
                }
            default:
                {
                    Composer $composer2 = (Composer) obj;
                    int $changed2 = (Integer) obj_;
                    return MarkupLinkKt.linkText(button, modifier, config, changed, $composer2, $changed2);
                }
        }
    }

}
