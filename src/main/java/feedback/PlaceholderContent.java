package feedback;

import app.ads.coroutines.RecomposeLambda;
import app.network2.PreviewBlocks;
import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;

public final class PlaceholderContent extends FieldState {

    public PlaceholderContent(FieldModel field) {
        super(field);
    }

    @Override
    public final void content(p_2 composer, int changed) {
        u_2 impl = (u_2) composer;
        impl.g0(1984643916);
        // Only bit 0 of changed is tested here, unlike the 0xb mask of sibling fields. Inside, the
        // preview runs only when impl.E() is false.
        if ((changed & 1) != 0 || !impl.E()) {
            impl.g0(272277730);
            if (!impl.E()) {
                PreviewBlocks.preview(PlaceholderSingletons.content, impl, 6);
            } else {
                impl.X();
            }
            a2_2 recomposeScope = impl.u();
            if (recomposeScope != null) {
                recomposeScope.d = new FeedbackPreviews(0, 0);
            }
        } else {
            impl.X();
        }
        // A second scope is fetched after the inner block, and it receives this field's lambda.
        a2_2 recomposeScope = impl.u();
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.d = new RecomposeLambda(this, changed, 19);
    }
}
