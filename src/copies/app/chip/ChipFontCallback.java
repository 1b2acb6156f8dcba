/*
 * Reacts to font loading for one of two owners, chosen by kind. For kind 0 the owner is a Chip,
 * whose text is set again and laid out once the typeface arrives. For any other kind the owner is
 * a FontCallbackHolder, which is marked dirty, and the ChipDrawable it refers to is told to update
 * and redraw.
 */
package app.chip;

import android.graphics.Typeface;

import app.font.ToggleComposables;
import app.text.ChipDrawableCallback;
import app.text.FontCallbackHolder;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends ToggleComposables {
    public final int kind;
    // kind 0: a Chip; any other kind: a FontCallbackHolder
    public final Object owner;

    public ChipFontCallback(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    private final void reset(int i) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (this.kind) {
            case 0:
                Chip localChip = (Chip) this.owner;
                ChipDrawable chipDrawable = localChip.j;
                // Reassigning the text makes the chip remeasure with the new typeface. It uses the
                // drawable's text when drawText is set and the chip's own text otherwise.
                localChip.setText(chipDrawable.drawText ? chipDrawable.text : localChip.getText());
                localChip.requestLayout();
                localChip.invalidate();
                return;
            default:
                // Synchronous results are skipped here, while a failure notifies whether or not it
                // was synchronous. When callbackRef.get() returns null, only the dirty flag
                // changes.
                if (!synchronous) {
                    FontCallbackHolder fontCallbackHolder = (FontCallbackHolder) this.owner;
                    fontCallbackHolder.dirty = true;
                    ChipDrawableCallback callback = (ChipDrawableCallback) fontCallbackHolder.callbackRef.get();
                    if (callback != null) {
                        ChipDrawable chipDrawable2 = (ChipDrawable) callback;
                        chipDrawable2.onFontUpdated();
                        chipDrawable2.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (this.kind) {
            case 0:
                // A kind 0 owner does nothing when retrieval fails.
                break;
            default:
                FontCallbackHolder fontCallbackHolder = (FontCallbackHolder) this.owner;
                fontCallbackHolder.dirty = true;
                ChipDrawableCallback callback = (ChipDrawableCallback) fontCallbackHolder.callbackRef.get();
                if (callback != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) callback;
                    chipDrawable.onFontUpdated();
                    chipDrawable.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
