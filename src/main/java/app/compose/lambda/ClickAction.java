package app.compose.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Click handler that acts only when day equals today and enabled is true: it runs onClick, then
 * sets the state to TRUE. Both kind branches behave alike.
 */
public final class ClickAction implements Function0 {
    public final int day;
    public final int today;
    public final boolean enabled;
    public final Function0 onClick;
    public final MutableState state;
    public final int kind;

    public ClickAction(int day, int today, boolean enabled, Function0 onClick, MutableState state, int kind) {
        this.kind = kind;
        this.day = day;
        this.today = today;
        this.enabled = enabled;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Example: day 3, today 3 and enabled run onClick and set TRUE; day 2, today 3
                // does nothing, whatever enabled holds.
                if (day == today && enabled) {
                    onClick.invoke();
                    // The state is written after onClick returns, so onClick still sees the old
                    // value, and if onClick throws the state is never set.
                    state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                if (day == today && enabled) {
                    onClick.invoke();
                    state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
