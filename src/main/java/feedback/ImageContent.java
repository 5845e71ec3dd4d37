/*
 * Renders a field with ImageBlocks.imageBlock inside a Compose restart group, giving it the
 * animation lambda held by this instance. When endRestartGroup yields a scope, a RecomposeLambda
 * with this and changed is attached so the runtime can call content again.
 */
package feedback;

import app.ads.coroutines.RecomposeLambda;
import image.ImageBlocks;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import layout.SwitchLambda;

public final class ImageContent extends FieldState {

    /**
     * One per object, reused on each composition rather than rebuilt.
     */
    public final SwitchLambda animation = new SwitchLambda(21, this);


    public ImageContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(50428947);
        // Draws the image unless (changed & 0xb) == 2 and impl.getSkipping() holds. Changed 1 masks to 1, so
        // it draws.
        if ((changed & 0xb) != 0x2 || !impl.getSkipping()) {
            ImageBlocks.imageBlock(animation, impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = impl.endRestartGroup();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.updateScope(new RecomposeLambda(this, changed, 14));
    }
}
