package app.ui.interaction;

public final class ModifierApplier implements mp.g_2 {
    public final b0.z0_2 provider;
    public final boolean flag;
    public final f3.i_2 role;
    public final mp.a_2 callback;

    public ModifierApplier(b0.z0_2 provider, boolean flag, f3.i_2 role, mp.a_2 callback) {
        this.provider = provider;
        this.flag = flag;
        this.role = role;
        this.callback = callback;
    }

    @Override
    public final Object j(Object obj, Object obj2, Object obj3) {
        x1.q_2 modifier = (x1.q_2) obj;
        j1.p_2 composer = (j1.p_2) obj2;
        ((Number) obj3).intValue();
        j1.u_2 composerImpl = (j1.u_2) composer;
        composerImpl.e0(-1525724089);
        Object remembered = composerImpl.P();
        // A new interaction source is created only when the remembered slot holds j1.o_2.a.
        // Otherwise the remembered one is reused across recompositions.
        f0.i_2 interactionSource = (f0.i_2) (remembered == j1.o_2.a ? a00.h0_2.g(composerImpl) : remembered);
        x1.q_2 wrapped = ModifierUtils.wrapWithModifier(x1.n_2.a, interactionSource, this.provider);
        f3.i_2 role = this.role;
        mp.a_2 callback = this.callback;
        boolean flag = this.flag;
        // Must receive the same interactionSource instance that was passed to wrapWithModifier, so
        // both share one source.
        x1.q_2 result = wrapped.f(new b0.y_2(interactionSource, null, false, flag, null, role, callback));
        composerImpl.r(false);
        return result;
    }
}
