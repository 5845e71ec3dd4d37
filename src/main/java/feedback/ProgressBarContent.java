package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import layout.SwitchLambda;
import progress.ProgressBars;

public final class ProgressBarContent extends FieldState {

    public final SwitchLambda animation = new SwitchLambda(18, this);

    public ProgressBarContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(410725132);
        // progressBar runs unless changed & 0xb equals 2 and impl.E() is true. Changed 6 masks to
        // 2 and can skip.
        if ((changed & 0xb) != 0x2 || !impl.E()) {
            ProgressBars.progressBar(animation, impl, 0);
        } else {
            impl.X();
        }
        a2_2 recomposeScope = impl.u();
        // Without a scope, no lambda is stored and the method ends.
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.d = new RecomposeLambda(this, changed, 12);
    }
}
