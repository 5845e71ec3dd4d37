package app.catalog.ui;

import app.favorite.ContentLambdas;
import app.modules.StringResources;
import app.navigation2.NavDispatcher;
import app.food2.AppBarKt;
import app.core.o_2;
import app.core.p_2;
import app.core.u_2;
import news.ui.ClickLambdas;
import app.coroutines7.e0_2;

public final class ScreenHolder {
    public static final ScreenHolder INSTANCE = new ScreenHolder();
    private static mp.f_2 composableLambda = new r1.d_2(new ContentLambdas(9), false, 439006118);

    public static e0_2 Content(p_2 composer, int i) {
        return appBarContent(composer, i);
    }

    private static final e0_2 appBarContent(p_2 composer, int i) {
        // shouldCompose is false only when the low two bits of i equal 2, for example i = 2 or 6.
        boolean shouldCompose = (i & 3) != 2;
        int changedBit = i & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.U(changedBit, shouldCompose)) {
            String titleText = com.bumptech.glide.d_2.x0(composerImpl, StringResources.screenTitle);
            // Remembered click callback, created once per composition slot.
            Object remembered = composerImpl.P();
            if (remembered == o_2.a) {
                remembered = new ClickLambdas(21);
                composerImpl.p0(remembered);
            }
            // The remembered value must be an mp.a_2, or this cast throws.
            AppBarKt.AppBar(null, titleText, false, (mp.a_2) remembered, null, null, null, null, null, composerImpl, 3456, 497);
        } else {
            composerImpl.X();
        }
        return e0_2.a;
    }

    public static e0_2 showDefault() {
        return navigateDefault();
    }

    private static final e0_2 navigateDefault() {
        // Mask 3 sets bits 0 and 1, so navigate$default uses the defaults for the first two
        // parameters instead of the null and false passed here.
        NavDispatcher.navigate$default(NavDispatcher.INSTANCE, null, false, 3, null);
        return e0_2.a;
    }

    public final mp.f_2 getComposableLambda() {
        return composableLambda;
    }
}
