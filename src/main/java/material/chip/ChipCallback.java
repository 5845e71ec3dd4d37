/*
 * Receives font-loading callbacks and acts by the kind fixed at construction. Kind 0 treats the
 * target as a Chip, and every other kind treats it as a TextState. When a typeface arrives, kind 0
 * re-sets the chip text and requests layout and redraw. Other kinds mark the text state dirty and,
 * if a delegate is still returned, resize and invalidate the chip drawable.
 */
package material.chip;

import android.graphics.Typeface;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.chip.Chip;

import textdrawable.TextDelegate;
import textdrawable.TextState;

/**
 * Font callback: kind 0 updates a chip's text once its typeface arrives, other kinds mark a
 * text state dirty and resize its chip drawable.
 */
public final class ChipCallback extends b4_2 {
  public final int kind;
  public final Object target;

    public ChipCallback(int type, Object target) {
        this.kind = type;
        this.target = target;
    }


    @Override
    public void E(int reason) {

        switch (kind) {
            case 0: {
                // Kind 0 does nothing in E.
                break;
            }
            default: {
                TextState chipTextState = (TextState) target;
                chipTextState.dirty = true;
                // When get() returns null, only the dirty flag is set.
                TextDelegate chipTextDelegate = (TextDelegate) chipTextState.delegate.get();
                if (chipTextDelegate != null) {
                    // The delegate must be a ChipContentDrawable, or this cast throws
                    // ClassCastException.
                    ChipContentDrawable chipDrawable = (ChipContentDrawable) chipTextDelegate;
                    chipDrawable.updateSize();
                    chipDrawable.invalidateSelf();
                }
                break;
            }
        }
    }

    @Override
    public void F(Typeface typeface, boolean isFallback) {
        switch (kind) {
            case 0: {
                final Chip chip = (Chip) target;
                final ChipContentDrawable chipDrawable = chip.f;
                // When drawText is set, the drawable's text is applied; otherwise the chip's own
                // current text is passed back to setText.
                chip.setText(chipDrawable.drawText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default: {
                // Fallback typefaces are ignored here, unlike in E, where every reason marks the
                // state dirty.
                if (!isFallback) {
                    TextState chipTextState = (TextState) target;
                    chipTextState.dirty = true;
                    TextDelegate chipTextDelegate = (TextDelegate) chipTextState.delegate.get();
                    if (chipTextDelegate != null) {
                        ChipContentDrawable chipDrawable = (ChipContentDrawable) chipTextDelegate;
                        chipDrawable.updateSize();
                        chipDrawable.invalidateSelf();
                    }
                }
            }
        }
    }
}
