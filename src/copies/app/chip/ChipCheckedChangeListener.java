/*
 * Forwards each checked-state change to whatever OnCheckedChangeListener the chip's n field holds
 * at call time; when n is null the change is dropped.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Chip localChip = this.chip;
        CompoundButton.OnCheckedChangeListener secondary = localChip.n;
        if (secondary != null) {
            secondary.onCheckedChanged(buttonView, isChecked);
        }
    }
}
