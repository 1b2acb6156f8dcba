/*
 * Supplies the chip view's outline by delegating to the chip's ChipDrawable.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        Chip localChip = this.chip;
        ChipDrawable chipDrawable = localChip.j;
        // With no drawable, the outline gets zero alpha, so any shadow cast from it is fully
        // transparent.
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
