package feedback;

import app.ads.coroutines.RecomposeLambda;
import image.ImageBlocks;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import layout.SwitchLambda;

public final class ImageContent extends FieldState {

    public final SwitchLambda animation = new SwitchLambda(21, this);


    public ImageContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(50428947);
        // Draws the image unless (changed & 0xb) == 2 and impl.E() holds. Changed 1 masks to 1, so
        // it draws.
        if ((changed & 0xb) != 0x2 || !impl.E()) {
            ImageBlocks.imageBlock(animation, impl, 0);
        } else {
            impl.X();
        }
        a2_2 recomposeScope = impl.u();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.d = new RecomposeLambda(this, changed, 14);
    }
}
