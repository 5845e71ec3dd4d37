/*
 * Captures a Modifier, an int, one object and two callbacks, then on invoke draws either the mini
 * title view (caseId 0) or the zoomable gallery (caseId 1) with the Compose Composer from p1 and
 * the Integer from p2. Each constructor fixes its own caseId, so the types stored in arg2 and arg4
 * always match the casts in their branch.
 */
package app.dispatch3;

import gallery.Gallery;
import app.nav.ZoomableGalleryKt;

/**
 * Two-argument composable lambda with two targets: the mini title view and the zoomable gallery.
 */
public final class TwoCaseFunction2 implements kotlin.jvm.functions.Function2 {
    public final int caseId;
    public final androidx.compose.ui.Modifier arg0;
    public final int arg1;
    /**
     * Holds the String in case 0 and the Gallery in case 1, hence the Object type and the casts in
     * invoke.
     */
    public final Object arg2;
    public final kotlin.jvm.functions.Function0 arg3;
    /**
     * Declared with one type but read back as a no-argument callback in case 0 and as a
     * one-argument callback in case 1.
     */
    public final xo.e_2 arg4;
    public final int flagsA;
    public final int flagsB;

    public TwoCaseFunction2(final androidx.compose.ui.Modifier a0, final int a1, final String a2, final kotlin.jvm.functions.Function0 a3, final kotlin.jvm.functions.Function0 a4, final int fA, final int fB) {
        caseId = 0; arg0 = a0; arg1 = a1; arg2 = a2; arg3 = a3; arg4 = a4; flagsA = fA; flagsB = fB;
    }

    public TwoCaseFunction2(final androidx.compose.ui.Modifier a0, final Gallery a2, final int a1, final kotlin.jvm.functions.Function1 a4, final kotlin.jvm.functions.Function0 a3, final int fA, final int fB) {
        caseId = 1; arg0 = a0; arg2 = a2; arg1 = a1; arg4 = a4; arg3 = a3; flagsA = fA; flagsB = fB;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return switch(caseId) {
            case 0 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield PieceScreenKt.renderMiniTitleView(arg0, arg1, (String) arg2, arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            default -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                // arg1 goes third here, after the gallery, while case 0 passes it second.
                yield ZoomableGalleryKt.ZoomableGallery(arg0, (Gallery) arg2, arg1, (kotlin.jvm.functions.Function1) arg4, arg3, flagsA, flagsB, c, v); }
        };
    }
}
