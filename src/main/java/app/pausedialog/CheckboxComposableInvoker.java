/*
 * Holds three on or off flags, four callbacks and the caller's changed bits. Invoking it with a
 * Composer runs SettingsDialogContent again with those same values. The second argument is ignored
 * and the result is always Unit.
 */
package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.encoding.ComposeComponents;

/**
 * Restart lambda that calls SettingsDialogContent again with the captured state and lambdas. It uses only the
 * composer argument.
 */
public final class CheckboxComposableInvoker implements Function2 {
    public final boolean musicEnabled;
    public final boolean soundEnabled;
    public final boolean shakeEnabled;
    public final Function0 onToggleMusic;
    public final Function0 onToggleSound;
    public final Function0 onToggleShake;
    public final Function0 onDismissRequest;
    /**
     * The changed bits of the original call. They are passed to the restarted call only after the
     * adjustment in invoke.
     */
    public final int changedBits;

    public CheckboxComposableInvoker(
            boolean musicEnabled,
            boolean soundEnabled,
            boolean shakeEnabled,
            Function0 onToggleMusic,
            Function0 onToggleSound,
            Function0 onToggleShake,
            Function0 onDismissRequest,
            int changedBits
    ) {
        this.musicEnabled = musicEnabled;
        this.soundEnabled = soundEnabled;
        this.shakeEnabled = shakeEnabled;
        this.onToggleMusic = onToggleMusic;
        this.onToggleSound = onToggleSound;
        this.onToggleShake = onToggleShake;
        this.onDismissRequest = onDismissRequest;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        // The low bit is set before the flags go through updateChangedFlags. Example: captured
        // bits 6 become 7 before conversion, and bits that already have it set stay unchanged.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        // The four Function0 arguments share a type, so their order against SettingsDialogContent's parameters
        // is not checked by the compiler.
        ComposeComponents.INSTANCE.SettingsDialogContent(
                musicEnabled, soundEnabled, shakeEnabled, onToggleMusic, onToggleSound, onToggleShake,
                onDismissRequest,
                composer, combinedChanged);

        // Unit is returned because Function2 needs an object result and the composable call
        // returns nothing.
        return Unit.INSTANCE;
    }
}
