package material.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/** Outlines the chip with its drawable's outline, or makes the outline transparent without one. */
public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
    // The chip drawable can be null. Alpha 0 then makes the outline fully transparent, so it casts no visible
    // shadow.
    if (chipDrawable != null) {
      chipDrawable.getOutline(outline);
    } else {
      outline.setAlpha(0f);
    }
  }
}
