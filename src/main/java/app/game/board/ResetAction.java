package app.game.board;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final int mode;
    public final Function0 callback;
    public final MutableState state;

    public ResetAction(Function0 callback, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every mode sets the state to false before running the callback, so the callback sees the
        // cleared value. Every mode sets it the same way.
        switch (this.mode) {
            case 0:
                state.setValue(Boolean.FALSE);
                callback.invoke();
                break;
            case 1:
                state.setValue(Boolean.FALSE);
                callback.invoke();
                break;
            default:
                state.setValue(Boolean.FALSE);
                callback.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
