package app.textappearance;

import app.fontcallbacks.ToggleComposables;
import app.profile.ProfileInstallerAdapter;
import app.text.TypefaceTarget;

import android.graphics.Typeface;

/**
 * A font load callback.
 */
public final class FontLoadCallback extends ToggleComposables {

    public final Typeface typeface;
    public final ProfileInstallerAdapter target;
    /**
     * Once set, both callbacks return without touching the target, so late font results are
     * dropped.
     */
    public boolean cancelled;

    /**
     * Create a new instance of the {@link FontLoadCallback} class.
     * @param target The target output to set the retrieved typeface.
     * @param typeface The fallback typeface applied if retrieval fails.
     */
    public FontLoadCallback(final ProfileInstallerAdapter target, final Typeface typeface) {
        super(0);
        this.typeface = typeface;
        this.target = target;
    }

    //========================================================================
    // Override Methods
    //========================================================================

    @Override
    public void onFontRetrieved(final Typeface typeface, final boolean fromResource) {
        if (cancelled) return;
        // target.target must be a TypefaceTarget, or this cast throws ClassCastException.
        TypefaceTarget viewHolder = (TypefaceTarget) target.target;
        if (viewHolder.applyTypeface(typeface))
            viewHolder.refresh(false);
    }

    @Override
    public void onFontRetrievalFailed(final int reason) {
        if (cancelled) return;
        TypefaceTarget viewHolder = (TypefaceTarget) target.target;
        // On failure the fallback typeface from the constructor is applied instead. Refresh runs
        // only when applyTypeface returns true.
        if (viewHolder.applyTypeface(this.typeface))
            viewHolder.refresh(false);
    }
}
