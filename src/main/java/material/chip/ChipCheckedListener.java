/*
 * Passes checked-state changes to the listener held in chip.j, if one is set, with the original
 * button and state unchanged; with none set, the change is dropped.
 */
package material.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener chipCheckedListener = chip.j;
        if (chipCheckedListener != null) {
            chipCheckedListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
