/*
 * Applies one alpha or visibility to a fixed group of views and remembers the last alpha, which
 * starts at 1. translationY is only stored here; ControlsStateHandler writes it and applies it to
 * the views itself.
 */
package app.animation3;

import android.view.View;

public final class ViewAlphaController {
    public static final SlideProperty alphaProperty = new SlideProperty("alpha", 0);
    public float alpha;
    public float translationY;
    public final View[] views;

    static {
        new SlideProperty("translationY", 1);
    }

    public ViewAlphaController(View... viewArr) {
        this.views = viewArr;
        this.alpha = 1.0f;
    }

    public final void applyAlpha(float f) {
        this.alpha = f;
        for (View view : this.views) {
            view.setAlpha(f);
        }
    }

    public final void applyVisibility(boolean z) {
        for (View view : this.views) {
            // true gives VISIBLE (0) and false gives GONE (8), so hidden views take no layout
            // space.
            view.setVisibility(z ? 0 : 8);
        }
    }
}
