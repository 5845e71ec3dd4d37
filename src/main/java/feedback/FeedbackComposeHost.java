package feedback;

import layout.SwitchLambda;

public final class FeedbackComposeHost extends FieldItem {

    public final SwitchLambda content;

    public FeedbackComposeHost(FieldModel model) {
        super(model);
        this.content = new SwitchLambda(19, this);
    }

    @Override
    public final void render(j1.p_2 composer, int i) {
        j1.u_2 composerImpl1 = (j1.u_2) composer;
        composerImpl1.g0(-521537581);
        // content is rendered unless the masked bits of i equal 2 and E() returns true; in that
        // case X() runs instead.
        if ((i & 0xb) != 2 || !composerImpl1.E()) {
            com.bumptech.glide.d_2.J(this.content, composerImpl1, 0);
        } else {
            composerImpl1.X();
        }
        j1.a2_2 recomposeScopeU = composerImpl1.u();
        // When u() returns null, no callback is attached.
        if (recomposeScopeU == null) {
            return;
        }
        recomposeScopeU.d = new a4.e0_2(this, i, 13);
    }

}
