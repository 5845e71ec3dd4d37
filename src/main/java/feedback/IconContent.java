/*
 * Draws a field through IconBlocks.iconBlock inside a Compose restart group, passing the animation
 * lambda this instance owns. After the group closes, a RecomposeLambda holding this and changed is
 * registered when the runtime returns a scope, so the runtime can rerun content later.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import icon.IconBlocks;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import layout.SwitchLambda;

public final class IconContent extends FieldState {

    /**
     * Built once per instance, so every composition passes the same object to iconBlock.
     */
    public final SwitchLambda animation = new SwitchLambda(22, this);

    public IconContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(131685249);
        // Inverted form of the sibling check: impl.skipToGroupEnd() runs only when changed & 0xb is 2 and
        // impl.getSkipping() holds.
        if ((changed & 0xb) == 0x2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            IconBlocks.iconBlock(animation, impl, 0);
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.updateScope(new RecomposeLambda(this, changed, 16));
    }
}
