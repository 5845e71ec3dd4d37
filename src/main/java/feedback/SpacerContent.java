package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.network2.PreviewBlocks;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;

public final class SpacerContent extends FieldState {

    public SpacerContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(507927622);
        // Only bit 0 of changed is tested. The preview runs only when impl.E() is false, and
        // otherwise impl.X() runs.
        if ((changed & 1) != 0 || !impl.E()) {
            impl.g0(2048673146);
            if (!impl.E()) {
                PreviewBlocks.preview(FeedbackLocalsFour.localValue, impl, 6);
            } else {
                impl.X();
            }
            a2_2 recomposeScope = impl.u();
            if (recomposeScope != null) {
                recomposeScope.d = new FeedbackPreviews(0, 1);
            }
        } else {
            impl.X();
        }
        // Fetched again after the inner block; this scope receives the field's own lambda.
        a2_2 recomposeScope = impl.u();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.d = new RecomposeLambda(this, changed, 20);
    }
}
