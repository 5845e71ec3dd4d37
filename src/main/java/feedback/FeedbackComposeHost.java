/*
 * A FieldItem that renders through Compose. It holds one SwitchLambda built with this item, and
 * render passes it to the drawing call.
 */
package feedback;

import layout.SwitchLambda;

public final class FeedbackComposeHost extends FieldItem {

    public final SwitchLambda content;

    public FeedbackComposeHost(FieldModel model) {
        super(model);
        this.content = new SwitchLambda(19, this);
    }

    @Override
    public final void render(androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.ComposerImpl composerImpl1 = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl1.startRestartGroup(-521537581);
        // Runs the content unless the change bits of i masked by 0xb equal 2 and the composer
        // reports that it may skip; in that case the group is skipped.
        if ((i & 0xb) != 2 || !composerImpl1.getSkipping()) {
            com.bumptech.glide.d_2.J(this.content, composerImpl1, 0);
        } else {
            composerImpl1.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope recomposeScopeU = composerImpl1.endRestartGroup();
        if (recomposeScopeU == null) {
            return;
        }
        // When endRestartGroup returns a scope, it receives a new block holding this item and i.
        // With no scope, render simply returns.
        recomposeScopeU.updateScope(new a4.e0_2(this, i, 13));
    }

}
