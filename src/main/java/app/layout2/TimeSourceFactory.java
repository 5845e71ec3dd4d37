/*
 * Shared Function0 that returns a new Color2, built from a fixed packed color, on each call;
 * DefaultSpecs passes it to an AnimationSpec.
 */
package app.layout2;

import kotlin.jvm.functions.Function0;
import graphics.Color2;
import graphics.ColorKt;

public final class TimeSourceFactory implements Function0 {
    public static final TimeSourceFactory INSTANCE;

    static {
        INSTANCE = new TimeSourceFactory();
    }

    @Override
    public final Object invoke() {
        return new Color2(ColorKt.colorOf(1308617531));
    }
}
