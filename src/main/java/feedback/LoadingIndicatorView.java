package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;
import resolver.KoinResolver;
import app.compose.runtime.TaskDispatcher;

public final class LoadingIndicatorView extends FieldState {

    public final TaskDispatcher animation = new TaskDispatcher(10, this);

    public LoadingIndicatorView(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(1740184283);
        // Draws the indicator unless changed & 0xb equals 2 and impl.E() holds. Bit 2 is masked
        // out, so changed 2 and 6 both take the else branch.
        if ((changed & 0xb) != 0x2 || !impl.E()) {
            KoinResolver.loadingIndicator(this.animation, impl, 0);
        } else {
            impl.X();
        }
        a2_2 recomposeScope = impl.u();
        if (recomposeScope != null) {
            recomposeScope.d = new RecomposeLambda(this, changed, 15);
        }
    }
}
