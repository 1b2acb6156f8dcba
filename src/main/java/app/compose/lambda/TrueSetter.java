package app.compose.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Function0 that sets its captured MutableState to TRUE on each call.
 */
public final class TrueSetter implements Function0 {
    public final MutableState state;
    /**
     * kind picks a branch in invoke, but both branches set TRUE, so any value behaves the same.
     */
    public final int kind;

    public TrueSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Calling this again on a state that is already TRUE still writes, and the value
                // stays TRUE.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
