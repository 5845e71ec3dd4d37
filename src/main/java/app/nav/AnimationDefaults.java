/*
 * Creates an AnimationState once per composition slot and keeps it as the composer's remembered
 * value, so every recomposition gets the same instance back; a bit mask lets callers leave out the
 * float, the long or the spec and take fixed defaults.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import f1.a_2;
import z.s_2;
import z.t_2;

public abstract class AnimationDefaults {
    public static final AnimationState rememberAnimationState(float f, long j, s_2 animationSpec, Composer composer, int i, int i2) {
        s_2 s;
        // i2 is a mask of left-out arguments: bit 1 sets f to 5.0f, bit 2 sets j to 0 and bit 4
        // builds a default spec; for i2 = 5, f and the spec are replaced and j is kept.
        if ((i2 & 1) != 0) {
            f = 5.0f;
        }
        if ((i2 & 2) != 0) {
            j = 0;
        }
        if ((i2 & 4) != 0) {
            s = new t_2(new a_2(4));
        } else {
            s = animationSpec;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object rememberedValue = composerImpl.rememberedValue();
        // Only the first pass through this slot builds the state; later calls return the stored
        // one and ignore new f, j or spec values.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new AnimationState(f, j, s, null);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        return (AnimationState) rememberedValue;
    }
}
