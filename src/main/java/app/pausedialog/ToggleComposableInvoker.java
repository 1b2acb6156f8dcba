package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that calls PauseDialog again with all captured flags and callbacks. It uses
 * only the composer argument.
 */
public final class ToggleComposableInvoker implements Function2 {
    public final boolean musicOn;
    public final boolean soundOn;
    public final boolean shakeOn;
    public final Function0 onYes;
    public final Function0 onMusicToggle;
    public final Function0 onSoundToggle;
    public final Function0 onShakeToggle;
    public final Function0 onRestart;
    public final Function0 onBack;
    public final int changedBits;

    public ToggleComposableInvoker(
            boolean musicOn,
            boolean soundOn,
            boolean shakeOn,
            Function0 onYes,
            Function0 onMusicToggle,
            Function0 onSoundToggle,
            Function0 onShakeToggle,
            Function0 onRestart,
            Function0 onBack,
            int changedBits
    ) {
        this.musicOn = musicOn;
        this.soundOn = soundOn;
        this.shakeOn = shakeOn;
        this.onYes = onYes;
        this.onMusicToggle = onMusicToggle;
        this.onSoundToggle = onSoundToggle;
        this.onShakeToggle = onShakeToggle;
        this.onRestart = onRestart;
        this.onBack = onBack;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        // Bit 0 is ORed into the stored mask before adjustment, matching the other restart
        // lambdas.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        // The argument order must match the PauseDialog parameter order. Every Function0 argument
        // here has the same type, so a swap still compiles.
        PauseDialogKt.PauseDialog(musicOn, soundOn, shakeOn, onYes, onMusicToggle,
                onSoundToggle, onShakeToggle, onRestart, onBack, composer,
                combinedChanged);

        return Unit.INSTANCE;
    }
}
