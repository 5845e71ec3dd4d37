package feedback;

import app.ads.coroutines.RecomposeLambda;
import icon.IconBlocks;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import layout.SwitchLambda;

public final class IconContent extends FieldState {

    public final SwitchLambda animation = new SwitchLambda(22, this);

    public IconContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(131685249);
        // Inverted form of the sibling check: impl.X() runs only when changed & 0xb is 2 and
        // impl.E() holds.
        if ((changed & 0xb) == 0x2 && impl.E()) {
            impl.X();
        } else {
            IconBlocks.iconBlock(animation, impl, 0);
        }
        a2_2 recomposeScope = impl.u();
        // No lambda is stored when no scope is returned.
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.d = new RecomposeLambda(this, changed, 16);
    }
}
