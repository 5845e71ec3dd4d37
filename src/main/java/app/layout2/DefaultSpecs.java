/*
 * Holds two shared animation specs, created once at class load, one from FactoryFunction(4) and
 * one from TimeSourceFactory.
 */
package app.layout2;

import core.AnimationSpec;
import app.video.ui.FactoryFunction;

public abstract class DefaultSpecs {
    public static final AnimationSpec fastSpec;
    public static final AnimationSpec slowSpec;

    static {
        fastSpec = new AnimationSpec(new FactoryFunction(4));
        slowSpec = new AnimationSpec(TimeSourceFactory.INSTANCE);
    }
}
