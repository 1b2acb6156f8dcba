/*
 * Wraps a font callback so that a retrieved typeface is first applied to a given paint through the
 * text appearance and then passed on; failures go straight through without touching the paint.
 */
package app.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.fontcallbacks.ToggleComposables;

/**
 * A callback for applying a font to a paint.
 */
public final class ApplyFontCallback extends ToggleComposables {

    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final ToggleComposables callback;

    public ApplyFontCallback(final TextAppearance appearance, final Context context,
                      final TextPaint paint, final ToggleComposables callback) {
        super(0);
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    //========================================================================
    // Override Methods
    //========================================================================

    @Override
    public void onFontRetrieved(final Typeface typeface, final boolean fromResource) {
        // The typeface is applied before forwarding, so the wrapped callback already sees the
        // paint with the new typeface, size and synthesized style.
        appearance.applyTypefaceToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, fromResource);
    }

    @Override
    public void onFontRetrievalFailed(final int reason) {
        callback.onFontRetrievalFailed(reason);
    }
}
