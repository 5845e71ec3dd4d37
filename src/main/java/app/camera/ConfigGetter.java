/*
 * Function0 that reads one of three values from a PlayerController on each call, choosing which
 * one by the kind fixed at construction. Fields are read at call time, so later changes to the
 * controller are seen.
 */
package app.camera;

import android.util.Size;

import app.player.SurfaceController;
import kotlin.jvm.functions.Function0;

public final class ConfigGetter implements Function0 {
    public final int kind;
    public final PlayerController source;

    public ConfigGetter(PlayerController source, int type) {
        this.kind = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return this.source.adaptiveTrackSelectionConfig;
            }
            case 1 -> {
                // Kind 1 returns null when there is no output view or the view has no surface size
                // yet, so callers must handle null.
                SurfaceController outputView = this.source.outputView;
                if (outputView != null) {
                    Size size = outputView.surfaceSize;
                    if (size != null) {
                        return size;
                    }
                }
                return null;
            }
            default -> {
                return this.source.displaySettings;
            }
        }
    }
}
