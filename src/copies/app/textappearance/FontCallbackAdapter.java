/*
 * Receives the result of a font load for a text appearance, stores it on the appearance and
 * reports it to a font callback.
 */
package app.textappearance;

import android.graphics.Typeface;

import app.fontcallbacks.ToggleComposables;
import app.resources.AttributeHelper;

/**
 * An adapter for font retrieval callbacks.
 */
public final class FontCallbackAdapter extends AttributeHelper {

    public final TextAppearance appearance;
    public final ToggleComposables callback;

    public FontCallbackAdapter(final TextAppearance appearance, final ToggleComposables callback) {
        this.appearance = appearance;
        this.callback = callback;
    }

    //========================================================================
    // Override Methods
    //========================================================================

    @Override
    public void onFontRetrieved(final Typeface typeface) {
        // The loaded font gets the appearance's own style, such as bold, and is reported with
        // fromResource false, unlike the immediate report in fetchFont, which passes true.
        appearance.resolvedTypeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontResolved = true;
        callback.onFontRetrieved(appearance.resolvedTypeface, false);
    }

    @Override
    public void onFontRetrievalFailed(final int reason) {
        // The appearance is marked resolved even on failure, so later fetches report at once;
        // resolvedTypeface keeps whatever fallback was set before.
        appearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }
}
