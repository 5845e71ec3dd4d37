/*
 * Holds a singleton with a composable content factory and a composable that draws an Image painted
 * from a resource chosen through AppTheme, with a color filter built from a ColorTokens color;
 * renderSpinner is the public way to run that drawing.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import app.welnevio.di.LambdaDispatcher;
import ui2.AppTheme;
import e2.n_2;
import app.ui.core.n2_2;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import z10.ColorTokens;

public final class SpinnerHost {
    public static final SpinnerHost INSTANCE = new SpinnerHost();
    
    /**
     * Built once when the class loads; the int is the composable lambda's key, false is its
     * tracked flag, and LambdaDispatcher(11) is its body.
     */
    private static Function2 contentFactory =
        new androidx.compose.runtime.internal.ComposableLambdaImpl(-602560674, false, new LambdaDispatcher(11));
    
    public static Unit renderSpinner(Composer composer, int i) {
        return spinner(composer, i);
    }
    
    public final Function2 getContentFactory() {
        return contentFactory;
    }
    
    private static final Unit spinner(Composer composer, int i) {
        // The two low bits of i carry the caller's change state, and 2 means unchanged; the body
        // is skipped only when that holds and the composer reports it can skip.
        boolean changed = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((changed || !composerImpl.getSkipping())) {
            Modifier modifier = n2_2.q(n2_2.j(Modifier.Companion, 24), null, 3);
            Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppTheme.INSTANCE.colors(), composerImpl, 0);
            long color = ColorTokens.INSTANCE.colorValue();
            // A null content description leaves the image with no accessibility label.
            androidx.compose.foundation.ImageKt.Image(painter, null, modifier, null, null, 0.0f, new n_2(color, 5), composerImpl, 440, 56);
        } else {
            // A skip must still close the group so the composer's slots stay aligned with the
            // previous composition.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
