package app.detail.ui;

import ad.banner.AdSlot;

import ad.banner.SmallBannerAdViewKt;

import app.core.u_2;

import lambdas.SingletonLambda;

import app.coroutines7.e0_2;

public final class SpacerPreview {
    public static final SpacerPreview INSTANCE = new SpacerPreview();
    /**
     * One shared instance, built when the class loads and returned by every getComposable call.
     */
    static private mp.f_2 composable = new r1.d_2(new SingletonLambda(25), false, 780505724);

    public static e0_2 preview(j1.p_2 composer, int i) {
        return previewContent(composer, i);
    }

    private static final e0_2 previewContent(j1.p_2 composer, int i) {
        u_2 composerImpl = (u_2) composer;
        // The banner is emitted only when U returns true; otherwise X() runs and nothing is added.
        if (composerImpl.U(i & 1, (i & 3) != 2)) {
            SmallBannerAdViewKt.SmallBannerAdView(h0.c_2.D(x1.n_2.a, 16, 8, 16, 28), AdSlot.NATIVE_SMALL, false, composerImpl, 48, 4);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    public final mp.f_2 getComposable() {
        return composable;
    }

}
